/*
 * Fetches the goods category list and exposes it, together with selectId, which fragments sharing
 * this ViewModel use to choose the category that is shown.
 */
package com.torsatix.app.ui.cate;

import androidx.lifecycle.LiveData;
import androidx.lifecycle.MutableLiveData;

import com.google.gson.reflect.TypeToken;
import com.torsatix.app.http.ApiRetrofitImpl;
import com.torsatix.app.http.RequestCallBack;
import com.torsatix.app.model.BaseModel;
import com.torsatix.app.model.CategoryModel;
import com.torsatix.app.viewmodel.BaseViewModel;

import java.util.List;

public class CateViewModel extends BaseViewModel {

    private MutableLiveData<List<CategoryModel>> dataList = new MutableLiveData<>();
    public MutableLiveData<String> selectId = new MutableLiveData<>();

    /**
     * Each call sends a new request but returns the same dataList, so every observer added by
     * earlier calls also receives the new result.
     */
    public LiveData<List<CategoryModel>> getGoodsCate() {
        ApiRetrofitImpl request = getRequest(false);
        request.setCallBack(new RequestCallBack<BaseModel<List<CategoryModel>>>() {
            @Override
            public void onResponse(BaseModel<List<CategoryModel>> response) {
                dataList.setValue(response.getData());
            }

            @Override
            public void onFailure(String des, Throwable t) {

            }
        });
        // The anonymous TypeToken subclass keeps the generic type BaseModel<List<CategoryModel>>,
        // which erasure would otherwise drop, so the response can be parsed into it.
        TypeToken typeToken = new TypeToken<BaseModel<List<CategoryModel>>>() {
        };
        request.setType(typeToken.getType());
        request.getGoodsCate();
        return dataList;
    }

}

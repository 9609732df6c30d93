/*
 * Base for the screen view models: it owns the eventData stream that carries UI events and builds
 * each request object. getRequest emits REQUEST_START before the request is created. It then
 * installs a finish listener that emits REQUEST_END and, when the finish code matches the
 * invalid-token code, INVALID_TOKEN.
 */
package com.torsatix.app.viewmodel;

import androidx.lifecycle.MutableLiveData;
import androidx.lifecycle.ViewModel;

import com.torsatix.app.data.Constants;
import com.torsatix.app.data.EventEnum;
import com.torsatix.app.http.ApiRetrofitImpl;
import com.torsatix.app.model.EventModel;

public class BaseViewModel extends ViewModel {
    /**
     * Shared by every subclass. Events are delivered with setValue, which LiveData only allows on
     * the main thread, so setEvent must be called there.
     */
    public MutableLiveData<EventModel> eventData = new MutableLiveData<>();

    public void setEvent(EventEnum event) {
        setEvent(event, null);
    }

    public void setEvent(EventEnum event, String message) {
        eventData.setValue(new EventModel(event, message));
    }

    public void requestStart() {
        setEvent(EventEnum.REQUEST_START);
    }

    public void requestEnd() {
        setEvent(EventEnum.REQUEST_END);
    }

    public ApiRetrofitImpl getRequest() {
        // Default request: no caching, and the loading indicator is shown.
        return getRequest(false, true);
    }

    public ApiRetrofitImpl getRequest(boolean shouldCache) {
        return getRequest(shouldCache, true);
    }

    /**
     * @param isShowLoad  是否显示等待页面
     */
    public ApiRetrofitImpl getRequest(boolean shouldCache, boolean isShowLoad) {
        if (isShowLoad) {
            requestStart();
        }
        ApiRetrofitImpl apiRetrofit = new ApiRetrofitImpl(shouldCache);
        apiRetrofit.setFinishListener(new ApiRetrofitImpl.RequestFinishListener() {
            @Override
            public void requestFinished(String code) {
                // Checks the same flag used at creation, so REQUEST_END is sent only when
                // REQUEST_START was, keeping the pair balanced.
                if (isShowLoad) {
                    requestEnd();
                }
                // The token check runs whether or not the loading indicator was shown.
                if (code.equals(Constants.REQUEST_CODE_INVALID_TOKEN)) {
                    setEvent(EventEnum.INVALID_TOKEN);
                }
            }
        });
        return apiRetrofit;
    }
}

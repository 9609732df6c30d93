/*
 * Shows the shipping progress for one tracking number. The number and the delivery address come
 * from the intent. The number is displayed, can be copied to the clipboard, and is sent to
 * logisticsQuery. The returned entries are shown in order, with one extra row describing the
 * address placed first.
 */
package com.torsatix.app.ui;

import android.content.ClipData;
import android.content.ClipboardManager;
import android.content.Context;
import android.os.Bundle;
import android.view.View;
import android.widget.TextView;

import androidx.appcompat.widget.Toolbar;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.google.gson.reflect.TypeToken;
import com.torsatix.app.R;
import com.torsatix.app.adapter.ExpressAdapter;
import com.torsatix.app.data.Constants;
import com.torsatix.app.http.RequestCallBack;
import com.torsatix.app.model.AddressListModel;
import com.torsatix.app.model.BaseModel;
import com.torsatix.app.model.ExpressBaseModel;
import com.torsatix.app.model.ExpressInfo;
import com.torsatix.app.utils.LogUtils;

import java.util.List;

public class ExpressActivity extends BaseActivity
{
    @BindView(R.id.data_rv)
    RecyclerView data_rv;
    @BindView(R.id.num_tv)
    TextView num_tv;
    @BindView(R.id.toolbar)
    Toolbar toolbar;

    private ExpressAdapter expressAdapter;

    //收货地址
    private AddressListModel.AddressModel addressModel;

    @Override
    protected void onCreate(Bundle savedInstanceState)
    {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_express);
        init();
    }


    private void init()
    {
        ButterKnife.bind(this);
        onCreateToolbar("物流详情");
        toolbar.setElevation(Constants.ELEVATION_TOOLBAR);
        data_rv.setLayoutManager(new LinearLayoutManager(this));
        expressAdapter = new ExpressAdapter(this, null, null);
        data_rv.setAdapter(expressAdapter);
        String expressNum = getIntent().getStringExtra("num");
        // The address is read from the "address" extra and is used only to build the top row of
        // the list.
        addressModel = (AddressListModel.AddressModel) getIntent().getSerializableExtra("address");

        num_tv.setText(expressNum);

        findViewById(R.id.copy_tv).setOnClickListener(new View.OnClickListener()
        {
            @Override
            public void onClick(View view)
            {
                ClipboardManager cm = (ClipboardManager) getSystemService(Context.CLIPBOARD_SERVICE);
                // The clip holds the same number that is shown and queried, taken from the "num"
                // extra.
                ClipData mClipData = ClipData.newPlainText("Label", expressNum);
                cm.setPrimaryClip(mClipData);
                showToastShort("复制成功");
            }
        });

        getData(expressNum);
    }

    private void getData(String expressNum)
    {
        // One logisticsQuery request per screen, sent from init.
        getApiRetrofit(new RequestCallBack<BaseModel<ExpressBaseModel>>()
        {
            @Override
            public void onResponse(BaseModel<ExpressBaseModel> baseModel)
            {
                ExpressBaseModel data = baseModel.getData();
                // When the data or its result is missing, the list stays as it was.
                if (data != null && data.getResult() != null)
                {
                    List<ExpressInfo> list = data.getResult().getList();
                    // The mobile keeps its first three characters and everything from index 7 on,
                    // with four stars in between; for 13812345678 the text ends with 138****5678.
                    String addressStr = "[收货地址]" + addressModel.getCityStr() + addressModel.getAddress() + "  " + addressModel.getMobile().substring(0, 3) + "****" + addressModel.getMobile().substring(7);
                    // The address row has null as its first value and is inserted at index 0, so
                    // it sits above every tracking entry.
                    list.add(0, new ExpressInfo(null, addressStr));
                    expressAdapter.setData(list);
                }

            }

            @Override
            public void onFailure(String msg, Throwable e)
            {
                // A failure is only logged; the user sees the number with an empty list.
                LogUtils.e(">>>>>>> onFailure");
            }
        }, new TypeToken<BaseModel<ExpressBaseModel>>()
        {
        }.getType()).logisticsQuery(expressNum);
    }
}

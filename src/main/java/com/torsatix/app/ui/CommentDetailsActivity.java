/*
 * Shows the evaluations stored for one order. The order id comes from the "data" extra, which
 * CommentCreateActivity sets after a submit. getData fetches the list once in onCreate and hands
 * it to the adapter.
 */
package com.torsatix.app.ui;

import android.os.Bundle;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.google.gson.reflect.TypeToken;
import com.torsatix.app.R;
import com.torsatix.app.adapter.CommentDetailsAdapter;
import com.torsatix.app.http.RequestCallBack;
import com.torsatix.app.model.BaseModel;
import com.torsatix.app.model.EvaluateModel;

import java.util.List;

public class CommentDetailsActivity extends BaseActivity
{
    private CommentDetailsAdapter commentDetailsAdapter;
    private RecyclerView data_rv;

    private String orderId;

    @Override
    protected void onCreate(Bundle savedInstanceState)
    {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_recycler);
        onCreateToolbar("评价详情");
        orderId = getIntent().getStringExtra("data");
        // Looked up with findViewById, because this screen has no ButterKnife binding.
        data_rv = findViewById(R.id.data_rv);
        data_rv.setLayoutManager(new LinearLayoutManager(this));
        commentDetailsAdapter = new CommentDetailsAdapter(this, null, null);
        data_rv.setAdapter(commentDetailsAdapter);

        getData();
    }

    private void getData()
    {
        // Requests the order's evaluations by id through getOrderEvaluate.
        getApiRetrofit(new RequestCallBack<BaseModel<List<EvaluateModel>>>()
        {
            @Override
            public void onResponse(BaseModel<List<EvaluateModel>> baseModel)
            {
                // The response's data replaces whatever the adapter holds.
                commentDetailsAdapter.setData(baseModel.getData());
            }

            // A failure leaves the list empty and shows nothing.
            @Override
            public void onFailure(String msg, Throwable e)
            {

            }
        }, new TypeToken<BaseModel<List<EvaluateModel>>>()
        {
        }.getType(), null, true).getOrderEvaluate(orderId);
    }
}

/*
 * Lets the user write evaluations for the goods of one order and submit them together. The order
 * arrives in the intent, and its goods feed CommentCreateAdapter, which collects one
 * EvaluateCreateModel per entry in a map. Tapping commit turns the map's values into a JSON array
 * and sends it with the order id. On success, CommentDetailsActivity for the same order replaces
 * this screen.
 */
package com.torsatix.app.ui;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.torsatix.app.R;
import com.torsatix.app.adapter.CommentCreateAdapter;
import com.torsatix.app.http.RequestCallBack;
import com.torsatix.app.model.BaseModel;
import com.torsatix.app.model.EvaluateCreateModel;
import com.torsatix.app.model.OrderModel;
import com.torsatix.app.utils.LogUtils;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;
import java.util.Map;

public class CommentCreateActivity extends BaseActivity
{
    @BindView(R.id.content_rv)
    RecyclerView content_rv;

    private OrderModel orderModel;
    private CommentCreateAdapter commentCreateAdapter;

    @Override
    protected void onCreate(Bundle savedInstanceState)
    {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_comment_create);
        init();
    }


    private void init()
    {
        ButterKnife.bind(this);
        onCreateToolbar("评价");
        // The order is passed under the "data" key as a Serializable.
        Serializable serializable = getIntent().getSerializableExtra("data");
        if (serializable != null)
        {
            orderModel = (OrderModel) serializable;
        }
        content_rv.setLayoutManager(new LinearLayoutManager(this));
        // Each of the order's goods becomes a row where the user enters an evaluation.
        commentCreateAdapter = new CommentCreateAdapter(this, orderModel.getOrderGoods(), null);
        content_rv.setAdapter(commentCreateAdapter);

        content_rv.addOnScrollListener(new RecyclerView.OnScrollListener()
        {
            @Override
            public void onScrolled(@NonNull RecyclerView recyclerView, int dx, int dy)
            {
                super.onScrolled(recyclerView, dx, dy);
                // Runs on every scroll step, so the keyboard closes as soon as the list moves.
                hideKeyboard();
            }
        });

        findViewById(R.id.commit_tv).setOnClickListener(new View.OnClickListener()
        {
            @Override
            public void onClick(View view)
            {

                // Only entries the adapter has put into this map are sent, and the list order
                // follows the map's iteration order.
                Map<String, EvaluateCreateModel> map = commentCreateAdapter.getEvaluateMap();
                Iterator<Map.Entry<String, EvaluateCreateModel>> iterator = map.entrySet().iterator();

                List<EvaluateCreateModel> modelList = new ArrayList<>();

                while (iterator.hasNext())
                {
                    Map.Entry<String, EvaluateCreateModel> entry = iterator.next();
                    LogUtils.e("adadad == " + entry.getKey() + " & " + entry.getValue());

                    modelList.add(entry.getValue());
                }


                LogUtils.e("adadad == " + new Gson().toJson(modelList));
                // Example: two filled-in goods give a JSON array of two objects, sent as one
                // string.
                addRequest(new Gson().toJson(modelList));
            }
        });
    }

    private void addRequest(String data)
    {
        // Sends the JSON string and the order id through addEvaluate.
        getApiRetrofit(new RequestCallBack<BaseModel>()
        {
            @Override
            public void onResponse(BaseModel baseModel)
            {
                Intent intent = new Intent(CommentCreateActivity.this, CommentDetailsActivity.class);
                // The order id goes under the same "data" key that CommentDetailsActivity reads as
                // a string.
                intent.putExtra("data", orderModel.getId());
                startActivity(intent);
                LogUtils.e(">>>>>>> onResponse");
                // finish removes this form from the back stack, so Back from the details screen
                // skips it.
                finish();
            }

            @Override
            public void onFailure(String msg, Throwable e)
            {
                LogUtils.e(">>>>>>> onFailure");
                // The toast shows the exception's message, not msg.
                showToastShort(e.getMessage());
            }
        }, new TypeToken<BaseModel>()
        {
        }.getType(), null, true).addEvaluate(orderModel.getId(), data);
    }

}

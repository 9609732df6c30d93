/*
 * Collects a name, a phone number and a message and sends them as feedback. The commit button
 * checks the fields in that order and stops at the first bad one with a toast. Only when all three
 * pass does it call commit, and a successful submit closes the screen.
 */
package com.torsatix.app.ui;

import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.EditText;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.google.gson.reflect.TypeToken;
import com.torsatix.app.R;
import com.torsatix.app.http.RequestCallBack;
import com.torsatix.app.model.BaseModel;
import com.torsatix.app.utils.LogUtils;

public class FeedBackActivity extends BaseActivity
{
    @BindView(R.id.name_et)
    EditText name_et;
    @BindView(R.id.phone_et)
    EditText phone_et;
    @BindView(R.id.content_et)
    EditText content_et;

    @Override
    protected void onCreate(Bundle savedInstanceState)
    {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activty_feedback);
        init();
    }

    private void init()
    {
        ButterKnife.bind(this);
        onCreateToolbar("意见反馈");

        findViewById(R.id.commit_tv).setOnClickListener(new View.OnClickListener()
        {
            @Override
            public void onClick(View view)
            {
                String name = name_et.getText().toString();
                if (TextUtils.isEmpty(name))
                {
                    showToastShort("请输入姓名或昵称");
                    return;
                }
                String phone = phone_et.getText().toString();
                // verifyPhone shows its own toast, so this branch only returns.
                if (!verifyPhone(phone))
                {
                    return;
                }
                String content = content_et.getText().toString();
                if (TextUtils.isEmpty(content))
                {
                    showToastShort("请输入内容");
                    return;
                }
                commit(name, phone, content);
            }
        });
    }

    private boolean verifyPhone(String phone)
    {
        // Only the length and the first character are checked: "13800000000" passes, while
        // "23800000000" or the ten-character "1380000000" fail.
        if (TextUtils.isEmpty(phone) || !phone.startsWith("1") || phone.length() != 11)
        {
            showToastShort("请输入正确的手机号");
            return false;
        }
        return true;
    }

    private void commit(String name, String phone, String content)
    {
        // addFeedback takes the values in the order content, name, phone, which differs from
        // commit's parameter order.
        getApiRetrofit(new RequestCallBack<BaseModel>()
        {
            @Override
            public void onResponse(BaseModel baseModel)
            {
                // The success toast is shown before finish closes the screen.
                showToastShort("提交成功，等待平台处理");
                finish();
            }

            @Override
            public void onFailure(String msg, Throwable e)
            {
                LogUtils.e(">>>>>>> onFailure");
                // Shows the exception's message and leaves the screen open with the entered text.
                showToastShort(e.getMessage());
            }
        }, new TypeToken<BaseModel>()
        {
        }.getType()).addFeedback(content, name, phone);
    }

}

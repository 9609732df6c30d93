/*
 * Runs the password reset screen: the user enters an 11-character phone number, requests an SMS
 * code, then submits the code with a new password typed twice. A code request disables the resend
 * button. Only a successful response starts a once-per-second countdown, which MyHandler messages
 * drive by calling startCutDown until cutDown falls below 1 and the button is restored. cutDown
 * also serves as the state flag: it equals Constants.RE_GET_CODE_TIME only when no countdown is
 * running. The two agreement rows open WebViewActivity, and a successful reset finishes the
 * screen.
 */
package com.torsatix.app.ui;

import android.content.Intent;
import android.graphics.Color;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.text.TextUtils;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import androidx.appcompat.widget.Toolbar;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.google.gson.reflect.TypeToken;
import com.torsatix.app.R;
import com.torsatix.app.data.Constants;
import com.torsatix.app.http.RequestCallBack;
import com.torsatix.app.model.BaseModel;
import com.torsatix.app.utils.LogUtils;

import java.lang.ref.WeakReference;

/**
 * 忘记密码
 */
public class ForgetPwActivity extends BaseActivity {

    //    标题
    @BindView(R.id.toolbar)
    Toolbar toolbar;
    @BindView(R.id.back_tv)
    TextView back_tv;

    @BindView(R.id.phone_et)
    EditText phone_et;
    @BindView(R.id.code_et)
    EditText code_et;
    @BindView(R.id.code_get_tv)
    TextView code_get_tv;

    @BindView(R.id.pw_et)
    EditText pw_et;
    @BindView(R.id.pw_again_et)
    EditText pw_again_et;

    @BindView(R.id.confirm_tv)
    TextView confirm_tv;

    @BindView(R.id.agreement_user_v)
    View agreement_user_v;
    @BindView(R.id.privacy_v)
    View privacy_v;

    /**
     * Seconds left on the resend countdown; onClick reads a value equal to
     * Constants.RE_GET_CODE_TIME as no countdown running.
     */
    private int cutDown = Constants.RE_GET_CODE_TIME;
    private final MyHandler handler = new MyHandler(this);

    /**
     * Static and holding the activity only weakly, so a delayed tick still queued after the screen
     * closes does not keep the activity in memory; onDestroy also clears the queue.
     */
    private static class MyHandler extends Handler {
        private final WeakReference<ForgetPwActivity> mActivity;

        public MyHandler(ForgetPwActivity activity) {
            mActivity = new WeakReference<>(activity);
        }

        @Override
        public void handleMessage(Message msg) {
            super.handleMessage(msg);
            ForgetPwActivity activity = mActivity.get();
            // Only message 1 drives the countdown, and a tick is dropped once the activity has
            // been collected.
            if (msg.what == 1 && activity != null) {
                activity.startCutDown();
            }
        }
    }

    /**
     * Each tick lowers the count and shows it, then either resets or schedules the next tick one
     * second later. Starting from 3, the ticks show 2s and 1s; the third drops the count to 0, and
     * the 0s text is replaced at once by the original label.
     */
    private void startCutDown() {
        cutDown--;
        code_get_tv.setText("重新获取" + cutDown + "s");
        code_get_tv.setTextColor(Color.GRAY);
        // Resetting cutDown here is what lets the next tap in onClick send another code.
        if (cutDown < 1) {
            cutDown = Constants.RE_GET_CODE_TIME;
            code_get_tv.setText("获取验证码");
            code_get_tv.setTextColor(getResources().getColor(R.color.whole));
            code_get_tv.setEnabled(true);
        } else {
            handler.sendEmptyMessageDelayed(1, 1000);
        }
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_forget);
        init();
    }

    /**
     * Binding must come first, since every field used below is null until ButterKnife.bind fills
     * it.
     */
    private void init() {
        ButterKnife.bind(this);
        onCreateToolbar("", "", true);
        toolbar.setBackgroundColor(Color.TRANSPARENT);

//        返回
        back_tv.setText("返回登录");

        // Both agreement rows contain a view with the same id, so each label is found inside its
        // own row.
        TextView userText = agreement_user_v.findViewById(R.id.text_tv);
        userText.setText("平台用户协议");
        TextView privacyText = privacy_v.findViewById(R.id.text_tv);
        privacyText.setText("平台隐私政策");
    }

    @OnClick({R.id.agreement_user_v, R.id.code_get_tv, R.id.privacy_v, R.id.confirm_tv})
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.agreement_user_v: {
//                用户协议
                Intent intent = new Intent(this, WebViewActivity.class);
                intent.putExtra("title", "用户协议");
                intent.putExtra("url", "http://admin.app.example/#/h5/systemSetupInfo/field=platform_user_agreement");
                startActivity(intent);
                break;
            }
            case R.id.code_get_tv:
//                获取验证码
                String phone = phone_et.getText().toString();
                // A phone number that fails verifyPhone shows a toast and leaves the button
                // enabled and the countdown untouched.
                if (!verifyPhone(phone)) {
                    return;
                }
                // Taps while the countdown runs do nothing, and the button stays disabled from this
                // tap until the send fails or the countdown ends, so only one code request is sent
                // per countdown.
                if (cutDown == Constants.RE_GET_CODE_TIME) {
                    code_get_tv.setEnabled(false);
                    sendCode(phone);
                }
                break;
            case R.id.privacy_v: {
//                隐私协议
                Intent intent = new Intent(this, WebViewActivity.class);
                intent.putExtra("title", "隐私政策");
                intent.putExtra("url", "http://admin.app.example/#/h5/systemSetupInfo/field=platform_privacy_policy");
                startActivity(intent);
                break;
            }
            case R.id.confirm_tv:
//                确认提交
                LogUtils.e("reg !!!");
                String phone2 = phone_et.getText().toString();
                if (!verifyPhone(phone2)) {
                    return;
                }
                String code = code_et.getText().toString();
                if (TextUtils.isEmpty(code)) {
                    showToastShort("请输入验证码");
                    return;
                }
                String pw = pw_et.getText().toString();
                if (TextUtils.isEmpty(pw)) {
                    showToastShort("请输入密码");
                    return;
                }
                String againPw = pw_again_et.getText().toString();
                if (TextUtils.isEmpty(againPw) || !againPw.equals(pw)) {
                    showToastShort("两次输入密码不一致");
                    return;
                }
                // againPw is sent, which at this point equals pw.
                forgetPw(phone2, code, againPw);
                break;
            default:
                break;
        }
    }

    /**
     * Accepts only a non-empty string of exactly 11 characters starting with 1; the other
     * characters are not checked.
     */
    private boolean verifyPhone(String phone) {
        if (TextUtils.isEmpty(phone) || !phone.startsWith("1") || phone.length() != 11) {
            showToastShort("请输入正确的手机号");
            return false;
        }
        return true;
    }

    /**
     * Only the phone number and a fixed template string go to the server, and the reply body is
     * not read.
     */
    private void sendCode(String phone) {
        getApiRetrofit(new RequestCallBack<BaseModel>() {
            @Override
            public void onResponse(BaseModel result) {
                LogUtils.e(">>>>>>> onResponse");
                // The countdown starts only after the server accepts the request. On failure
                // cutDown stays at 60 and the button is enabled again, so it can be tapped again.
                handler.sendEmptyMessage(1);
            }

            @Override
            public void onFailure(String s, Throwable e) {
                LogUtils.e(">>>>>>> onFailure");
                showToastShort(e.getMessage());
                // Re-enabling here undoes the disable from onClick; cutDown was never changed, so
                // the next tap sends again.
                code_get_tv.setEnabled(true);
            }
        }, new TypeToken<BaseModel>() {
        }.getType(), null, true).sendCode(phone, "SMS_235496408");
    }

    private void forgetPw(String phone, String code, String pw) {
        getApiRetrofit(new RequestCallBack<BaseModel>() {
            @Override
            public void onResponse(BaseModel result) {
                // On success the screen closes, returning to whatever started it.
                showToastShort("密码修改成功");
                LogUtils.e(">>>>>>> onResponse");
                finish();
            }

            @Override
            public void onFailure(String s, Throwable e) {
                showToastShort(e.getMessage());
                LogUtils.e(">>>>>>> onFailure");
            }
        }, new TypeToken<BaseModel>() {
        }.getType(), null, true).forgetPw(phone, code, pw);
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Drops any pending countdown tick so it cannot touch views after the screen is gone.
        handler.removeCallbacksAndMessages(null);
    }

}

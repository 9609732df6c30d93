/*
 * Registration screen: it validates the phone number, requests an SMS code with a resend
 * countdown, confirms the password, then registers and logs in automatically. The countdown runs
 * through MyHandler. A successful send posts message 1, and each handled message calls
 * startCutDown, which decrements cutDown and reposts itself after one second until the count
 * reaches zero and resets. cutDown equal to Constants.RE_GET_CODE_TIME means no countdown is
 * running, and onClick checks this before requesting another code. After register succeeds, login
 * stores the returned token, clears the stored account and opens MainActivity.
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
import com.torsatix.app.MainActivity;
import com.torsatix.app.R;
import com.torsatix.app.data.Constants;
import com.torsatix.app.data.SharedPreferenceData;
import com.torsatix.app.http.RequestCallBack;
import com.torsatix.app.model.BaseModel;
import com.torsatix.app.model.RegisterModel;
import com.torsatix.app.utils.LogUtils;

import java.lang.ref.WeakReference;
import java.lang.reflect.Type;

public class RegisterActivity extends BaseActivity {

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
     * Seconds left before another code may be requested; equal to RE_GET_CODE_TIME whenever no
     * countdown runs.
     */
    private int cutDown = Constants.RE_GET_CODE_TIME;

    /**
     * The handler holds the activity only weakly, so delayed ticks do not keep a closed screen in
     * memory.
     */
    private final MyHandler handler = new MyHandler(this);

    // One countdown tick per second until the code can be requested again
    private void startCutDown() {
        cutDown--;
        code_get_tv.setText("重新获取" + cutDown + "s");
        code_get_tv.setTextColor(Color.GRAY);
        // Starting from N, the first tick shows N-1 right after the send, then one less each
        // second. The tick that reaches 0 resets the counter and the label, and turns the button
        // back on.
        if (cutDown < 1) {
            cutDown = Constants.RE_GET_CODE_TIME;
            code_get_tv.setText("获取验证码");
            code_get_tv.setTextColor(getResources().getColor(R.color.whole));
            code_get_tv.setEnabled(true);
        } else {
            // Schedules the next tick, which comes back through MyHandler as message 1.
            handler.sendEmptyMessageDelayed(1, 1000);
        }
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_register);
        init();
    }

    private void init() {
        ButterKnife.bind(this);

        onCreateToolbar("", "", true);
        toolbar.setBackgroundColor(Color.TRANSPARENT);
        back_tv.setText("返回登录");
        ((TextView) agreement_user_v.findViewById(R.id.text_tv)).setText("平台用户协议");
        ((TextView) privacy_v.findViewById(R.id.text_tv)).setText("平台隐私政策");
    }

    @OnClick({R.id.code_get_tv, R.id.confirm_tv, R.id.agreement_user_v, R.id.privacy_v})
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.code_get_tv:
                // A code is requested only for a plausible phone number and while no countdown
                // runs. The button stays disabled from this tap until the send fails or the
                // countdown ends.
                if (verifyPhone() && cutDown == Constants.RE_GET_CODE_TIME) {
                    code_get_tv.setEnabled(false);
                    sendCode(phone_et.getText().toString());
                }
                break;
            case R.id.confirm_tv:
                LogUtils.e("reg !!!");
                String mobile = phone_et.getText().toString();
                String code = code_et.getText().toString();
                String pwd = pw_et.getText().toString();
                String pwdAgain = pw_again_et.getText().toString();

                // Each check in turn shows a toast and returns on the first failure, so only one
                // message appears per tap.
                if (verifyPhone()) {
                    if (TextUtils.isEmpty(code)) {
                        showToastShort("请输入验证码");
                        return;
                    }
                    if (TextUtils.isEmpty(pwd)) {
                        showToastShort("请输入密码");
                        return;
                    }
                    if (TextUtils.isEmpty(pwdAgain)) {
                        showToastShort("请再次输入密码");
                        return;
                    }
                    if (!pwd.equals(pwdAgain)) {
                        showToastShort("两次输入密码不一致");
                        return;
                    }

                    // Only the phone and password are passed; register reads the code from code_et
                    // again when it sends.
                    register(mobile, pwd);
                }
                break;
            case R.id.agreement_user_v:
                // Both agreement rows open the in-app WebViewActivity, which receives its title
                // and address as the "title" and "url" extras.
                Intent intent = new Intent(this, WebViewActivity.class);
                intent.putExtra("title", "用户协议");
                intent.putExtra("url", "http://admin.shop.example/#/h5/systemSetupInfo/field=platform_user_agreement");
                startActivity(intent);
                break;
            case R.id.privacy_v:
                Intent intent2 = new Intent(this, WebViewActivity.class);
                intent2.putExtra("title", "隐私政策");
                intent2.putExtra("url", "http://admin.shop.example/#/h5/systemSetupInfo/field=platform_privacy_policy");
                startActivity(intent2);
                break;
        }
    }

    /**
     * Only emptiness, the leading "1" and a length of 11 are checked. For example, 13800000000
     * passes, while 1380000000 (10 characters) and 23800000000 fail.
     */
    private boolean verifyPhone() {
        String mobile = phone_et.getText().toString();
        if (TextUtils.isEmpty(mobile) || !mobile.startsWith("1") || mobile.length() != 11) {
            showToastShort("请输入正确的手机号");
            return false;
        }
        return true;
    }

    /**
     * On success the countdown starts at once through the handler. On failure the button is
     * re-enabled while cutDown stays at its idle value, so the next tap can request again.
     */
    private void sendCode(String mobile) {
        RequestCallBack<BaseModel> callBack = new RequestCallBack<BaseModel>() {

            @Override
            public void onResponse(BaseModel response) {
                LogUtils.e(">>>>>>> onResponse");
                showToastShort("验证码发送成功");
                handler.sendEmptyMessage(1);
            }

            @Override
            public void onFailure(String code, Throwable thr) {
                LogUtils.e(">>>>>>> onFailure");
                showToastShort(thr.getMessage());
                code_get_tv.setEnabled(true);
            }
        };
        Type type = new TypeToken<BaseModel>() {
        }.getType();
        getApiRetrofit(callBack, type, null, true).sendCode(mobile, "SMS_235496408");
    }

    /**
     * On success the response body is not used; it logs in with the same phone and password.
     */
    private void register(String mobile, String pwd) {
        RequestCallBack<BaseModel<RegisterModel>> callBack = new RequestCallBack<BaseModel<RegisterModel>>() {
            @Override
            public void onResponse(BaseModel<RegisterModel> response) {
                LogUtils.e(">>>>>>> onResponse");
                login(mobile, pwd);
            }

            @Override
            public void onFailure(String code, Throwable thr) {
                LogUtils.e(">>>>>>> onFailure");
                showToastShort(thr.getMessage());
            }
        };
        Type type = new TypeToken<BaseModel<RegisterModel>>() {
        }.getType();
        getApiRetrofit(callBack, type, null, true).register(mobile, pwd, code_et.getText().toString());
    }

    private void login(String mobile, String pwd) {
        RequestCallBack<BaseModel<RegisterModel>> callBack = new RequestCallBack<BaseModel<RegisterModel>>() {

            @Override
            public void onResponse(BaseModel<RegisterModel> response) {

                // Stores the token from the login reply and clears any stored account before
                // opening the main screen, then finishes so that back does not return here.
                SharedPreferenceData.setToken(response.getData().getToken());
                SharedPreferenceData.setAccount(null);
                openActivity(MainActivity.class);
                finish();
            }

            @Override
            public void onFailure(String code, Throwable thr) {
                LogUtils.e(">>>>>>> onFailure");
                showToastShort(thr.getMessage());
            }
        };
        Type type = new TypeToken<BaseModel<RegisterModel>>() {
        }.getType();
        getApiRetrofit(callBack, type, null, true).login(mobile, pwd);
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Removes pending ticks so startCutDown never runs after the activity is destroyed.
        handler.removeCallbacksAndMessages(null);
    }

    /**
     * Static, so it keeps no implicit reference to the activity. It handles only message 1, and
     * drops the tick if the activity has already been collected.
     */
    private static class MyHandler extends Handler {
        private final WeakReference<RegisterActivity> mActivity;

        public MyHandler(RegisterActivity activity) {
            mActivity = new WeakReference<>(activity);
        }

        @Override
        public void handleMessage(Message msg) {
            super.handleMessage(msg);
            RegisterActivity activity = mActivity.get();
            if (msg.what == 1) {
                if (activity != null)
                    activity.startCutDown();
            }
        }
    }
}

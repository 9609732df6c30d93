/*
 * Login screen: it restores a remembered account into the phone and password fields, checks that
 * both are non-empty, and sends them through the API helper. On success it broadcasts a
 * login-success intent, stores the returned token, saves or clears the remembered account
 * according to the checkbox, and then either opens the main screen or just closes, depending on
 * the "invalid_login" extra. The back key restarts the main screen in a fresh task instead of
 * going back.
 */
package com.torsatix.app.ui;

import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.KeyEvent;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.Nullable;
import androidx.localbroadcastmanager.content.LocalBroadcastManager;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.google.gson.reflect.TypeToken;
import com.torsatix.app.MainActivity;
import com.torsatix.app.R;
import com.torsatix.app.data.SharedPreferenceData;
import com.torsatix.app.data.ValueKey;
import com.torsatix.app.http.RequestCallBack;
import com.torsatix.app.model.BaseModel;
import com.torsatix.app.model.LoginAccountModel;
import com.torsatix.app.model.RegisterModel;
import com.torsatix.app.utils.LogUtils;

public class LoginActivity extends BaseActivity {
  @BindView(R.id.register_v)
  View register_v;
  @BindView(R.id.agreement_user_v)
  View agreement_user_v;
  @BindView(R.id.privacy_v)
  View privacy_v;
  @BindView(R.id.remember_iv)
  ImageView remember_iv;
  @BindView(R.id.phone_et)
  EditText phone_et;
  @BindView(R.id.pw_et)
  EditText pw_et;

  /**
   * Whether the account is saved on the next successful login; it starts true when an account was
   * stored and is toggled by the remember row.
   */
  private boolean isRemember = false;
  /**
   * Read from the "invalid_login" extra; when true, a successful login only finishes this screen,
   * so whatever launched it shows again instead of a new MainActivity.
   */
  private boolean isInvalidLogin = false;

  @Override
  protected void onCreate(@Nullable Bundle savedInstanceState) {
    super.onCreate(savedInstanceState);
    setContentView(R.layout.activity_login);
    init();
  }

  private void init() {
    // Binding must follow setContentView, because the binder searches the window's decor view.
    ButterKnife.bind(this);
    this.isInvalidLogin = getIntent().getBooleanExtra("invalid_login", false);

    ((TextView) register_v.findViewById(R.id.text_tv)).setText("去注册");
    ((TextView) agreement_user_v.findViewById(R.id.text_tv)).setText("平台用户协议");
    ((TextView) privacy_v.findViewById(R.id.text_tv)).setText("平台隐私政策");

    // A stored account means the user chose to remember it earlier, so the fields are prefilled
    // and the checkbox is shown ticked.
    LoginAccountModel account = SharedPreferenceData.getAccount();
    if (account != null) {
      phone_et.setText(account.getAccount());
      pw_et.setText(account.getPw());
      isRemember = true;
      setRememberSrc();
    }
  }

  @Override
  public boolean onKeyDown(int keyCode, KeyEvent event) {
    // The back key is taken over: exit() replaces the task with MainActivity, and super is not
    // called for this key.
    if (keyCode == KeyEvent.KEYCODE_BACK)                   //监控后退键
    {
      exit();
      return false;
    }
    return super.onKeyDown(keyCode, event);
  }

  protected void exit() {
    Intent intent = new Intent(this, MainActivity.class);
    // CLEAR_TASK together with NEW_TASK empties the current task before MainActivity starts, so
    // the screens under the login screen are dropped.
    intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TASK);
    intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
    startActivity(intent);
    finish();
  }

  @OnClick({R.id.register_v, R.id.agreement_user_v, R.id.privacy_v, R.id.forget_tv, R.id.remember_ll, R.id.login_tv})
  public void onClick(View view) {
    // All six bound clickable views share this handler; only the login button does more than
    // navigate or toggle.
    switch (view.getId()) {
      case R.id.register_v:                       //注册
        openActivity(RegisterActivity.class);
        break;
      case R.id.agreement_user_v:                 //用户协议
        Intent userIntent = new Intent(this, WebViewActivity.class);
        userIntent.putExtra("title", "用户协议");
        userIntent.putExtra("url", "http://admin.example/#/h5/systemSetupInfo/field=platform_user_agreement");
        startActivity(userIntent);
        break;
      case R.id.privacy_v:                        //隐私政策
        Intent privIntent = new Intent(this, WebViewActivity.class);
        privIntent.putExtra("title", "隐私政策");
        privIntent.putExtra("url", "http://admin.example/#/h5/systemSetupInfo/field=platform_privacy_policy");
        startActivity(privIntent);
        break;
      case R.id.forget_tv:                        //忘记密码
        openActivity(ForgetPwActivity.class);
        break;
      case R.id.remember_ll:                      //记住密码
        isRemember = !isRemember;
        setRememberSrc();
        break;
      case R.id.login_tv:                         //登录
        final String mobile = phone_et.getText().toString();
        // The checks stop at the first empty field, so an empty account is reported even when the
        // password is empty too.
        if (TextUtils.isEmpty(mobile)) {
          showToastShort("请输入账号");
          return;
        }
        final String pwd = pw_et.getText().toString();
        if (TextUtils.isEmpty(pwd)) {
          showToastShort("请输入密码");
          return;
        }
        login(mobile, pwd);
        break;
    }
  }

  private void setRememberSrc() {
    // b_checkbox_b is shown when the account is to be remembered, b_checkbox_a when it is not.
    remember_iv.setImageResource(!isRemember ? R.mipmap.b_checkbox_a : R.mipmap.b_checkbox_b);
  }

  private void login(final String mobile, final String pwd) {
    // The type token makes the reply parse as BaseModel<RegisterModel>, which onResponse reads the
    // token from.
    getApiRetrofit(new RequestCallBack<BaseModel<RegisterModel>>() {
      @Override
      public void onResponse(BaseModel<RegisterModel> response) {
        LocalBroadcastManager.getInstance(LoginActivity.this).sendBroadcast(new Intent(ValueKey.BROAD_CAST_LOGIN_SUCCESS));
        SharedPreferenceData.setToken(response.getData().getToken());              //登录凭证
        // With remember off, the stored account is cleared, so an account saved by an earlier
        // login is forgotten as well.
        if (isRemember) {                                           //记住密码
          SharedPreferenceData.setAccount(new LoginAccountModel(mobile, pwd));
        } else {
          SharedPreferenceData.setAccount(null);
        }
        LogUtils.e("isInvalidLoginisInvalidLogin>>>" + isInvalidLogin);
        // finish() runs in both cases; MainActivity is opened first only for an ordinary login.
        if (!isInvalidLogin) {
          openActivity(MainActivity.class);
        }
        finish();
      }

      @Override
      public void onFailure(String errorMsg, Throwable tr) {
        LogUtils.e(">>>>>>> onFailure");
        showToastShort(tr.getMessage());
      }
    }, new TypeToken<BaseModel<RegisterModel>>() {
    }.getType(), null, true).login(mobile, pwd);
  }
}

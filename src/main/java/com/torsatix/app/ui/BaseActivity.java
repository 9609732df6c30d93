package com.torsatix.app.ui;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.view.inputmethod.InputMethodManager;
import android.widget.TextView;
import android.widget.Toast;

import androidx.appcompat.app.AppCompatActivity;
import androidx.lifecycle.Observer;
import androidx.localbroadcastmanager.content.LocalBroadcastManager;

import com.qmuiteam.qmui.widget.dialog.QMUITipDialog;
import com.scwang.smart.refresh.layout.SmartRefreshLayout;
import com.torsatix.app.R;
import com.torsatix.app.data.Constants;
import com.torsatix.app.data.SharedPreferenceData;
import com.torsatix.app.data.ValueKey;
import com.torsatix.app.http.ApiRetrofitImpl;
import com.torsatix.app.http.RequestCallBack;
import com.torsatix.app.model.EventModel;
import com.torsatix.app.model.UserInfo;
import com.torsatix.app.viewmodel.BaseViewModel;

import java.lang.reflect.Type;

/**
 * Base of every screen. Subclasses set their own content view; this class only wires the shared
 * toolbar, the loading tip, the view model events and the login-success broadcast.
 */
public class BaseActivity extends AppCompatActivity {
    /**
     * One loading tip per screen, shared by view model requests and getApiRetrofit, so showing and
     * hiding it twice is harmless.
     */
    private QMUITipDialog loadingDialog;

    private BroadcastReceiver loginReceiver = new BroadcastReceiver() {
        @Override
        public void onReceive(Context context, Intent intent) {
            loginSuccess();
        }
    };

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        LocalBroadcastManager.getInstance(this).registerReceiver(loginReceiver, new IntentFilter(ValueKey.BROAD_CAST_LOGIN_SUCCESS));
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        LocalBroadcastManager.getInstance(this).unregisterReceiver(loginReceiver);
        hideLoading();
    }

    /**
     * Called after "bd_login_success" is received. Screens that show user data override it.
     */
    public void loginSuccess() {

    }

    protected void onCreateToolbar(String title) {
        onCreateToolbar(title, "", true);
    }

    /**
     * Both back_iv and back_tv close the screen. No screen shows a right-hand text, so rightText is
     * not displayed.
     */
    protected void onCreateToolbar(String title, String rightText, boolean isShowBack) {
        ((TextView) findViewById(R.id.title_tv)).setText(title);
        View.OnClickListener backListener = new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        };
        View back_iv = findViewById(R.id.back_iv);
        back_iv.setVisibility(isShowBack ? View.VISIBLE : View.GONE);
        back_iv.setOnClickListener(backListener);
        findViewById(R.id.back_tv).setOnClickListener(backListener);
    }

    /**
     * Failure messages are passed straight in and may be null; an empty toast is skipped.
     */
    protected void showToastShort(String msg) {
        if (!TextUtils.isEmpty(msg)) {
            Toast.makeText(this, msg, Toast.LENGTH_SHORT).show();
        }
    }

    protected void openActivity(Class<?> cls) {
        startActivity(new Intent(this, cls));
    }

    protected void hideKeyboard() {
        View view = getCurrentFocus();
        if (view != null) {
            InputMethodManager imm = (InputMethodManager) getSystemService(Context.INPUT_METHOD_SERVICE);
            imm.hideSoftInputFromWindow(view.getWindowToken(), 0);
        }
    }

    protected UserInfo getUserInfo() {
        return SharedPreferenceData.getUser();
    }

    protected void setEventViewModel(BaseViewModel viewModel) {
        viewModel.eventData.observe(this, new Observer<EventModel>() {
            @Override
            public void onChanged(EventModel eventModel) {
                handleEvent(eventModel);
            }
        });
    }

    /**
     * REFRESH is left to the screens, which observe it themselves.
     */
    void handleEvent(EventModel eventModel) {
        switch (eventModel.getEventEnum()) {
            case REQUEST_START:
                showLoading();
                break;
            case REQUEST_END:
                hideLoading();
                break;
            case TOAST:
                showToastShort(eventModel.getMessage());
                break;
            case INVALID_TOKEN:
                toLogin();
                break;
            default:
                break;
        }
    }

    /**
     * LoginActivity reads "invalid_login" and then only finishes after login, returning here.
     */
    private void toLogin() {
        Intent intent = new Intent(this, LoginActivity.class);
        intent.putExtra("invalid_login", true);
        startActivity(intent);
    }

    private void showLoading() {
        if (loadingDialog == null) {
            loadingDialog = new QMUITipDialog.Builder(this)
                    .setIconType(QMUITipDialog.Builder.ICON_TYPE_LOADING)
                    .create();
        }
        if (!loadingDialog.isShowing()) {
            loadingDialog.show();
        }
    }

    private void hideLoading() {
        if (loadingDialog != null) {
            loadingDialog.dismiss();
        }
    }

    public ApiRetrofitImpl getApiRetrofit(RequestCallBack callBack, Type type) {
        return getApiRetrofit(callBack, type, null, true);
    }

    /**
     * The request sends the token. ApiRetrofitImpl finishes the refresh layout and dismisses the
     * loading tip itself; a "401" code opens the login screen as INVALID_TOKEN does.
     */
    public ApiRetrofitImpl getApiRetrofit(RequestCallBack callBack, Type type, SmartRefreshLayout refreshLayout, boolean isShowLoading) {
        ApiRetrofitImpl apiRetrofit = new ApiRetrofitImpl();
        apiRetrofit.setCallBack(callBack);
        apiRetrofit.setType(type);
        apiRetrofit.setRefreshLayout(refreshLayout);
        if (isShowLoading) {
            showLoading();
            apiRetrofit.setProgressDialog(loadingDialog);
        }
        apiRetrofit.setFinishListener(new ApiRetrofitImpl.RequestFinishListener() {
            @Override
            public void requestFinished(String code) {
                if (Constants.REQUEST_CODE_INVALID_TOKEN.equals(code)) {
                    toLogin();
                }
            }
        });
        return apiRetrofit;
    }
}

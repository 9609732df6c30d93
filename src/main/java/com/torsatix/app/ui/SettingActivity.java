/*
 * Settings screen that shows and clears the external cache size and opens help and about pages in
 * WebViewActivity. It also logs out by clearing the stored token, and runs a change-password
 * dialog with an SMS-code countdown. The countdown is shared state across methods: a successful
 * sendCode posts message 1 to MyHandler, and the handler calls startCutDown. startCutDown lowers
 * cutDown, relabels the code button and reposts itself each second until the count runs out, then
 * resets. cutDown equal to Constants.RE_GET_CODE_TIME means no countdown is running. onDestroy
 * drops pending messages so no tick runs after the screen is gone.
 */
package com.torsatix.app.ui;

import android.content.Intent;
import android.graphics.Color;
import android.os.Bundle;
import android.os.Environment;
import android.os.Handler;
import android.os.Message;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import androidx.appcompat.app.AlertDialog;
import androidx.appcompat.widget.Toolbar;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.google.android.material.bottomsheet.BottomSheetDialog;
import com.google.gson.reflect.TypeToken;
import com.torsatix.app.R;
import com.torsatix.app.data.Constants;
import com.torsatix.app.data.SharedPreferenceData;
import com.torsatix.app.http.RequestCallBack;
import com.torsatix.app.model.BaseModel;
import com.torsatix.app.utils.FileCacheUtils;
import com.torsatix.app.utils.LogUtils;
import com.torsatix.app.widget.DialogUtils;

import java.io.File;
import java.lang.ref.WeakReference;

public class SettingActivity extends BaseActivity {
    @BindView(R.id.cache_tv)
    TextView cache_tv;
    @BindView(R.id.toolbar)
    Toolbar toolbar;
    /**
     * This is reassigned each time the password dialog opens, and startCutDown updates whichever
     * button was assigned last.
     */
    private TextView code_get_tv;

    /**
     * MyHandler reaches the activity only through a WeakReference, so a message still queued does
     * not keep the activity in memory.
     */
    private final MyHandler handler = new MyHandler(this);
    /**
     * cutDown equals RE_GET_CODE_TIME when idle and is lower while a countdown runs; the code
     * button's tap handler checks it before sending a code.
     */
    private int cutDown = Constants.RE_GET_CODE_TIME;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_setting);
        init();
    }

    private void init() {
        ButterKnife.bind(this);
        onCreateToolbar("设置");
        toolbar.setElevation(Constants.ELEVATION_TOOLBAR);
        initCacheSize();
    }

    /**
     * The label shows the size of getExternalCacheDir() only. If size calculation throws, the
     * stack trace is printed and the label keeps its previous text.
     */
    private void initCacheSize() {
        String internalPath = Environment.getExternalStorageDirectory().getAbsolutePath();
        File filesDir = this.getExternalCacheDir();
        File rootPath = this.getExternalFilesDir(Environment.DIRECTORY_ALARMS);
        try {
            String filesSize = FileCacheUtils.getCacheSize(filesDir);
            String rotSize = FileCacheUtils.getCacheSize(rootPath);
            cache_tv.setText(filesSize);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    @OnClick({R.id.modify_pw_ll, R.id.help_ll, R.id.about_ll, R.id.cache_ll, R.id.exit_tv})
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.modify_pw_ll:
                showConfirmDialog();
                break;
            case R.id.help_ll: {
                Intent intent = new Intent(this, WebViewActivity.class);
                intent.putExtra("title", "使用帮助");
                intent.putExtra("url", "http://admin.shopapp.example/#/h5/systemSetupInfo/field=use_help");
                startActivity(intent);
                break;
            }
            case R.id.about_ll: {
                Intent intent = new Intent(this, WebViewActivity.class);
                intent.putExtra("title", "关于平台");
                intent.putExtra("url", "http://admin.shopapp.example/#/h5/systemSetupInfo/field=about_platform");
                startActivity(intent);
                break;
            }
            // The size is measured again after cleaning so the label shows what remains.
            case R.id.cache_ll:
                FileCacheUtils.cleanExternalCache(this);
                initCacheSize();
                break;
            case R.id.exit_tv:
                showSheetDialog();
                break;
            default:
                break;
        }
    }

    /**
     * A phone number passes only when it is non-empty, starts with "1" and is exactly 11
     * characters long. For example, "13800000000" passes, while "1380000" fails on length and
     * shows the toast.
     */
    private boolean verifyPhone(String phone) {
        if (TextUtils.isEmpty(phone) || !phone.startsWith("1") || phone.length() != 11) {
            showToastShort("请输入正确的手机号");
            return false;
        }
        return true;
    }

    /**
     * 修改密码对话框
     */
    public void showConfirmDialog() {
        View viewDialog = LayoutInflater.from(this).inflate(R.layout.dialog_pw, null);
        AlertDialog alertDialog = new DialogUtils().showPhotoDialog(viewDialog, SettingActivity.this);
        EditText phone_et = viewDialog.findViewById(R.id.phone_et);
        EditText code_et = viewDialog.findViewById(R.id.code_et);
        EditText pw_et = viewDialog.findViewById(R.id.pw_et);
        EditText pw_again_et = viewDialog.findViewById(R.id.pw_again_et);
        // The field is set here so that startCutDown and the sendCode failure path can reach this
        // dialog's button.
        code_get_tv = viewDialog.findViewById(R.id.code_get_tv);
        code_get_tv.setOnClickListener(view -> {
            String phone = phone_et.getText().toString();
            if (!verifyPhone(phone)) {
                return;
            }
            // Taps while the countdown runs send no second code, and the button stays disabled
            // from this tap until the send fails or the countdown ends.
            if (cutDown == Constants.RE_GET_CODE_TIME) {
                code_get_tv.setEnabled(false);
                sendCode(phone);
            }
        });

        viewDialog.findViewById(R.id.cancel_tv).setOnClickListener(view -> alertDialog.dismiss());
        // Checks run in this order: phone, code, password, then the repeated password. The first
        // failure shows a toast and returns, so the dialog stays open for a correction.
        viewDialog.findViewById(R.id.confirm_tv).setOnClickListener(view -> {
            String phone = phone_et.getText().toString();
            if (!verifyPhone(phone)) {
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
            String pw_again = pw_again_et.getText().toString();
            if (TextUtils.isEmpty(pw_again) || !pw_again.equals(pw)) {
                showToastShort("两次输入密码不一致");
                return;
            }
            //  修改密码
            changePassword(phone, code, pw_again);
            // The dialog closes as soon as the request is sent. A successful response then
            // finishes the activity, and a failure only shows a toast.
            alertDialog.dismiss();
        });
    }

    //倒计时
    private void startCutDown() {
        cutDown--;
        code_get_tv.setText("重新获取" + cutDown + "s");
        code_get_tv.setTextColor(Color.GRAY);
        if (cutDown < 1) {
            cutDown = Constants.RE_GET_CODE_TIME;
            code_get_tv.setText("获取验证码");
            code_get_tv.setTextColor(getResources().getColor(R.color.whole));
            code_get_tv.setEnabled(true);
        } else {
            // Message what=1 is the only value MyHandler acts on, and each one produces the next
            // tick one second later.
            handler.sendEmptyMessageDelayed(1, 1000);
        }
    }

    /**
     * 退出登录提示
     */
    private void showSheetDialog() {
        BottomSheetDialog bottomSheetDialog = new BottomSheetDialog(this, R.style.BottomSheetDialogStyle);
        View viewSheet = LayoutInflater.from(this).inflate(R.layout.dialog_sheet_confirm, null);
        viewSheet.findViewById(R.id.cancel_tv).setOnClickListener(view -> bottomSheetDialog.dismiss());
        viewSheet.findViewById(R.id.confirm_tv).setOnClickListener(v -> {
            SharedPreferenceData.setToken("");
            bottomSheetDialog.dismiss();
            finish();
        });
        bottomSheetDialog.setContentView(viewSheet);
        bottomSheetDialog.show();
    }

    /**
     * On success, message 1 is posted with no delay, so the first countdown tick runs right away.
     * On failure, the button is enabled again and cutDown is never changed.
     */
    private void sendCode(String phone) {
        getApiRetrofit(new RequestCallBack<BaseModel>() {
            @Override
            public void onResponse(BaseModel responseModel) {
                LogUtils.e(">>>>>>> onResponse");
                showToastShort("验证码发送成功");
                handler.sendEmptyMessage(1);
            }

            @Override
            public void onFailure(String code, Throwable fail) {
                LogUtils.e(">>>>>>> onFailure");
                showToastShort(fail.getMessage());
                code_get_tv.setEnabled(true);
            }
        }, new TypeToken<BaseModel>() {
        }.getType(), null, true).sendCode(phone, "SMS_TEMPLATE_CODE");
    }

    /**
     * The same RequestCallBack pattern as sendCode is used, and success finishes the settings
     * screen.
     */
    private void changePassword(String phone, String code, String password) {
        getApiRetrofit(new RequestCallBack<BaseModel>() {
            @Override
            public void onResponse(BaseModel responseModel) {
                showToastShort("密码修改成功");
                LogUtils.e(">>>>>>> onResponse");
                finish();
            }

            @Override
            public void onFailure(String code, Throwable fail) {
                showToastShort(fail.getMessage());
                LogUtils.e(">>>>>>> onFailure");
            }
        }, new TypeToken<BaseModel>() {
        }.getType(), null, true).changePassword(phone, code, password);
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Pending countdown messages are removed so handleMessage never calls startCutDown after
        // destruction.
        handler.removeCallbacksAndMessages(null);
    }

    /**
     * This is a static nested class, so it holds no implicit reference to the activity, only the
     * weak one.
     */
    private static class MyHandler extends Handler {
        private final WeakReference<SettingActivity> mActivity;

        public MyHandler(SettingActivity activity) {
            mActivity = new WeakReference<>(activity);
        }

        @Override
        public void handleMessage(Message msg) {
            super.handleMessage(msg);
            SettingActivity activity = mActivity.get();
            // The tick is skipped when the activity has already been collected or the message is
            // not 1.
            if (msg.what == 1 && activity != null) {
                activity.startCutDown();
            }
        }
    }
}

/*
 * Shows a splash image, then asks for privacy consent on first launch. Once consent is stored, it
 * posts a delayed message that opens the login screen when no token is saved and the main screen
 * otherwise. MyHandler holds the activity only weakly and routes message 1 to jumpToMain.
 * onDestroy removes any pending message 1. Declining consent ends the process.
 */
package com.torsatix.app.ui;

import android.content.Intent;
import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.text.SpannableString;
import android.text.Spanned;
import android.text.TextUtils;
import android.text.method.LinkMovementMethod;
import android.text.style.URLSpan;
import android.view.LayoutInflater;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.appcompat.app.AlertDialog;

import com.torsatix.app.MainActivity;
import com.torsatix.app.R;
import com.torsatix.app.data.SharedPreferenceData;
import com.torsatix.app.widget.DialogUtils;

import java.lang.ref.WeakReference;

public class SplashActivity extends BaseActivity {
    /**
     * Delay in milliseconds before the jump, used both when consent is already stored and right
     * after the user agrees.
     */
    private final int JUMP_DELAY = 300;
    private ImageView splash_iv;
    /**
     * The handler is created with the activity, so it uses the looper of the thread that
     * constructs the activity.
     */
    private final MyHandler handler = new MyHandler(this);

    /**
     * Being static, the handler class holds no implicit reference to the activity; the
     * WeakReference keeps a queued message from keeping a destroyed splash alive.
     */
    private static class MyHandler extends Handler {
        private final WeakReference<SplashActivity> mActivity;

        public MyHandler(SplashActivity activity) {
            mActivity = new WeakReference<>(activity);
        }

        @Override
        public void handleMessage(Message msg) {
            super.handleMessage(msg);
            SplashActivity splashActivity = mActivity.get();
            switch (msg.what) {
                // What 1 means here: it must match the value sent in initPrivacy and removed in
                // onDestroy.
                case 1:
                    splashActivity.jumpToMain();
                    break;
                default:
                    break;
            }
        }
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        // Done before setContentView so the layout is drawn under a translucent status bar.
        transportStatus();
        setContentView(R.layout.activity_splash);

        splash_iv = (ImageView) findViewById(R.id.splash_iv);
        getWindow().setBackgroundDrawable(null);
        splash_iv.setVisibility(View.VISIBLE);
        initPrivacy();

    }

    private void initPrivacy() {
        boolean privacyState = SharedPreferenceData.getPrivacyState();
        // Becomes true only after the user taps confirm in the dialog below.
        if(privacyState){
            handler.sendEmptyMessageDelayed(1, JUMP_DELAY);
        }else {
            View dialogContent = LayoutInflater.from(this).inflate(R.layout.dialog_privacy, null);
            TextView content_tv = dialogContent.findViewById(R.id.content_tv);
            SpannableString content = new SpannableString("欢迎您使用示例商城！我们将通过《服务户协议》和《平台隐私政策》帮助您了解我们收集、使用、存储和共享个人信息的情况，了解您的相关权利。如您同意，请点击“同意”按钮以接受我们服务点击统一即表示您已阅读并同意全部条款");
            // The span offsets are character positions in the text above and must be moved if that
            // text changes. With SPAN_INCLUSIVE_INCLUSIVE, text inserted at either edge joins the
            // link.
            content.setSpan(new URLSpan(
                            "http://admin.shop.example/#/h5/systemSetupInfo/field=platform_user_agreement"),
                    15, 22, Spanned.SPAN_INCLUSIVE_INCLUSIVE);
            content.setSpan(new URLSpan(
                            "http://admin.shop.example/#/h5/systemSetupInfo/field=platform_privacy_policy"),
                    24, 30, Spanned.SPAN_INCLUSIVE_INCLUSIVE);
            content_tv.setText(content);
            // Without LinkMovementMethod the URLSpans render but do not respond to taps.
            content_tv.setMovementMethod(LinkMovementMethod.getInstance());
            DialogUtils dialogUtils = new DialogUtils();
            AlertDialog dialog = dialogUtils.showPhotoDialog(dialogContent, this);
            dialogContent.findViewById(R.id.cancel_tv).setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // Declining consent ends the whole process instead of continuing to the app.
                    System.exit(0);
                    dialog.dismiss();
                }
            });
            dialogContent.findViewById(R.id.confirm_tv).setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // Stored before the jump, so later launches skip the dialog and go straight to
                    // the delayed jump.
                    SharedPreferenceData.setPrivacyState(true);
                    handler.sendEmptyMessageDelayed(1, JUMP_DELAY);
                    dialog.dismiss();
                }
            });
        }
    }

    public void transportStatus(){
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.KITKAT) {
            Window window = getWindow();
            window.addFlags(WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS);
        }
    }


    /**
     * 判断是否登录的流程
     * 判断token有没有
     */
    private void jumpToMain() {
        // TextUtils.isEmpty is true for both a null token and an empty one, and either case leads
        // to login.
        startActivity(TextUtils.isEmpty(SharedPreferenceData.getToken()) ? new Intent(this, LoginActivity.class) :
                new Intent(this, MainActivity.class));

        // Finishing removes the splash from the back stack, so Back from the next screen does not
        // return here.
        finish();
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Prevents a still-queued jump from starting an activity after the splash is destroyed.
        handler.removeMessages(1);
    }
}

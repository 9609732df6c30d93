/*
 * Drives the forgotten-password flow end to end against the in-process shop server. It registers
 * an account, reaches the reset screen from the login screen's link, requests an SMS code and
 * reads it back from the server. It checks that mismatched passwords are refused, and that the new
 * password then signs in on the same login screen.
 */
package com.torsatix.app.ui;

import static com.torsatix.app.ui.RegisterActivityTest.type;
import static org.junit.Assert.assertEquals;

import android.widget.TextView;

import com.torsatix.app.AppHarness;
import com.torsatix.app.R;
import com.torsatix.app.data.SharedPreferenceData;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.shadows.ShadowToast;

public class ForgetPwActivityTest extends AppHarness {
    @Test
    public void newPasswordBySmsCodeWorksForLogin() {
        String mobile = register();
        LoginActivity login = Robolectric.buildActivity(LoginActivity.class).setup().get();
        tap(login.findViewById(R.id.forget_tv));
        ForgetPwActivity forget = (ForgetPwActivity) startNext(login);

        type(forget, R.id.phone_et, mobile);
        tap(forget.findViewById(R.id.code_get_tv));
        TextView codeGet = forget.findViewById(R.id.code_get_tv);
        // The button's countdown text ("resend in 59s") only appears once the code request has
        // gone through, so waiting for it ensures the server has stored a code for this mobile.
        waitUntil(() -> codeGet.getText().toString().equals("重新获取59s"));
        // The code is taken from the server rather than typed as a constant, because each request
        // issues a new one.
        type(forget, R.id.code_et, SERVER.lastCode(mobile));
        type(forget, R.id.pw_et, "newpass1");
        type(forget, R.id.pw_again_et, "newpass2");
        tap(forget.findViewById(R.id.confirm_tv));
        // The second password differs on purpose, so the confirm button must only toast the
        // mismatch and keep the screen open.
        assertEquals("两次输入密码不一致", ShadowToast.getTextOfLatestToast());
        type(forget, R.id.pw_again_et, "newpass1");
        tap(forget.findViewById(R.id.confirm_tv));
        waitUntil(forget::isFinishing);
        assertEquals("密码修改成功", ShadowToast.getTextOfLatestToast());

        // The login activity built earlier is still alive under the finished reset screen, so it
        // is reused here to sign in with the new password.
        type(login, R.id.phone_et, mobile);
        type(login, R.id.pw_et, "newpass1");
        tap(login.findViewById(R.id.login_tv));
        waitUntil(login::isFinishing);
        // Registration created the first user, so a token that maps to that user's id proves the
        // new password was accepted.
        assertEquals(SERVER.users.get(0).id, SERVER.tokens.get(SharedPreferenceData.getToken()));
    }
}

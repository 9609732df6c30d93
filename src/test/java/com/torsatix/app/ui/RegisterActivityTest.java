/*
 * Robolectric test of registration from the login screen: it sends an SMS code, walks through the
 * form's validation toasts in the order the screen checks them, and confirms that success signs
 * the user in and opens MainActivity. The static type helper sets text on any TextView by id.
 */
package com.torsatix.app.ui;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.widget.TextView;

import com.torsatix.app.AppHarness;
import com.torsatix.app.MainActivity;
import com.torsatix.app.R;
import com.torsatix.app.data.SharedPreferenceData;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.shadows.ShadowToast;

import backend.ShopServer;

public class RegisterActivityTest extends AppHarness {
    @Test
    public void registerWithSmsCodeSignsInAndOpensMain() {
        LoginActivity login = Robolectric.buildActivity(LoginActivity.class).setup().get();
        tap(login.findViewById(R.id.register_v));
        RegisterActivity register = (RegisterActivity) startNext(login);
        String mobile = newMobile();

        // Changing the first digit to 2 gives a number the screen rejects before any code request
        // goes out.
        type(register, R.id.phone_et, "2" + mobile.substring(1));
        tap(register.findViewById(R.id.code_get_tv));
        assertEquals("请输入正确的手机号", ShadowToast.getTextOfLatestToast());
        type(register, R.id.phone_et, mobile);
        tap(register.findViewById(R.id.code_get_tv));
        waitUntil(() -> "验证码发送成功".equals(ShadowToast.getTextOfLatestToast()));
        // The countdown label shows 59s right after a successful send.
        assertEquals("重新获取59s", ((TextView) register.findViewById(R.id.code_get_tv)).getText().toString());

        type(register, R.id.pw_et, PASSWORD);
        // The confirmation is deliberately wrong while the code is still empty, so the code check
        // is shown to run before the password match check.
        type(register, R.id.pw_again_et, PASSWORD + "0");
        tap(register.findViewById(R.id.confirm_tv));
        assertEquals("请输入验证码", ShadowToast.getTextOfLatestToast());
        // The code is read from the server fake's last SMS sent to this mobile.
        type(register, R.id.code_et, SERVER.lastCode(mobile));
        tap(register.findViewById(R.id.confirm_tv));
        assertEquals("两次输入密码不一致", ShadowToast.getTextOfLatestToast());
        type(register, R.id.pw_again_et, PASSWORD);
        tap(register.findViewById(R.id.confirm_tv));

        waitUntil(register::isFinishing);
        assertEquals(MainActivity.class.getName(), shadowOf(register).getNextStartedActivity().getComponent().getClassName());
        ShopServer.User user = SERVER.users.stream().filter(u -> u.mobile.equals(mobile)).findFirst().get();
        // The token saved on the device maps, in the server's token table, to the newly created
        // user's id.
        assertEquals(user.id, SERVER.tokens.get(SharedPreferenceData.getToken()));
    }

    /** A tap, then the frame passes (Butterknife takes the next tap only after it). */
    static void type(Activity activity, int id, String text) {
        ((TextView) activity.findViewById(id)).setText(text);
    }
}

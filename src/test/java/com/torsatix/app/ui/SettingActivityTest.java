/*
 * Robolectric test of the settings screen. It shows and clears the external cache size, changes
 * the password through the SMS dialog, which also checks that a second code request during the
 * countdown sends nothing, and logs out. After logout the mine tab in MainActivity sends the user
 * to LoginActivity.
 */
package com.torsatix.app.ui;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.app.Dialog;
import android.widget.TextView;

import com.google.android.material.bottomnavigation.BottomNavigationView;
import com.torsatix.app.AppHarness;
import com.torsatix.app.MainActivity;
import com.torsatix.app.R;
import com.torsatix.app.data.SharedPreferenceData;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.io.File;
import java.nio.file.Files;

import backend.ShopServer;

public class SettingActivityTest extends AppHarness {
    @Test
    public void clearCacheChangePasswordAndLogOut() throws Exception {
        String mobile = signIn();
        ShopServer.User user = SERVER.users.get(0);
        // 3072 bytes in the external cache directory should show as 3.00KB, since 3072 / 1024 = 3.
        Files.write(new File(RuntimeEnvironment.getApplication().getExternalCacheDir(), "img.cache").toPath(), new byte[3072]);
        SettingActivity setting = Robolectric.buildActivity(SettingActivity.class).setup().get();
        TextView cache = setting.findViewById(R.id.cache_tv);
        assertEquals("3.00KB", cache.getText().toString());
        tap(setting.findViewById(R.id.cache_ll));
        // After clearing, the label reads "0K".
        assertEquals("0K", cache.getText().toString());

        tap(setting.findViewById(R.id.modify_pw_ll));
        Dialog dialog = ShadowDialog.getLatestDialog();
        type(dialog, R.id.phone_et, mobile);
        tap(dialog.findViewById(R.id.code_get_tv));
        waitUntil(() -> "验证码发送成功".equals(ShadowToast.getTextOfLatestToast()));
        String code = SERVER.lastCode(mobile);
        TextView codeGet = dialog.findViewById(R.id.code_get_tv);
        // A tap during the countdown sends no new code: the server's last code is unchanged, and
        // the label counts down from 59s to 58s.
        tap(codeGet);
        waitUntil(() -> codeGet.getText().toString().equals("重新获取58s"));
        assertEquals(code, SERVER.lastCode(mobile));
        type(dialog, R.id.code_et, code);
        type(dialog, R.id.pw_et, "newpass1");
        type(dialog, R.id.pw_again_et, "newpass2");
        // The mismatch is reported before any request, and the dialog stays open.
        tap(dialog.findViewById(R.id.confirm_tv));
        assertEquals("两次输入密码不一致", ShadowToast.getTextOfLatestToast());
        type(dialog, R.id.pw_again_et, "newpass1");
        tap(dialog.findViewById(R.id.confirm_tv));
        // On success the setting screen finishes, and the server user's password changes.
        waitUntil(setting::isFinishing);
        assertEquals("密码修改成功", ShadowToast.getTextOfLatestToast());
        assertEquals("newpass1", user.password);

        SettingActivity again = Robolectric.buildActivity(SettingActivity.class).setup().get();
        tap(again.findViewById(R.id.exit_tv));
        tap(ShadowDialog.getLatestDialog().findViewById(R.id.confirm_tv));
        // Logout confirmed in the dialog clears the stored token to an empty string.
        assertEquals("", SharedPreferenceData.getToken());
        assertEquals(true, again.isFinishing());
        MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        ((BottomNavigationView) main.findViewById(R.id.main_nav)).setSelectedItemId(R.id.nav_mine);
        waitUntil(() -> shadowOf(main).peekNextStartedActivity() != null);
        assertEquals(LoginActivity.class.getName(), shadowOf(main).getNextStartedActivity().getComponent().getClassName());
    }

    /**
     * Dialog counterpart of RegisterActivityTest.type, since a dialog's views are looked up on the
     * dialog itself.
     */
    private static void type(Dialog dialog, int id, String text) {
        ((TextView) dialog.findViewById(id)).setText(text);
    }
}

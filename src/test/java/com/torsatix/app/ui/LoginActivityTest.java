/*
 * Tests the login screen: field validation toasts, signing in against the test server, the
 * remember-account toggle and leaving as a guest with back. A second test drops the session token
 * on the server so that opening the mine tab is bounced to login. Logging in again must then
 * finish and reveal the reloaded main screen rather than start a new one.
 */
package com.torsatix.app.ui;

import static com.torsatix.app.ui.RegisterActivityTest.type;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.view.KeyEvent;
import android.widget.TextView;

import com.google.android.material.bottomnavigation.BottomNavigationView;
import com.torsatix.app.AppHarness;
import com.torsatix.app.MainActivity;
import com.torsatix.app.R;
import com.torsatix.app.data.SharedPreferenceData;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.shadows.ShadowToast;

public class LoginActivityTest extends AppHarness {
    /**
     * Tapping remember before the first login stores the account, so the next screen opens with
     * both fields filled. Tapping it again there unticks it, and that login clears the stored
     * account. The third screen is therefore empty, and back takes the guest to MainActivity on a
     * cleared task.
     */
    @Test
    public void loginRemembersTheAccountAndBackBrowsesAsGuest() {
        String mobile = register();
        LoginActivity login = Robolectric.buildActivity(LoginActivity.class).setup().get();
        tap(login.findViewById(R.id.login_tv));
        assertEquals("请输入账号", ShadowToast.getTextOfLatestToast());
        type(login, R.id.phone_et, mobile);
        tap(login.findViewById(R.id.login_tv));
        assertEquals("请输入密码", ShadowToast.getTextOfLatestToast());
        type(login, R.id.pw_et, PASSWORD);
        tap(login.findViewById(R.id.remember_ll));
        tap(login.findViewById(R.id.login_tv));
        waitUntil(login::isFinishing);
        assertEquals(MainActivity.class.getName(), shadowOf(login).getNextStartedActivity().getComponent().getClassName());
        assertEquals(SERVER.users.get(0).id, SERVER.tokens.get(SharedPreferenceData.getToken()));

        LoginActivity again = Robolectric.buildActivity(LoginActivity.class).setup().get();
        assertEquals(mobile, ((TextView) again.findViewById(R.id.phone_et)).getText().toString());
        assertEquals(PASSWORD, ((TextView) again.findViewById(R.id.pw_et)).getText().toString());
        tap(again.findViewById(R.id.remember_ll));
        tap(again.findViewById(R.id.login_tv));
        waitUntil(again::isFinishing);
        assertNull(SharedPreferenceData.getAccount());

        LoginActivity guest = Robolectric.buildActivity(LoginActivity.class).setup().get();
        assertEquals("", ((TextView) guest.findViewById(R.id.phone_et)).getText().toString());
        guest.onKeyDown(KeyEvent.KEYCODE_BACK, new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_BACK));
        Intent main = shadowOf(guest).getNextStartedActivity();
        assertEquals(MainActivity.class.getName(), main.getComponent().getClassName());
        assertTrue((main.getFlags() & Intent.FLAG_ACTIVITY_CLEAR_TASK) != 0);
        assertTrue(guest.isFinishing());
    }

    /**
     * Removing the token only on the server leaves the app holding a stale one, so the mine tab's
     * request fails and starts login with the invalid_login extra.
     */
    @Test
    public void expiredTokenOpensLoginWhichReturnsToTheReloadedScreen() {
        String mobile = signIn();
        // The removal runs while holding the lock on SERVER, so it is not interleaved with other
        // code that synchronizes on the same object.
        synchronized (SERVER) {
            SERVER.tokens.remove(SharedPreferenceData.getToken());
        }
        MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        ((BottomNavigationView) main.findViewById(R.id.main_nav)).setSelectedItemId(R.id.nav_mine);
        waitUntil(() -> shadowOf(main).peekNextStartedActivity() != null);
        assertTrue(shadowOf(main).peekNextStartedActivity().getBooleanExtra("invalid_login", false));
        LoginActivity login = (LoginActivity) startNext(main);

        type(login, R.id.phone_et, mobile);
        type(login, R.id.pw_et, PASSWORD);
        tap(login.findViewById(R.id.login_tv));
        waitUntil(login::isFinishing);
        // No new activity is started on success in this case; login just finishes, and the
        // existing main screen reloads the profile.
        assertNull(shadowOf(login).getNextStartedActivity());
        TextView name = main.findViewById(R.id.name_tv);
        // The shown name is "用户" followed by the mobile from index 7 on, which is the last four
        // digits for an 11-digit number.
        waitUntil(() -> ("用户" + mobile.substring(7)).equals(name.getText().toString()));
    }
}

/*
 * Robolectric test of the splash screen's privacy consent. The first launch shows a dialog
 * mentioning the privacy policy; confirming it stores the consent and moves on to LoginActivity. A
 * later launch shows no dialog but still starts the next screen.
 */
package com.torsatix.app.ui;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Dialog;
import android.content.Intent;

import com.torsatix.app.AppHarness;
import com.torsatix.app.R;
import com.torsatix.app.data.SharedPreferenceData;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.shadows.ShadowDialog;

public class SplashActivityTest extends AppHarness {
    @Test
    public void firstLaunchAsksConsentThenOpensLoginAndLaterLaunchesSkipTheDialog() {
        SplashActivity splash = Robolectric.buildActivity(SplashActivity.class).setup().get();
        Dialog dialog = ShadowDialog.getLatestDialog();
        assertTrue(dialog.isShowing());
        assertTrue(String.join("", texts(dialog.getWindow().getDecorView())).contains("平台隐私政策"));

        dialog.findViewById(R.id.confirm_tv).performClick();
        // Confirming stores the privacy state before navigation, and that stored state is what the
        // second launch reads.
        assertTrue(SharedPreferenceData.getPrivacyState());
        waitUntil(() -> shadowOf(splash).peekNextStartedActivity() != null);
        Intent next = shadowOf(splash).getNextStartedActivity();
        // With no token saved in this test, the next screen is LoginActivity.
        assertEquals(LoginActivity.class.getName(), next.getComponent().getClassName());
        assertTrue(splash.isFinishing());

        // Resetting ShadowDialog clears the first launch's dialog, so a null latest dialog proves
        // the second launch showed none.
        ShadowDialog.reset();
        SplashActivity again = Robolectric.buildActivity(SplashActivity.class).setup().get();
        assertNull(ShadowDialog.getLatestDialog());
        waitUntil(() -> shadowOf(again).peekNextStartedActivity() != null);
    }
}

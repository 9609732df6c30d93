/*
 * Robolectric test that the user agreement and about links open WebViewActivity with the right
 * title and URL. It also checks that the privacy screen's policy link leaves the app as an
 * ACTION_VIEW intent instead of an in-app page.
 */
package com.torsatix.app.ui;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.webkit.WebView;
import android.widget.TextView;

import com.torsatix.app.AppHarness;
import com.torsatix.app.R;

import org.junit.Test;
import org.robolectric.Robolectric;

public class WebViewActivityTest extends AppHarness {
    @Test
    public void agreementAndAboutPagesShowTheirTitleAndUrlAndPrivacyLinksGoToTheBrowser() {
        LoginActivity login = Robolectric.buildActivity(LoginActivity.class).setup().get();
        tap(login.findViewById(R.id.agreement_user_v));
        WebViewActivity agreement = (WebViewActivity) startNext(login);
        assertEquals("用户协议", ((TextView) agreement.findViewById(R.id.title_tv)).getText().toString());
        // The page URL ends in the systemSetupInfo field that names the agreement.
        assertEquals("http://admin.example/#/h5/systemSetupInfo/field=platform_user_agreement",
                shadowOf((WebView) agreement.findViewById(R.id.web_view)).getLastLoadedUrl());

        SettingActivity setting = Robolectric.buildActivity(SettingActivity.class).setup().get();
        tap(setting.findViewById(R.id.about_ll));
        WebViewActivity about = (WebViewActivity) startNext(setting);
        assertEquals("关于平台", ((TextView) about.findViewById(R.id.title_tv)).getText().toString());
        // The about page loads the about_platform field.
        assertEquals("http://admin.shopapp.example/#/h5/systemSetupInfo/field=about_platform",
                shadowOf((WebView) about.findViewById(R.id.web_view)).getLastLoadedUrl());

        PrivacyActivity privacy = Robolectric.buildActivity(PrivacyActivity.class).setup().get();
        assertEquals("隐私政策", ((TextView) privacy.findViewById(R.id.title_tv)).getText().toString());
        // The privacy policy link starts no WebViewActivity and hands its URL to whatever handles
        // ACTION_VIEW.
        tap(privacy.findViewById(R.id.agreement_privacy_ll));
        Intent browser = shadowOf(privacy).getNextStartedActivity();
        assertEquals(Intent.ACTION_VIEW, browser.getAction());
        assertEquals("http://admin.shop.example/#/h5/systemSetupInfo/field=platform_privacy_policy", browser.getDataString());
    }
}

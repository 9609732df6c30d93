/*
 * Submits feedback from the signed-in account. With a phone and content but no name, the form
 * refuses with a toast. Once a name is entered it sends, shows a success toast, finishes, and adds
 * one entry to the server's feedback.
 */
package com.torsatix.app.ui;

import static org.junit.Assert.assertEquals;

import android.widget.EditText;

import com.torsatix.app.AppHarness;
import com.torsatix.app.R;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.shadows.ShadowToast;

import backend.ShopServer;

public class FeedBackActivityTest extends AppHarness {
    @Test
    public void sendsFeedbackAndAsksForAName() {
        signIn();
        FeedBackActivity activity = Robolectric.buildActivity(FeedBackActivity.class).setup().get();
        ((EditText) activity.findViewById(R.id.phone_et)).setText("13912345678");
        ((EditText) activity.findViewById(R.id.content_et)).setText("配送太慢了");
        // The count is taken before sending, so the check allows for entries already present.
        int before = SERVER.feedback.size();
        activity.findViewById(R.id.commit_tv).performClick();
        // The name check refuses the form when name_et is empty.
        assertEquals("请输入姓名或昵称", ShadowToast.getTextOfLatestToast());

        ((EditText) activity.findViewById(R.id.name_et)).setText("小王");
        activity.findViewById(R.id.commit_tv).performClick();
        waitUntil(activity::isFinishing);
        assertEquals("提交成功，等待平台处理", ShadowToast.getTextOfLatestToast());
        assertEquals(before + 1, SERVER.feedback.size());
        // Entry 0 is taken to be the one just sent.
        ShopServer.Feedback sent = SERVER.feedback.get(0);
        assertEquals("小王 13912345678 配送太慢了", sent.name + " " + sent.mobile + " " + sent.content);
    }
}

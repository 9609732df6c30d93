package com.torsatix.app.ui.mine;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Dialog;
import android.net.Uri;
import android.widget.TextView;

import com.google.android.material.bottomnavigation.BottomNavigationView;
import com.luck.picture.lib.basic.PictureSelectorSupporterActivity;
import com.luck.picture.lib.config.SelectorConfig;
import com.luck.picture.lib.config.SelectorProviders;
import com.luck.picture.lib.entity.LocalMedia;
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
import java.io.InputStream;
import java.net.URL;
import java.nio.file.Files;
import java.util.ArrayList;

import backend.ShopServer;

public class MineFragmentTest extends AppHarness {
    /**
     * Set by openMine, which each test calls first.
     */
    private MainActivity main;

    /** Signs in, opens the Mine tab and waits for the profile. */
    private ShopServer.User openMine() {
        String mobile = signIn();
        main = Robolectric.buildActivity(MainActivity.class).setup().get();
        ((BottomNavigationView) main.findViewById(R.id.main_nav)).setSelectedItemId(R.id.nav_mine);
        // The phone shows as its first three digits, four asterisks and the digits from the eighth
        // on, so 13812345678 gives 138****5678; seeing it means the profile has loaded.
        waitUntil(() -> main.findViewById(R.id.phone_tv) != null
                && text(R.id.phone_tv).equals(mobile.substring(0, 3) + "****" + mobile.substring(7)));
        // Index 0 is the newest user, since the server's register puts each new user at the front
        // of users.
        return SERVER.users.get(0);
    }

    @Test
    public void profileShowsAndEditsNicknameAndAvatar() throws Exception {
        ShopServer.User user = openMine();
        assertEquals(user.nickname, text(R.id.name_tv));

        tap(main.findViewById(R.id.name_ll));
        Dialog nick = ShadowDialog.getLatestDialog();
        // Confirming without typing a name closes the dialog and opens no other, so the latest
        // dialog is still this one.
        tap(nick.findViewById(R.id.confirm_tv));
        assertFalse(nick.isShowing());
        assertSame(nick, ShadowDialog.getLatestDialog());
        tap(main.findViewById(R.id.name_ll));
        nick = ShadowDialog.getLatestDialog();
        ((TextView) nick.findViewById(R.id.input_et)).setText("小明");
        tap(nick.findViewById(R.id.confirm_tv));
        // The server changes its user object in place, so user.nickname shows the new name once
        // the tab does.
        waitUntil(() -> text(R.id.name_tv).equals("小明"));
        assertEquals("小明", user.nickname);

        // The next assert expects the album choice to start the picker activity directly, with
        // these permissions already held.
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.CAMERA,
                Manifest.permission.READ_EXTERNAL_STORAGE, Manifest.permission.WRITE_EXTERNAL_STORAGE);
        tap(main.findViewById(R.id.avatar_riv));
        tap(ShadowDialog.getLatestDialog().findViewById(R.id.album_tv));
        assertEquals(PictureSelectorSupporterActivity.class.getName(),
                shadowOf(main).getNextStartedActivity().getComponent().getClassName());
        // Plays the picker: compresses the picked file with the app's engine, then hands it back.
        SelectorConfig picker = SelectorProviders.getInstance().getSelectorConfig();
        File picked = new File(main.getCacheDir(), "picked.jpg");
        // The file holds the text "avatar", which the end of the test reads back from the uploaded
        // URL.
        Files.write(picked.toPath(), "avatar".getBytes());
        LocalMedia media = new LocalMedia();
        media.setPath(picked.getPath());
        media.setRealPath(picked.getPath());
        ArrayList<Uri> sources = new ArrayList<>();
        sources.add(Uri.fromFile(picked));
        // The callback marks the media compressed only when a compressed path came back; a null
        // path leaves isCompressed false, so the wait below does not pass.
        picker.compressFileEngine.onStartCompress(main, sources, (source, compressed) -> {
            media.setCompressed(compressed != null);
            media.setCompressPath(compressed);
        });
        waitUntil(media::isCompressed);
        ArrayList<LocalMedia> result = new ArrayList<>();
        result.add(media);
        // Handing the result back makes the app upload the file; the server stores the multipart
        // part under a random name in its upload folder and answers with a URL under uploads/.
        picker.onResultCallListener.onResult(result);
        waitUntil(() -> user.avatar.startsWith(SERVER.baseUrl() + "uploads/"));
        // The second wait checks that the app also saved the new avatar URL in its stored user.
        waitUntil(() -> user.avatar.equals(SharedPreferenceData.getUser().getAvatar()));
        try (InputStream in = new URL(user.avatar).openStream()) {
            assertEquals("avatar", new String(in.readAllBytes()));
        }
    }

    @Test
    public void changeBoundPhoneWithCodesForBothNumbers() {
        ShopServer.User user = openMine();
        String old = user.mobile;
        String mobile = newMobile();
        tap(main.findViewById(R.id.switch_tv));
        Dialog dialog = ShadowDialog.getLatestDialog();
        ((TextView) dialog.findViewById(R.id.phone_et)).setText(old);
        tap(dialog.findViewById(R.id.code_get_tv));
        // 重新获取59s shows the old number's countdown started after a send that succeeded.
        waitUntil(() -> ((TextView) dialog.findViewById(R.id.code_get_tv)).getText().toString().equals("重新获取59s"));
        ((TextView) dialog.findViewById(R.id.new_phone_et)).setText(mobile);
        tap(dialog.findViewById(R.id.new_code_get_tv));
        waitUntil(() -> ((TextView) dialog.findViewById(R.id.new_code_get_tv)).getText().toString().equals("重新获取59s"));
        // The latest toast comes from the second send, to the new number.
        assertEquals("验证码发送成功", ShadowToast.getTextOfLatestToast());
        String oldCode = SERVER.lastCode(old);
        String newCode = SERVER.lastCode(mobile);
        tap(dialog.findViewById(R.id.code_get_tv));
        tap(dialog.findViewById(R.id.new_code_get_tv));
        // Tapping both buttons again mid-countdown sends nothing: the label moves on to 57s while
        // the server's last code for each number stays as it was.
        waitUntil(() -> ((TextView) dialog.findViewById(R.id.code_get_tv)).getText().toString().equals("重新获取57s"));
        assertEquals(oldCode + newCode, SERVER.lastCode(old) + SERVER.lastCode(mobile));

        ((TextView) dialog.findViewById(R.id.code_et)).setText(oldCode);
        tap(dialog.findViewById(R.id.confirm_tv));
        // With the new code left empty, the app refuses the confirm with 请输入验证码 and keeps the
        // dialog open.
        assertEquals("请输入验证码", ShadowToast.getTextOfLatestToast());
        assertTrue(dialog.isShowing());
        ((TextView) dialog.findViewById(R.id.new_code_et)).setText("000000");
        tap(dialog.findViewById(R.id.confirm_tv));
        // The old code is right but the new one is not, so the server's changeMobile answers 验证码错误
        // and leaves user.mobile as it was.
        waitUntil(() -> "验证码错误".equals(ShadowToast.getTextOfLatestToast()));
        assertEquals(old, user.mobile);

        // A fresh dialog is filled in full; the codes from the first sends still hold, since the
        // server keeps only the last code per mobile and no send came after them.
        tap(main.findViewById(R.id.switch_tv));
        Dialog again = ShadowDialog.getLatestDialog();
        ((TextView) again.findViewById(R.id.phone_et)).setText(old);
        ((TextView) again.findViewById(R.id.code_et)).setText(oldCode);
        ((TextView) again.findViewById(R.id.new_phone_et)).setText(mobile);
        ((TextView) again.findViewById(R.id.new_code_et)).setText(newCode);
        tap(again.findViewById(R.id.confirm_tv));
        // The dialog closes at once on confirm, while the masked new number on the tab is awaited
        // from the server.
        assertFalse(again.isShowing());
        waitUntil(() -> text(R.id.phone_tv).equals(mobile.substring(0, 3) + "****" + mobile.substring(7)));
        assertEquals(mobile, user.mobile);
    }

    /**
     * Text of a view in the main activity; the id must name a TextView.
     */
    private String text(int id) {
        return ((TextView) main.findViewById(id)).getText().toString();
    }
}

/*
 * Walks one address through the list and form screens. It adds an address, which is refused first
 * while the region is unset and then filled in through three picker levels. It then edits the
 * city, sets the address as default from the row's check mark, and deletes it after confirming.
 * After each save the server's stored Address is compared with what was typed, and the list is
 * refreshed by pausing and resuming the activity. pick drives whichever province, city or district
 * level is open in the latest AlertDialog.
 */
package com.torsatix.app.ui;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlertDialog;
import android.app.Dialog;
import android.os.Looper;
import android.widget.ImageView;
import android.widget.ListView;

import androidx.recyclerview.widget.RecyclerView;

import com.torsatix.app.AppHarness;
import com.torsatix.app.R;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.util.ArrayList;
import java.util.List;

import backend.ShopServer;

public class AddressActivityTest extends AppHarness {

    /**
     * Picks name in the city picker's open level, after checking the rows use the app's item_city
     * layout; returns the name the level had preset (checked), or null.
     */
    private static String pick(String name) {
        // Each picker level is the most recent AlertDialog; its ListView holds that level's
        // choices.
        ListView level = ((AlertDialog) ShadowDialog.getLatestDialog()).getListView();
        List<String> names = new ArrayList<>();
        for (int i = 0; i < level.getAdapter().getCount(); i++) {
            names.add((String) level.getAdapter().getItem(i));
        }
        assertEquals(R.id.item_city_name_tv, level.getAdapter().getView(0, null, level).getId());
        // Read before the click: the checked position is the level's preset, and -1 when nothing
        // is preset.
        int preset = level.getCheckedItemPosition();
        shadowOf(level).performItemClick(names.indexOf(name));
        shadowOf(Looper.getMainLooper()).idle();
        // E.g. when editing an address in 杭州市, the city level returns 杭州市 even though 宁波市 is the
        // one picked.
        return preset >= 0 ? names.get(preset) : null;
    }

    /**
     * Linear scan of the server's addresses for the first one owned by userId, or null; the null
     * case is how deletion is confirmed.
     */
    private static ShopServer.Address address(String userId) {
        for (ShopServer.Address a : SERVER.addresses) {
            if (a.userId.equals(userId)) {
                return a;
            }
        }
        return null;
    }

    @Test
    public void addEditSetDefaultAndDeleteAnAddress() {
        signIn();
        // The test treats the first user on the server as the account just signed in.
        String me = SERVER.users.get(0).id;
        ActivityController<AddressActivity> controller = Robolectric.buildActivity(AddressActivity.class).setup();
        AddressActivity list = controller.get();
        RecyclerView rows = list.findViewById(R.id.data_rv);

        tap(list.findViewById(R.id.add_tv));
        AddAddressActivity add = (AddAddressActivity) startNext(list);
        add.name_et.setText("张三");
        add.phone_et.setText("13800138000");
        add.address_et.setText("文一西路1号");
        tap(add.findViewById(R.id.save_tv));
        // Saving before a region is chosen must be refused with this toast.
        assertEquals("请填写完整信息", ShadowToast.getTextOfLatestToast());
        tap(add.findViewById(R.id.city_ll));
        // A new address has no preset province, so pick returns null.
        assertEquals(null, pick("浙江省"));
        pick("杭州市");
        pick("西湖区");
        assertEquals("浙江省杭州市西湖区", add.city_tv.getText().toString());
        tap(add.findViewById(R.id.save_tv));
        waitUntil(add::isFinishing);
        ShopServer.Address saved = address(me);
        // is_default is expected to be 2 after adding; it becomes 1 only once the row's check mark
        // is tapped below.
        assertEquals("张三 13800138000 浙江省杭州市西湖区 文一西路1号 2", saved.receiver + " " + saved.mobile + " "
                + saved.province + saved.city + saved.area + " " + saved.address + " " + saved.is_default);

        // Pausing and resuming is what makes the list reload here and pick up the saved row.
        controller.pause().resume();
        waitUntil(() -> rows.getAdapter().getItemCount() == 1);
        assertEquals("[张三, 13800138000, 浙江省杭州市西湖区文一西路1号, 默认地址, 编辑, 删除]", texts(row(rows, 0)).toString());

        tap(row(rows, 0).findViewById(R.id.edit_tv));
        AddAddressActivity edit = (AddAddressActivity) startNext(list);
        assertEquals("张三", edit.name_et.getText().toString());
        tap(edit.findViewById(R.id.city_ll));
        // The edit form restores the saved region, so the province level's preset is 浙江省 and the
        // city level's is 杭州市.
        assertEquals("浙江省", pick("浙江省"));
        assertEquals("杭州市", pick("宁波市"));
        pick("鄞州区");
        tap(edit.findViewById(R.id.save_tv));
        waitUntil(edit::isFinishing);
        // saved is the object fetched earlier, so this check relies on the server updating that
        // address in place; is_default stays 2.
        assertEquals("浙江省宁波市鄞州区 2", saved.province + saved.city + saved.area + " " + saved.is_default);
        controller.pause().resume();
        waitUntil(() -> texts(row(rows, 0)).contains("浙江省宁波市鄞州区文一西路1号"));

        tap(row(rows, 0).findViewById(R.id.check_iv));
        // The row's check image turns into the checked drawable once the default has been set.
        waitUntil(() -> shadowOf(((ImageView) row(rows, 0).findViewById(R.id.check_iv)).getDrawable())
                .getCreatedFromResId() == R.mipmap.b_checkbox_b);
        assertEquals("1", saved.is_default);

        tap(row(rows, 0).findViewById(R.id.delete_tv));
        Dialog confirm = ShadowDialog.getLatestDialog();
        // The delete tap only opens a confirm dialog; nothing is removed until confirm_tv is
        // tapped.
        assertEquals("[确定删除吗？, 取消, 确定]", screenTexts(list).toString());
        tap(confirm.findViewById(R.id.confirm_tv));
        waitUntil(() -> rows.getAdapter().getItemCount() == 0);
        assertEquals(null, address(me));
        assertTrue(!confirm.isShowing());
    }
}

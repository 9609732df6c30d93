/*
 * Robolectric tests that pay one freshly created order on the pay screen, each talking to the
 * in-process SERVER fake from AppHarness. payScreen signs in, adds an address, creates the order
 * and opens OrderPayActivity with the order number. Each test then picks a method with choose,
 * taps commit and checks the outcome. assertPaid checks the success path shared by balance and
 * WeChat: the screen finishes, shows the success toast, opens MyOrderActivity with type "2", and
 * the server order reaches status "2". The WeChat test installs a fake WeChat package and routes
 * WeChat's reply through WXPayEntryActivity; the Alipay test expects PayTask's failure to leave
 * the order unpaid.
 */
package com.torsatix.app.ui;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.content.Intent;
import android.content.pm.ApplicationInfo;
import android.content.pm.PackageInfo;
import android.os.Bundle;
import android.os.Looper;

import com.tencent.mm.opensdk.channel.MMessageActV2;
import com.tencent.mm.opensdk.constants.ConstantsAPI;
import com.tencent.mm.opensdk.modelbase.BaseResp;
import com.tencent.mm.opensdk.modelpay.PayReq;
import com.tencent.mm.opensdk.modelpay.PayResp;
import com.torsatix.app.AppHarness;
import com.torsatix.app.R;
import com.torsatix.app.data.SharedPreferenceData;
import com.torsatix.app.wxapi.WXPayEntryActivity;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;

import java.time.Duration;

import backend.ShopServer;

public class OrderPayActivityTest extends AppHarness {
    /**
     * Used both to build intents and to reach the package manager where the WeChat test installs
     * its fake package.
     */
    private final Application app = RuntimeEnvironment.getApplication();

    /** A new account's order for one 条纹短袖T恤 (49.00 + 8.00 freight), opened in the pay screen as OrderCommit opens it. */
    private OrderPayActivity payScreen() {
        // signIn stores the token that every post below sends.
        signIn();
        String token = SharedPreferenceData.getToken();
        // createOrder below takes SERVER.addresses.get(0).id, so this address must exist first.
        post("index/user/addEditAddress", token, "receiver", "赵六", "mobile", "13600000000", "province", "四川省",
                "city", "成都市", "area", "武侯区", "address", "天府大道3号", "is_default", "1");
        // One item of goods 2 with spec 201 makes the total 57.00 that the wait below expects,
        // which is 49.00 plus 8.00 freight.
        String orderNo = post("index/order/createOrder", token, "address_id", SERVER.addresses.get(0).id, "remark", "",
                "goods", "[{\"goods_id\":\"2\",\"quantity\":\"1\",\"attribute\":\"红白\",\"goods_specification_id\":\"201\"}]")
                .getAsJsonObject("data").get("order_no").getAsString();
        OrderPayActivity pay = Robolectric.buildActivity(OrderPayActivity.class,
                new Intent(app, OrderPayActivity.class).putExtra("data", orderNo)).setup().get();
        // The price is filled in after the order detail loads, so waiting for "57.00" also proves
        // the order number reached the screen.
        waitUntil(() -> "57.00".equals(pay.price_tv.getText().toString()));
        // choose finds a row by its label, so this fixes both the labels and their order.
        assertEquals("[余额支付, 支付宝, 微信]", texts(pay.pay_type_ll).toString());
        return pay;
    }

    /**
     * Taps every row of pay_type_ll whose texts include method; if no row matches, nothing is
     * tapped and the screen keeps its current choice.
     */
    private static void choose(OrderPayActivity pay, String method) {
        for (int i = 0; i < pay.pay_type_ll.getChildCount(); i++) {
            if (texts(pay.pay_type_ll.getChildAt(i)).contains(method)) {
                tap(pay.pay_type_ll.getChildAt(i));
            }
        }
    }

    private static void assertPaid(OrderPayActivity pay) {
        waitUntil(pay::isFinishing);
        assertEquals("支付成功", ShadowToast.getTextOfLatestToast());
        Intent orders = shadowOf(pay).getNextStartedActivity();
        assertEquals(MyOrderActivity.class.getName(), orders.getComponent().getClassName());
        // The orders list is opened with type "2", matching the order status "2" the server
        // records once payment lands.
        assertEquals("2", orders.getStringExtra("type"));
        assertEquals("2", SERVER.orders.get(0).status);
    }

    @Test
    public void balancePaymentDebitsTheBalanceAndOpensTheOrdersToShip() {
        OrderPayActivity pay = payScreen();
        ShopServer.User me = SERVER.users.get(0);
        choose(pay, "余额支付");
        tap(pay.findViewById(R.id.commit_tv));
        assertPaid(pay);
        // A new account's balance drops from 1000.00 to 943.00, which is exactly the 57.00 order
        // total.
        assertEquals("943.00", me.balance);
        // One trade of type 1 is recorded with the negative order total.
        assertEquals("1 -57.00", SERVER.trades.get(0).type + " " + SERVER.trades.get(0).amount);
    }

    @Test
    public void weChatPaymentSendsThePayReqAndSucceedsWhenWeChatReports() {
        OrderPayActivity pay = payScreen();
        // A package named com.tencent.mm with the pay entry class in its meta-data lets the WeChat
        // SDK see WeChat as installed, so it starts WeChat's activity instead of failing.
        PackageInfo weChat = new PackageInfo();
        weChat.packageName = "com.tencent.mm";
        weChat.applicationInfo = new ApplicationInfo();
        weChat.applicationInfo.packageName = weChat.packageName;
        weChat.applicationInfo.metaData = new Bundle();
        weChat.applicationInfo.metaData.putString("com.tencent.mm.BuildInfo.OPEN_SDK_PAY_ENTRY_CLASSNAME", "com.tencent.mm.PayEntry");
        shadowOf(app.getPackageManager()).installPackage(weChat);

        choose(pay, "微信");
        tap(pay.findViewById(R.id.commit_tv));
        // The pay request is sent only after the server's prepay reply arrives, so the test waits
        // for the started activity.
        waitUntil(() -> shadowOf(pay).peekNextStartedActivity() != null);
        Intent toWeChat = shadowOf(pay).getNextStartedActivity();
        assertEquals("com.tencent.mm", toWeChat.getComponent().getPackageName());
        // fromBundle rebuilds the PayReq from the extras the SDK put on the intent, so its fields
        // can be checked.
        PayReq req = new PayReq();
        req.fromBundle(toWeChat.getExtras());
        assertEquals("YOUR_WECHAT_APP_ID 1900000109 Sign=WXPay", req.appId + " " + req.partnerId + " " + req.packageValue);
        // The server's prepay id begins with "wx", and the sign is a 32-character string.
        assertTrue(req.prepayId.startsWith("wx") && req.sign.length() == 32);
        // The order stays at status "1" until WeChat reports back.
        assertEquals("1", SERVER.orders.get(0).status);

        // WeChat's part: the payment notify reaches the shop, and WeChat answers the app's entry activity.
        SERVER.paid(SERVER.orders.get(0).order_no);
        // A success response carries the same prepayId, so it answers the request that was sent.
        PayResp resp = new PayResp();
        resp.errCode = BaseResp.ErrCode.ERR_OK;
        resp.prepayId = req.prepayId;
        // The answer is addressed to this app's WXPayEntryActivity and carries the SDK's message
        // token, which is the form the app's entry point expects from WeChat.
        MMessageActV2.Args answer = new MMessageActV2.Args();
        answer.targetPkgName = app.getPackageName();
        answer.targetClassName = WXPayEntryActivity.class.getName();
        answer.content = "weixin://sendresp?appid=" + req.appId;
        answer.bundle = new Bundle();
        resp.toBundle(answer.bundle);
        answer.bundle.putString(ConstantsAPI.Token.WX_TOKEN_KEY, ConstantsAPI.Token.WX_TOKEN_VALUE_MSG);
        assertTrue(MMessageActV2.send(app, answer));
        // send records the started intent on the application; building the entry activity from it
        // runs the response handling.
        Intent fromWeChat = shadowOf(app).getNextStartedActivity();
        WXPayEntryActivity entry = Robolectric.buildActivity(WXPayEntryActivity.class, fromWeChat).setup().get();
        // The entry activity handles the response and finishes at once.
        assertTrue(entry.isFinishing());
        // Once WeChat's response is handled, the pay screen itself must finish with the same
        // success outcome as balance payment.
        assertPaid(pay);
    }

    /**
     * Without the Alipay app PayTask turns to Alipay's servers, which AppHarness's guard refuses
     * before any lookup; PayTask then hands back its failure map.
     */
    @Test
    public void alipayRunsPayTaskAndShowsItsResultMap() {
        OrderPayActivity pay = payScreen();
        // PayTask takes a call in the clock's first seconds for a repeat (5000); a phone has been on longer.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(10));
        // No method is chosen, so the test relies on the screen's preselected method taking the
        // Alipay path.
        tap(pay.findViewById(R.id.commit_tv));
        waitUntil(() -> ShadowToast.getTextOfLatestToast() != null);
        // The toast text begins with the result status taken from PayTask's map.
        assertTrue(ShadowToast.getTextOfLatestToast().startsWith("支付失败：resultStatus=4000"));
        // On failure the screen stays open and the order remains unpaid at status "1".
        assertFalse(pay.isFinishing());
        assertEquals("1", SERVER.orders.get(0).status);
    }
}

/*
 * Runs payments from doPay through the server's order to PayUI and beyond. pay starts a fixed
 * order and waits for PayUI. pick and clickAndIdle click, then let the looper run what the click
 * queued, because each step opens its next screen through posted work. The tests cover the sign-in
 * and adult guards, platform coins with a coupon and pay password, and then closing, Alipay and
 * web pay. Results are followed through server.orders, order status and the messages sent to
 * Unity.
 */
package com.syvonor.zg.ralleren;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.view.ViewGroup;

import com.game.sdk.config.GameApi;
import com.game.sdk.config.SdkUtil;
import com.game.sdk.ui.HintUI;
import com.game.sdk.ui.PayCoinUI;
import com.game.sdk.ui.PayUI;
import com.game.sdk.ui.ToastUI;
import com.game.sdk.ui.WebUI;
import com.game.sdk.view.CodeEditView;
import com.unity3d.player.UnityPlayer;

import org.junit.Test;

import platformstub.PlatformServer;

/** doPay -> order -> PayUI -> coins with pay password, Alipay, web pay; close and guards. */
public class PayJobTest extends AppTest {
    private PayUI pay() {
        // The fourth argument becomes the order's goodsName and the last its extension, as the
        // coins test reads back from server.orders.
        activity.doPay(60, 6, "p1", "Gems", "60 gems", "r1", 12, "Hero", "7", "S7", "3", "", "cp-data");
        return waitOpen(PayUI.class);
    }

    /** Clicks the index-th child of a PayUI list (0..3 = PLATPAY, GAMEPAY, ALIPAY, WXPAY; coupons C1, C2). */
    private void pick(PayUI ui, String layout, int index) {
        ((ViewGroup) view(ui, layout)).getChildAt(index).performClick();
        waitFor("screens", () -> true);
    }

    /** Clicks and lets the looper run what the click started. */
    private void clickAndIdle(Object ui, String id) {
        click(ui, id);
        waitFor("screens", () -> true);
    }

    @Test
    public void payNeedsSignInAndAnAdult() {
        launch();
        // Before any sign-in, doPay goes straight to onRechargeFailed.
        activity.doPay(60, 6, "p1", "Gems", "60 gems", "r1", 12, "Hero", "7", "S7", "3", "", "cp-data");
        waitFor("onRechargeFailed", () -> unitySent("onRechargeFailed") != null);

        // After signIn(false), doPay stops at the pay-not-allowed hint, and the server creates no
        // order.
        signIn(false);
        activity.doPay(60, 6, "p1", "Gems", "60 gems", "r1", 12, "Hero", "7", "S7", "3", "", "cp-data");
        waitFor("hint", () -> open(HintUI.class) != null);
        assertEquals(SdkUtil.getStringRes(activity, "game_sdk_order_pay_not"),
                text(open(HintUI.class), "game_sdk_hint_text"));
        assertTrue(server.orders.isEmpty());
    }

    @Test
    public void platformCoinsWithCouponAndPayPassword() {
        launch();
        PlatformServer.Account account = signIn(true);
        PayUI payUI = pay();
        PlatformServer.Order order = server.orders.get(0);
        assertEquals("Gems", order.content.get("goodsName"));
        assertEquals("cp-data", order.content.get("extension"));

        // Index 0 picks platform coins. Coupon index 1 (C2) is refused with the second coupon
        // hint, so index 0 (C1) is chosen instead.
        pick(payUI, "game_sdk_pay_layout", 0);
        pick(payUI, "game_sdk_pay_coupon_layout", 1);
        assertEquals(SdkUtil.getStringRes(activity, "game_sdk_order_pay_coupon_case_hint_2"), toast());
        pick(payUI, "game_sdk_pay_coupon_layout", 0);
        clickAndIdle(payUI, "game_sdk_pay_sure");
        PayCoinUI coinUI = waitOpen(PayCoinUI.class);
        // Confirming with coins replaces PayUI with PayCoinUI.
        assertNull(open(PayUI.class));

        CodeEditView password = (CodeEditView) view(coinUI, "game_sdk_pay_pwd");
        // A three-digit password is refused on the device with the pay-password hint; the
        // six-digit one goes on to complete the order.
        password.getEditText().setText("123");
        clickAndIdle(coinUI, "game_sdk_pay_sure");
        assertEquals(SdkUtil.getStringRes(activity, "game_sdk_order_pay_pwd_hint"), toast());
        password.getEditText().setText("123456");
        clickAndIdle(coinUI, "game_sdk_pay_sure");
        waitFor("onRechargeSucc", () -> unitySent("onRechargeSucc") != null);
        assertEquals("PAY_SUCCESS", order.status);
        assertEquals("C1", order.couponId);
        // coins is compared within 0.001: 95 is what the account holds after this purchase with
        // coupon C1.
        assertEquals(95, account.coins, 0.001);
    }

    @Test
    public void closeAlipayAndWebPay() {
        launch();
        signIn(true);
        // Closing PayUI reports onRechargeFailed with "0" and removes the screen.
        clickAndIdle(pay(), "game_sdk_pay_close");
        assertEquals("0", unitySent("onRechargeFailed"));
        assertNull(open(PayUI.class));

        // Messages are cleared so the unitySent checks below see only this second payment.
        UnityPlayer.messages.clear();
        PayUI payUI = pay();
        // Index 2 is Alipay; its answer here is the failure toast, and PayUI stays open for the
        // next choice.
        pick(payUI, "game_sdk_pay_layout", 2);
        clickAndIdle(payUI, "game_sdk_pay_sure");
        waitFor("Alipay answer", () -> open(ToastUI.class) != null);
        assertEquals(SdkUtil.getStringRes(activity, "game_sdk_order_pay_failure"), toast());

        pick(payUI, "game_sdk_pay_layout", 3);
        clickAndIdle(payUI, "game_sdk_pay_sure");
        // The second order, created when pay() opened PayUI again.
        PlatformServer.Order order = server.orders.get(1);
        Intent[] web = new Intent[1];
        // Started activities are taken one by one until one targets WebUI; any queued before it
        // are dropped.
        waitFor("WebUI", () -> {
            Intent next = shadowOf(activity).getNextStartedActivity();
            if (next != null && next.getComponent() != null
                    && WebUI.class.getName().equals(next.getComponent().getClassName())) {
                web[0] = next;
            }
            return web[0] != null;
        });
        assertTrue(web[0].getStringExtra("url").endsWith("/h5/pay?orderId=" + order.id));

        // No status query is sent while the web page is open. Marking the order paid and then
        // pausing and resuming the game sends one, keyed by the order id.
        assertTrue(server.requests(GameApi.payStatusUrl).isEmpty());
        order.status = "PAY_SUCCESS";
        game.pause().resume();
        waitFor("onRechargeSucc", () -> unitySent("onRechargeSucc") != null);
        assertEquals(order.id, server.requests(GameApi.payStatusUrl).get(0).params.get("id"));
        assertNull(unitySent("onRechargeFailed"));
        assertNull(open(PayUI.class));
    }
}

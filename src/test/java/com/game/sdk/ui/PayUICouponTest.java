/*
 * Opens PayUI with a fixed order and checks the rules for choosing a coupon by tapping the pay-way
 * and coupon rows. A coupon can be picked only after a pay way has been chosen, only if its
 * threshold does not exceed the amount due, and only if it lists the chosen pay way. A refusal
 * shows a ToastUI with a specific message and leaves selectedCouponId null, and changing the pay
 * way later drops a coupon that no longer fits.
 */
package com.game.sdk.ui;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Fragment;
import android.os.Looper;
import android.view.ViewGroup;

import com.game.sdk.Singletons;
import com.game.sdk.config.SdkUtil;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class PayUICouponTest {
    // Pay ways ALIPAY, PLATPAY; coupons: c1 (threshold 5, ALIPAY or GAMEPAY), c2 (threshold 20),
    // c3 (no pay types). The order needs 10.
    private static final String ORDER = "{\"orderId\":\"o1\",\"needPay\":\"10.00\",\"gameName\":\"g\","
            + "\"goodsName\":\"gem\",\"payTypes\":[{\"name\":\"A\",\"icon\":\"\",\"payType\":\"ALIPAY\"},"
            + "{\"name\":\"P\",\"icon\":\"\",\"payType\":\"PLATPAY\"}],\"orderInitCouponVOList\":["
            + "{\"id\":\"c1\",\"amount\":\"3\",\"consumThreshold\":5,\"payType\":\"ALIPAY,GAMEPAY\"},"
            + "{\"id\":\"c2\",\"amount\":\"8\",\"consumThreshold\":20,\"payType\":\"ALIPAY\"},"
            + "{\"id\":\"c3\",\"amount\":\"9\",\"consumThreshold\":0,\"payType\":\"\"}]}";

    private Activity activity;
    private PayUI payUI;

    @Before
    public void setUp() throws Exception {
        activity = Singletons.fresh();
        PayUI.open(activity, ORDER);
        idle();
        // open queues the fragment transaction, so the looper is idled before PayUI is looked up.
        payUI = (PayUI) find(PayUI.class);
    }

    private static void idle() {
        shadowOf(Looper.getMainLooper()).idle();
    }

    /**
     * Returns the last matching fragment, so the newest toast or screen wins when several are
     * attached.
     */
    private Fragment find(Class<?> cls) {
        Fragment found = null;
        for (Fragment f : activity.getFragmentManager().getFragments()) {
            if (cls.isInstance(f)) {
                found = f;
            }
        }
        return found;
    }

    /**
     * Taps the child at index in the container found by resource name, then idles so that any
     * toast it opens is attached.
     */
    private void click(String layout, int index) {
        ((ViewGroup) SdkUtil.findChildView(payUI.getView(), layout)).getChildAt(index).performClick();
        idle();
    }

    private void assertToast(String name) {
        ToastUI toast = (ToastUI) find(ToastUI.class);
        assertEquals(SdkUtil.getStringRes(activity, name), toast.getArguments().getString("msg"));
        // Dismissing the toast means a later find sees only newer toasts.
        toast.dismiss();
        idle();
    }

    @Test
    public void couponNeedsAPayWayFirst() {
        click("game_sdk_pay_coupon_layout", 0);
        assertToast("game_sdk_order_pay_coupon_case_hint_3");
        assertNull(payUI.selectedCouponId);
    }

    @Test
    public void couponAboveTheAmountDueIsRefused() {
        click("game_sdk_pay_layout", 0);
        // c2 needs 20 but the order needs only 10, so it is refused even though it lists the first
        // pay way.
        click("game_sdk_pay_coupon_layout", 1);
        assertToast("game_sdk_order_pay_coupon_case_hint");
        assertNull(payUI.selectedCouponId);
    }

    @Test
    public void couponMustListTheChosenPayWay() {
        click("game_sdk_pay_layout", 1);
        // c1 lists the first pay way and one other but not the second, so it is refused.
        click("game_sdk_pay_coupon_layout", 0);
        assertToast("game_sdk_order_pay_coupon_case_hint_2");
        // c3 lists no pay way; tapping it gives no toast yet selects nothing.
        click("game_sdk_pay_coupon_layout", 2);
        assertNull(find(ToastUI.class));
        assertNull(payUI.selectedCouponId);
    }

    @Test
    public void chosenCouponIsDroppedWhenThePayWayNoLongerFits() {
        click("game_sdk_pay_layout", 0);
        click("game_sdk_pay_coupon_layout", 0);
        assertEquals("c1", payUI.selectedCouponId);
        assertTrue(((ViewGroup) SdkUtil.findChildView(payUI.getView(), "game_sdk_pay_coupon_layout"))
                .getChildAt(0).isSelected());
        // Switching to the second pay way, which c1 does not list, clears the choice.
        click("game_sdk_pay_layout", 1);
        assertNull(payUI.selectedCouponId);
    }
}

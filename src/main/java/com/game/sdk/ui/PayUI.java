/*
 * Shows the payment screen for an order. It parses the order JSON from its arguments, lists the
 * payment methods and coupons that JSON contains, and lets the player pick one method and
 * optionally one coupon. Item click listeners receive this screen. The package-visible fields
 * selectedPayType, selectedCouponId and couponPayTypes hold the selection that showPayWays,
 * showCoupons and refreshCoupons read when redrawing. Confirming posts the chosen method and
 * coupon to the change-pay-type endpoint with OrderInfoCallback. After finishPay sets needRefresh,
 * each resume queries the pay status endpoint with PayStatusCallback. reportPurchase sends a
 * GameReportHelper purchase event and is also used by PayCoinUI.
 */
package com.game.sdk.ui;

import android.app.Activity;
import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.bytedance.applog.GameReportHelper;
import com.game.sdk.GameSDK;
import com.game.sdk.config.GameApi;
import com.game.sdk.config.SdkUtil;
import com.game.sdk.tool.IdCardUtil;
import com.game.sdk.tool.SdkUtils;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class PayUI extends AbsUI implements View.OnClickListener {

    // payment types
    static String alipayType = "ALIPAY";

    // payment scenarios
    public static String platPayType = "PLATPAY";// 平台币支付
    /**
     * Currency labels for reportPurchase: PayCoinUI passes platPayType for platform coins and
     * gamePayType for game coins.
     */
    public static String gamePayType = "GAMEPAY";// 游戏币支付
    private ImageView closeButton;
    private TextView payMoneyText;
    private TextView gameNameText;
    private TextView goodsNameText;
    private ImageView couponSwitch;
    private LinearLayout couponLayout;
    private LinearLayout payWayLayout;
    private TextView sureButton;
    /**
     * Empty until a method is picked. While it is empty, both confirming and opening the coupon
     * switch stop with a toast.
     */
    String selectedPayType = "";
    String orderJson;
    String orderId;
    /**
     * Parsed from the order's needPay string and shown as a float, so "6" is displayed as "6.0".
     */
    float needPay;

    /**
     * Pay types the chosen coupon accepts; refreshCoupons checks the selected method against it
     * with a substring test.
     */
    String couponPayTypes;
    /**
     * Id of the chosen coupon, or null. It is sent as usePlayerCouponId on confirm and used by
     * showCoupons to mark the matching item.
     */
    String selectedCouponId;
    private JSONArray couponList;
    private JSONArray payWayList;

    /**
     * Set only through finishPay; while it is true, every onResume shows the loading dialog and
     * queries the pay status.
     */
    boolean needRefresh = false;
    /**
     * Holds the inverse of the argument last passed to setSubmitting, so it is true while the
     * confirm button is disabled.
     */
    boolean submitting = false;

    /**
     * Creates a new screen for the given order JSON on each call; no existing instance is reused.
     */
    public static void open(Activity activity, String order) {
        PayUI payUI = new PayUI();
        Bundle data = new Bundle();
        data.putString("order", order);
        payUI.setArguments(data);
        payUI.show(activity);
    }

    /**
     * Sets needRefresh, so the order status is asked for each time the screen resumes.
     */
    static void finishPay(PayUI payUI, boolean refresh) {
        payUI.needRefresh = refresh;
    }

    /**
     * Never throws. A bad order JSON is only printed, and an unparseable needPay leaves the
     * reported value at 1.
     */
    public static void reportPurchase(String order, String currency, boolean success) {
        try {
            JSONObject json = new JSONObject(order);
            int value = 1;
            try {
                // The cast truncates to whole units, so needPay "6.99" is reported as 6.
                value = (int) Float.parseFloat(json.getString("needPay"));
            } catch (Exception ex) {
                ex.printStackTrace();
            }
            // Reports a single item with quantity 1 and the ¥ symbol; goodsName falls back to an
            // empty string when the order has none.
            GameReportHelper.onEventPurchase("道具", json.has("goodsName") ? json.getString("goodsName") : "", "1",
                    1, currency, "¥", success, value);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    @Override
    public final String getLayoutName() {
        return "game_sdk_ui_pay";
    }

    @Override
    public final void initViews(View v) {
        setCancelable(false);
        closeButton = (ImageView) SdkUtil.findChildView(v, "game_sdk_pay_close");
        closeButton.setOnClickListener(this);
        payMoneyText = (TextView) SdkUtil.findChildView(v, "game_sdk_pay_money");
        gameNameText = (TextView) SdkUtil.findChildView(v, "game_sdk_pay_game_name");
        goodsNameText = (TextView) SdkUtil.findChildView(v, "game_sdk_pay_goods_name");

        payWayLayout = (LinearLayout) SdkUtil.findChildView(v, "game_sdk_pay_layout");
        couponSwitch = (ImageView) SdkUtil.findChildView(v, "game_sdk_pay_coupon_switch");
        couponSwitch.setOnClickListener(this);
        couponLayout = (LinearLayout) SdkUtil.findChildView(v, "game_sdk_pay_coupon_layout");

        sureButton = (TextView) SdkUtil.findChildView(v, "game_sdk_pay_sure");
        sureButton.setOnClickListener(this);

        // A JSONException at any step skips everything after it; for example, a missing payTypes
        // key leaves both the payment list and the coupon list empty.
        try {
            orderJson = getArguments().getString("order");
            JSONObject json = new JSONObject(orderJson);
            orderId = json.getString("orderId");
            needPay = Float.parseFloat(json.getString("needPay"));
            payMoneyText.setText(needPay + "");
            gameNameText.setText(json.getString("gameName"));
            goodsNameText.setText(json.getString("goodsName"));
            // payment method
            payWayList = json.getJSONArray("payTypes");
            showPayWays();

            // coupon
            couponList = json.getJSONArray("orderInitCouponVOList");
            showCoupons();
        } catch (JSONException e) {
            e.printStackTrace();
        }
    }

    /**
     * Passing true enables confirming. Passing false disables the button and marks the screen as
     * submitting.
     */
    public final void setSubmitting(boolean enabled) {
        submitting = !enabled;
        sureButton.setEnabled(enabled);
    }

    public final void showPayWays() {
        try {
            if (payWayList != null) {
                // Cleared first so a redraw after the selection changes replaces the items instead
                // of appending duplicates.
                payWayLayout.removeAllViews();
                for (int i = 0; i < payWayList.length(); i++) {
                    View item = this.getActivity().getLayoutInflater().inflate(
                            SdkUtil.getLayoutId(getActivity(), "game_sdk_item_pay_way"), null);
                    JSONObject payWayJson = payWayList.getJSONObject(i);
                    ImageView iconView = (ImageView) item.findViewById(SdkUtil.getIdId(getActivity(), "game_sdk_item_icon"));
                    TextView nameView = (TextView) item.findViewById(SdkUtil.getIdId(getActivity(), "game_sdk_item_name"));
                    nameView.setText(payWayJson.getString("name"));
                    loadImage(iconView, payWayJson.getString("icon"));
                    String payType = payWayJson.getString("payType");
                    // Only the item whose payType equals selectedPayType is drawn as selected;
                    // with an empty selection, none is.
                    item.setSelected(payType.equals(selectedPayType));
                    // Each item's listener is given this screen and that item's payType.
                    item.setOnClickListener(new PayMethodClickListener(this, payType));

                    LinearLayout.LayoutParams layoutParams = new LinearLayout.LayoutParams(
                            LinearLayout.LayoutParams.WRAP_CONTENT,
                            LinearLayout.LayoutParams.WRAP_CONTENT);
                    // Items sit in a row with 10 dp of right spacing, converted to pixels.
                    layoutParams.rightMargin = SdkUtils.dipToPx(getActivity(), 10.0F);
                    item.setLayoutParams(layoutParams);
                    payWayLayout.addView(item);
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Any exception stops the drawing and is dropped without a log, unlike in showPayWays.
     */
    public final void showCoupons() {
        try {
            if (couponList != null) {
                couponLayout.removeAllViews();
                for (int i = 0; i < couponList.length(); i++) {
                    View item = getActivity().getLayoutInflater().inflate(
                            SdkUtil.getLayoutId(getActivity(), "game_sdk_item_coupon"), null);
                    JSONObject couponJson = couponList.getJSONObject(i);
                    String couponId = couponJson.getString("id");
                    // A null selectedCouponId matches no id, so no coupon is marked until one is
                    // chosen.
                    boolean selected = couponId.equals(selectedCouponId);
                    item.setSelected(selected);

                    TextView money = (TextView) item.findViewById(SdkUtil.getIdId(getActivity(),
                            "game_sdk_item_money"));
                    String amount = couponJson.getString("amount");
                    // DISCOUNT coupons show the amount followed by a discount suffix string; all
                    // others get a ¥ prefix, so a cash coupon with amount "5" shows "¥5".
                    money.setText(couponJson.has("type") && "DISCOUNT".equals(couponJson.getString("type"))
                            ? amount + SdkUtil.getStringRes(getActivity(), "game_sdk_order_pay_coupon_discount")
                            : ("¥" + amount));
                    TextView thresholdView = (TextView) item.findViewById(SdkUtil.getIdId(getActivity(),
                            "game_sdk_item_case"));
                    Double threshold = couponJson.getDouble("consumThreshold");
                    // A zero threshold shows the no-threshold text; any other value is formatted
                    // into the threshold string.
                    thresholdView.setText(threshold == 0 ? SdkUtil.getStringRes(getActivity(),
                            "game_sdk_order_pay_coupon_case_no") : SdkUtil.getFormattedString(getActivity(),
                            "game_sdk_order_pay_coupon_case", threshold));
                    String payType = couponJson.getString("payType");
                    ImageView selectView = (ImageView) item.findViewById(SdkUtil.getIdId(getActivity(),
                            "game_sdk_item_selected"));
                    selectView.setSelected(selected);
                    // The listener is given the coupon's threshold, accepted payType, id and
                    // amount.
                    item.setOnClickListener(new CouponClickListener(this, threshold, payType, couponId, amount));

                    LinearLayout.LayoutParams layoutParams = new LinearLayout.LayoutParams(
                            LinearLayout.LayoutParams.WRAP_CONTENT,
                            LinearLayout.LayoutParams.WRAP_CONTENT);
                    layoutParams.rightMargin = SdkUtils.dipToPx(getActivity(), 10.0F);
                    item.setLayoutParams(layoutParams);
                    couponLayout.addView(item);
                }
            }
        } catch (Exception e) {
        }
    }

    /**
     * Drops the chosen coupon only when couponPayTypes is set and does not contain
     * selectedPayType. For example, "ALIPAY" with the selection "PLATPAY" clears it and redraws;
     * an empty selection is always contained, so it keeps the coupon.
     */
    public final void refreshCoupons() {
        if (!IdCardUtil.isEmpty(couponPayTypes)) {
            if (!couponPayTypes.contains(selectedPayType)) {
                selectedCouponId = null;
                showCoupons();
            }
        }
    }

    @Override
    public void onClick(View v) {
        // Closing tells the game's pay callback, when one is set, that payment was cancelled, then
        // dismisses the screen.
        if (v.getId() == closeButton.getId()) {
            if (GameSDK.getInstance().getPayCallback() != null) {
                GameSDK.getInstance().getPayCallback().failure(
                        "取消支付");
            }
            dismiss();
        } else if (v.getId() == couponSwitch.getId()) {
            if (IdCardUtil.isEmpty(selectedPayType)) {
                ToastUI.show(getActivity(),
                        SdkUtil.getStringRes(getActivity(), "game_sdk_order_pay_coupon_case_hint_3"));
                return;
            }
            // The switch's tag stores its state as "0" for off and "1" for on. Any other tag,
            // including none, takes the else branch, so the first tap on an untagged switch turns
            // it off.
            if ("0".equals(v.getTag())) {
                // Turning the switch on with no coupons only shows a toast and leaves it off.
                if (couponList == null || couponList.length() == 0) {
                    ToastUI.show(getActivity(), SdkUtil.getStringRes(getActivity(), "game_sdk_order_pay_coupon_empty"));
                    return;
                }
                v.setTag("1");
                couponSwitch.setImageResource(SdkUtil.getDrawableId(getActivity(), "game_sdk_pay_switch_on"));
                couponLayout.setVisibility(View.VISIBLE);
            } else {
                v.setTag("0");
                couponSwitch.setImageResource(SdkUtil.getDrawableId(getActivity(), "game_sdk_pay_switch_off"));
                couponLayout.setVisibility(View.GONE);
            }
        } else {
            // Any other click is treated as confirm, and it needs a chosen pay method.
            if (IdCardUtil.isEmpty(selectedPayType)) {
                ToastUI.show(getActivity(), SdkUtil.getStringRes(getActivity(), "game_sdk_order_pay_way"));
                return;
            }
            // Disabled before posting so a repeated tap does not post again.
            setSubmitting(false);
            // Sends selectedCouponId as it stands, which is null when no coupon was chosen.
            GameApi.buildPost(GameApi.changeOrderPayTypeUrl)
                    .addParam("orderId", orderId)
                    .addParam("payType", selectedPayType)
                    .addParam("usePlayerCouponId", selectedCouponId)
                    .execute(new OrderInfoCallback(this));
        }
    }

    @Override
    public void onResume() {
        super.onResume();
        // Nothing is queried until finishPay has set needRefresh, so resuming a freshly opened
        // screen sends no request.
        if (needRefresh) {
            LoadingUI.showLoading(getActivity());
            GameApi.buildGet(GameApi.payStatusUrl)
                    .addParam("id", orderId)
                    .execute(new PayStatusCallback(this));
        }
    }
}

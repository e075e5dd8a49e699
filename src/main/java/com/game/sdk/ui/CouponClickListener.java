/*
 * Checks a tapped coupon against the current PayUI order and payment method, then records it as
 * the selected coupon and redraws the coupon list. The checks run in a fixed order and the first
 * one that fails stops the click with a toast, or silently when the coupon lists no methods.
 */
package com.game.sdk.ui;

import android.view.View;

import com.game.sdk.config.SdkUtil;
import com.game.sdk.tool.IdCardUtil;

final class CouponClickListener implements View.OnClickListener {

    private PayUI payUI;
    private Double couponAmount;
    private String applicableMethods;
    private String couponId;
    private String couponRate;

    CouponClickListener(PayUI payUI, Double couponAmount, String applicableMethods, String couponId, String couponRate) {
        this.payUI = payUI;
        this.couponAmount = couponAmount;
        this.applicableMethods = applicableMethods;
        this.couponId = couponId;
        this.couponRate = couponRate;
    }

    @Override
    public final void onClick(View v) {
        // A zero or negative amount skips this check; a coupon worth 10 on an order needing 8 is
        // refused.
        if (couponAmount > 0 && couponAmount > payUI.needPay) {
            ToastUI.show(payUI.getActivity(), SdkUtil.getStringRes(payUI.getActivity(), "game_sdk_order_pay_coupon_case_hint"));
            return;
        }
        if (IdCardUtil.isEmpty(payUI.selectedPayType)) {
            ToastUI.show(payUI.getActivity(), SdkUtil.getStringRes(payUI.getActivity(), "game_sdk_order_pay_coupon_case_hint_3"));
            return;
        }
        if (IdCardUtil.isEmpty(applicableMethods)) {
            return;
        }
        // This is a substring match on the method list, so "alipay" matches within
        // "alipay,wechat".
        if (!applicableMethods.contains(payUI.selectedPayType)) {
            ToastUI.show(payUI.getActivity(), SdkUtil.getStringRes(payUI.getActivity(), "game_sdk_order_pay_coupon_case_hint_2"));
            return;
        }
        payUI.selectedCouponId = couponId;
        payUI.couponPayTypes = applicableMethods;
        Float.parseFloat(couponRate);
        payUI.showCoupons();
    }
}

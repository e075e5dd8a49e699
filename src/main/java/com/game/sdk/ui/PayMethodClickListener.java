package com.game.sdk.ui;

import android.view.View;

final class PayMethodClickListener implements View.OnClickListener {

    private PayUI payUI;
    private String method;

    PayMethodClickListener(PayUI payUI, String method) {
        this.payUI = payUI;
        this.method = method;
    }

    @Override
    public final void onClick(View v) {
        // Clicks are ignored while an order is being submitted, so the chosen method cannot change
        // mid-request.
        if (payUI.submitting) {
            return;
        }
        payUI.selectedPayType = method;
        payUI.showPayWays();
        payUI.refreshCoupons();
    }
}

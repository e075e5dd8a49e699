/*
 * Runnable that always calls finish on the page's activity, unlike WebJsDismissTask, which checks
 * isDialog first.
 */
package com.game.sdk.tool;

/**
 * Page asked to close: finishes the web activity.
 */
final class WebJsFinishTask implements Runnable {

    private WebJs webJs;

    WebJsFinishTask(WebJs webJs) {
        this.webJs = webJs;
    }

    @Override
    public final void run() {
        webJs.activity.finish();
    }
}

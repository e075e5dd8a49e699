/*
 * Tests WebUI and the profile centre's web view through the androidInject JavaScript bridge,
 * calling the WebJs object directly as page script would. It checks which URLs the sign-in links
 * open. It also checks that https navigation stays inside the page while an app-scheme link goes
 * to another app and finishes the page. Finally it checks how close, payment and a rejected token
 * (token401) behave in a page of its own compared with the embedded centre.
 */
package com.syvonor.zg.ralleren;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.webkit.WebView;
import android.webkit.WebViewClient;

import com.game.sdk.Singletons;
import com.game.sdk.config.GameApi;
import com.game.sdk.config.SdkUtil;
import com.game.sdk.tool.WebJs;
import com.game.sdk.ui.HintUI;
import com.game.sdk.ui.ProfileUI;
import com.game.sdk.ui.SignUI;
import com.game.sdk.ui.WebUI;
import com.game.sdk.view.FloatingManager;

import org.junit.Test;
import org.robolectric.Robolectric;

/**
 * WebUI pages (agreement, forgot password) with the page's androidInject bridge, called
 * here as the page would; app-scheme links go to other apps.
 */
public class WebJobTest extends AppTest {
    private static WebView web(WebUI page) {
        return page.findViewById(SdkUtil.getIdId(page, "game_sdk_web"));
    }

    @Test
    public void signInPagesOpenInWebUI() {
        SignUI sign = openSignUI();
        click(sign, "game_sdk_sign_agreement_name");
        // The link starts WebUI as a new activity, and its url extra is read here and replayed
        // below to build the page.
        Intent agreement = shadowOf(activity).getNextStartedActivity();
        assertEquals(GameApi.userAgreementUrl(), agreement.getStringExtra("url"));
        click(sign, "game_sdk_sign_pwd_forget");
        Intent forgot = shadowOf(activity).getNextStartedActivity();
        assertEquals(GameApi.findByOrderUrl(), forgot.getStringExtra("url"));

        // Building WebUI from the captured intent replays what the system would start.
        WebUI page = Robolectric.buildActivity(WebUI.class, agreement).setup().get();
        WebView web = web(page);
        // The page loads the agreement URL with the token appended.
        assertTrue(shadowOf(web).getLastLoadedUrl().startsWith(GameApi.userAgreementUrl() + "&token="));
        ((WebJs) shadowOf(web).getJavascriptInterface("androidInject")).close();
        waitFor("page closed", page::isFinishing);

        page = Robolectric.buildActivity(WebUI.class, forgot).setup().get();
        web = web(page);
        WebViewClient client = shadowOf(web).getWebViewClient();
        // false keeps https navigation inside the WebView; true means the page dealt with the link
        // itself, here by starting another activity and finishing.
        assertFalse(client.shouldOverrideUrlLoading(web, "https://localhost:18443/h5/#/next"));
        assertFalse(page.isFinishing());
        assertTrue(client.shouldOverrideUrlLoading(web, "weixin://wap/pay?prepayid=1"));
        assertEquals("weixin://wap/pay?prepayid=1", shadowOf(page).getNextStartedActivity().getDataString());
        assertTrue(page.isFinishing());
    }

    @Test
    public void bridgeInTheUserCentre() {
        launch();
        signIn(true);
        ((android.view.View) Singletons.get(FloatingManager.getInstance(activity), "floatingView")).performClick();
        ProfileUI profile = waitOpen(ProfileUI.class);
        waitFor("profile loaded", () -> server.requests(GameApi.h5PlayerInfoUrl).size() == 1);
        WebJs js = (WebJs) shadowOf((WebView) view(profile, "game_sdk_profile_web")).getJavascriptInterface("androidInject");

        // Changing the mobile number on the server and then calling userInfoUpdate shows that the
        // client fetches player info again.
        server.account("player1").mobile = "13900000009";
        js.userInfoUpdate();
        waitFor("profile reloaded", () -> "13900000009".equals(SdkUtil.getAccountInfo().mobile));
        js.alipay("out_trade_no=SO1&total_amount=6.00"); // the stand-in Alipay answers unpaid
        assertEquals(SdkUtil.getStringRes(activity, "game_sdk_order_pay_failure"), toast());
        js.close(); // the centre is no page of its own: nothing closes
        waitFor("a while", () -> true);
        assertFalse(activity.isFinishing());
        assertTrue(open(ProfileUI.class) != null);

        js.token401();
        HintUI hint = waitOpen(HintUI.class);
        assertEquals(SdkUtil.getStringRes(activity, "game_sdk_sign_401"), text(hint, "game_sdk_hint_text"));
        assertNull(open(ProfileUI.class));
        assertNull(SdkUtil.getToken());
        assertEquals("0", unitySent("onLogoutCallBack"));
    }

    @Test
    public void tokenRejectedByAPageOverTheGame() {
        launch();
        signIn(true);
        WebUI.show(activity, "", GameApi.notifyPayPswUrl());
        background(); // the page covers the game
        WebUI page = Robolectric.buildActivity(WebUI.class, shadowOf(activity).getNextStartedActivity()).setup().get();
        ((WebJs) shadowOf(web(page)).getJavascriptInterface("androidInject")).token401();
        waitFor("page closed", page::isFinishing);
        assertNull(SdkUtil.getToken());
        assertEquals("0", unitySent("onLogoutCallBack"));
        // The 401 hint is looked for only after the game resumes, since the page was covering the
        // game when the token was rejected.
        game.restart().resume();
        assertEquals(SdkUtil.getStringRes(activity, "game_sdk_sign_401"), text(waitOpen(HintUI.class), "game_sdk_hint_text"));
    }
}

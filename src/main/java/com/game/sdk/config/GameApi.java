/*
 * Central HTTP layer. init loads the API domain, the H5 domain, the debug flag and the sdk
 * identifiers from string and bool resources, and each endpoint constant is a path that gets one
 * of those domains put in front when it is used. buildGet and buildPost start a
 * ParamRequestBuilder, and every request, including pay and report, runs as an AsyncTask on the
 * one shared executor. pay keeps a static payTask that blocks new orders until PayOrderCallback or
 * the error path resets it. init must run first, or string concatenation yields URLs beginning
 * with the text null.
 */
package com.game.sdk.config;

import android.app.Activity;
import android.os.AsyncTask;

import com.game.sdk.callback.Callback;
import com.game.sdk.callback.RealNameCallBack;
import com.game.sdk.data.GamePay;
import com.game.sdk.data.GameRole;
import com.game.sdk.data.UserInfo;
import com.game.sdk.tool.IdCardUtil;
import com.game.sdk.tool.NameValuePair;
import com.game.sdk.tool.SdkUtils;
import com.game.sdk.ui.HintUI;
import com.game.sdk.ui.LoadingUI;

import java.util.ArrayList;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

import org.json.JSONObject;

/**
 * 游戏平台api
 */
@SuppressWarnings("ALL")
public final class GameApi {
    /**
     * Prefix for every API path; set only by init.
     */
    private static String apiDomain;
    /**
     * Prefix for the H5 page URLs built below and in resolveUrl.
     */
    private static String h5Domain;
    private static String playerCenterPath = "/samplegame-player-center/";
    private static String gameCenterPath = "/samplegame-game-center/";
    private static String channelCenterPath = "/samplegame-channel-center/";
    private static String orderCenterPath = "/samplegame-order-center/";
    public static boolean debug;
    public static String sdkId;
    public static String sdkType;
    public static String sdkKey;
    public static String sdkChannel;

    /**
     * Paths are relative; buildGet, buildPost, pay and report put apiDomain in front of them at
     * call time.
     */
    public static final String initImgUrl = gameCenterPath + "sdk/game/getInitImg/";
    public static final String checkMtcUrl = gameCenterPath + "sdk/game/checkMtc";
    public static final String packageUpdateUrl = channelCenterPath + "sdk/channel/v1/sdkPackageUpdate";
    public static final String latestNoticeUrl = gameCenterPath + "sdk/game/latestSystemNotice";

    public static final String deviceUrl = playerCenterPath + "v1/sdk/player/device";
    public static final String loginCheckUrl = playerCenterPath + "/v2/sdk/player/login/check";
    public static final String smsCommUrl = playerCenterPath + "v2/sdk/player/mobile/sms/vc_comm";
    public static final String smsMmUrl = playerCenterPath + "v2/sdk/player/mobile/sms/vc_mm";
    public static final String smsMppUrl = playerCenterPath + "v2/sdk/player/mobile/sms/vc_mpp";
    public static final String validateSmsUrl = playerCenterPath + "v1/sdk/player/validate/sms";
    public static final String registerUrl = playerCenterPath + "v1/sdk/player/register";
    public static final String smsLoginUrl = playerCenterPath + "v1/sdk/player/login/sms";
    public static final String smsLoginAltUrl = playerCenterPath + "v1/sdk/player/login/sms";
    public static final String passwordLoginUrl = playerCenterPath + "v1/sdk/player/login/password";
    public static final String autoLoginUrl = playerCenterPath + "v1/sdk/player/login/auto";
    public static final String h5PlayerInfoUrl = playerCenterPath + "v1/h5/player/info";
    private static String roleUrl = playerCenterPath + "v1/sdk/player/role";
    public static final String certUrl = playerCenterPath + "v1/sdk/player/cert";
    public static final String mobileBindUrl = playerCenterPath + "v1/sdk/player/mobile/bind";
    public static final String mobileActiveUrl = playerCenterPath + "v1/sdk/player/mobile/active";
    private static String orderInitUrl = orderCenterPath + "sdk/order/v3/init";
    public static final String changeOrderPayTypeUrl = orderCenterPath + "sdk/order/changeOrderPayType";
    public static final String orderNotifyUrl = orderCenterPath + "sdk/order/notify";
    public static final String timeoutUrl = playerCenterPath + "v1/sdk/player/timeout";
    public static final String dynamicMenuUrl = gameCenterPath + "sdk/game/getDynamicMenuList";
    private static String realNameQueryUrl = playerCenterPath + "v1/sdk/player/queryRealName";
    public static final String payStatusUrl = orderCenterPath + "sdk/order/payStatus";

    /**
     * The H5 page URLs are methods rather than constants because h5Domain is known only after
     * init; a field evaluated at class load would capture null.
     */
    public static final String userAgreementUrl() {
        return h5Domain + "/#/agreement/index?agreeType=USER";
    }

    public static final String privacyUrl() {
        return h5Domain + "/#/agreement/index?agreeType=PRIVACY";
    }

    public static final String setUpInfoUrl() {
        return h5Domain + "/#/setUpInfo/index";
    }

    public static final String walletUrl() {
        return h5Domain + "/#/wallet/index";
    }

    public static final String notifyPayPswUrl() {
        return h5Domain + "/#/safeCenter/notifyPayPsw";
    }

    public static final String findByOrderUrl() {
        return h5Domain + "/#/safeCenter/findByOrder";
    }

    public static final String helpUrl() {
        return h5Domain + "/#/help/index";
    }

    /**
     * Empty values and anything not starting with http are treated as H5-relative and get the
     * prefix. For example, /#/help/index becomes h5Domain followed by that path, while an absolute
     * http or https address is returned unchanged.
     */
    public static final String resolveUrl(String url) {
        if (IdCardUtil.isEmpty(url) || !url.startsWith("http")) {
            return h5Domain + url;
        }
        return url;
    }

    /**
     * Ten worker threads are shared by every request in the SDK, so at most ten calls run at once
     * and the rest wait in the queue.
     */
    public static ExecutorService executor = Executors.newFixedThreadPool(10);

    /**
     * A missing resource gives an empty string or false, because the SdkUtil lookups swallow
     * errors.
     */
    public static void init(Activity context) {
        apiDomain = SdkUtil.getStringRes(context, "game_sdk_api_domain");
        h5Domain = SdkUtil.getStringRes(context, "game_sdk_h5_domain");
        debug = SdkUtil.getBoolRes(context, "game_sdk_debug");
        sdkId = SdkUtil.getStringRes(context, "game_sdk_sdk_id");
        sdkType = SdkUtil.getStringRes(context, "game_sdk_sdk_type");
        sdkKey = SdkUtil.getStringRes(context, "game_sdk_sdk_key");
        sdkChannel = SdkUtil.getStringRes(context, "game_sdk_sdk_channel");
    }

    public static ParamRequestBuilder buildGet(String path) {
        return new ParamRequestBuilder(apiDomain + path, "get");
    }

    public static ParamRequestBuilder buildPost(String path) {
        return new ParamRequestBuilder(apiDomain + path, "post");
    }

    /**
     * Non-null while an order request is in flight; PayOrderCallback clears it on either outcome,
     * and the catch block below clears it on error.
     */
    static AsyncTask payTask;

    /**
     * The checks run in order. No token fails with the not-signed-in message, and no certification
     * fails with the auth message. A player who is neither adult nor verified gets a hint dialog
     * and no callback at all.
     */
    public static void pay(Activity activity, GamePay gamePay, Callback callback) {
        if (SdkUtil.getToken() == null) {
            callback.failure(SdkUtil.getStringRes(activity, "game_sdk_sign_no"));
            return;
        }
        UserInfo userInfo = SdkUtil.getAccountInfo();
        if (!userInfo.setCert) {
            callback.failure(SdkUtil.getStringRes(activity, "game_sdk_auth_no"));
            return;
        }
        if (!userInfo.adult && !userInfo.verified) {
            HintUI.showButtonMessage(activity, SdkUtil.getStringRes(activity, "game_sdk_order_pay_not"), true);
            return;
        }
        // A second pay while an order is pending returns here without any callback, so only one
        // order request runs at a time.
        if (payTask != null) return;
        LoadingUI.showLoading(activity);
        // All order fields go into one JSON object, which is AES-encrypted and sent as the single
        // form field content; goodsNum is sent both as goodsNum and as num.
        JSONObject param = new JSONObject();
        try {
            param.put("goodsId", gamePay.getGoodsId());
            param.put("goodsName", gamePay.getGoodsName());
            param.put("goodsPrice", gamePay.getGoodsPrice());
            param.put("goodsNum", gamePay.getGoodsNum());
            param.put("goodsDesc", gamePay.getGoodsDesc());
            param.put("extension", gamePay.getExtension());
            param.put("serverId", gamePay.getServerId());
            param.put("serverName", gamePay.getServerName());
            param.put("roleId", gamePay.getRoleId());
            param.put("roleName", gamePay.getRoleName());
            param.put("roleLevel", gamePay.getRoleLevel());
            param.put("remarks", gamePay.getRemarks());
            param.put("packageName", SdkUtils.getPackageInfo(activity).packageName);
            param.put("sourceType", "SDK");
            param.put("appOs", "Android");
            param.put("ip", SdkUtils.getIpAddress(activity));
            param.put("orderAction", "CONSUME");
            param.put("num", gamePay.getGoodsNum());
            param.put("channelCode", SdkUtil.getChannel());
            param.put("gameCode", SdkUtil.getGameCode());
            String content = SdkUtil.encryptAes(param.toString());
            payTask = new HttpPostTask(apiDomain + orderInitUrl, new PayOrderCallback(activity, callback)).executeOnExecutor(
                    executor, new NameValuePair("content", content));
        } catch (Exception e) {
            // Any error while building, encrypting or submitting clears the loading state and the
            // pending marker so a later pay can run, then reports the order-failure message.
            LoadingUI.hideLoading();
            GameApi.payTask = null;
            e.printStackTrace();
            callback.failure(SdkUtil.getStringRes(activity, "game_sdk_order_failure"));
        }
    }

    /**
     * A GET with no parameters; RealNameResultCallback turns the response into cert and age for
     * the caller.
     */
    public static void queryRealName(RealNameCallBack back) {
        buildGet(GameApi.realNameQueryUrl)
                .execute(new RealNameResultCallback(back));
    }


    /**
     * Sends the role fields as plain form pairs, while pay encrypts its fields. No callback is
     * passed, so the caller never learns the outcome.
     */
    public static void report(GameRole gameRole) {
        ArrayList<NameValuePair> arrayList = new ArrayList<>();
        arrayList.add(new NameValuePair("serverId", gameRole.getServerID()));
        arrayList.add(new NameValuePair("roleId", gameRole.getRoleID()));
        arrayList.add(new NameValuePair("roleName", gameRole.getRoleName()));
        arrayList.add(new NameValuePair("roleLevel", gameRole.getRoleLevel()));
        arrayList.add(new NameValuePair("serverName", gameRole.getServerName()));
        arrayList.add(new NameValuePair("vipLevel", gameRole.getVip()));
        arrayList.add(new NameValuePair("roleGender", gameRole.getRoleGender()));
        arrayList.add(new NameValuePair("osType", "Android"));
        new HttpPostTask(apiDomain + roleUrl, null).executeOnExecutor(executor,
                arrayList.toArray(new NameValuePair[arrayList.size()]));
    }


}

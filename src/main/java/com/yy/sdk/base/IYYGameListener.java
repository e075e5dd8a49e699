/*
 * Set on RalleRen through setSDKListener; login and switch results arrive as the raw JSON string
 * before onAuthResult gets the parsed token, and onLogout comes after the token is cleared.
 */
package com.yy.sdk.base;

import com.yy.sdk.ProductQueryResult;
import com.yy.sdk.YYOrder;
import com.yy.sdk.verify.URealNameInfo;
import com.yy.sdk.verify.UToken;

import java.util.List;

/**
 * Receives every result RalleRen passes on from the channel.
 */
public interface IYYGameListener {

    void onResult(int code, String msg);

    void onAuthResult(UToken authResult);

    void onProductQueryResult(List<ProductQueryResult> result);

    void onRealNameResult(URealNameInfo realNameInfo);

    void onLogout();

    void onSwitchAccount();

    void onSwitchAccount(String switchUserInfo);

    void onLoginResult(String loginUserInfo);

    void onSinglePayResult(int resultCode, YYOrder orderInfo);
}

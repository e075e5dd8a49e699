/*
 * Game-side callback for results such as init, login, pay and logout; here login and switch
 * results come as a parsed UToken, not a raw string.
 */
package com.yy.sdk.platform;

import com.yy.sdk.ProductQueryResult;
import com.yy.sdk.YYOrder;
import com.yy.sdk.verify.URealNameInfo;
import com.yy.sdk.verify.UToken;

import java.util.List;

/**
 * 游戏接收SDK结果的接口，由 YYPlatform.init 传入
 */
public interface YYInitListener {

    void onDestroy();

    void onInitResult(int code, String msg);

    void onLoginResult(int code, UToken uToken);

    void onLogout();

    void onPayResult(int code, String msg);

    void onProductQueryResult(List<ProductQueryResult> list);

    void onSwitchAccount(UToken uToken);

    void onResult(int code, String msg);

    void onRealnameResult(URealNameInfo uRealNameInfo);

    void onSinglePayResult(int code, YYOrder order);
}

/*
 * Single entry point a game calls for init, login, payment, account, real-name and protocol
 * features, placed on top of the shared SDK core and the YYUser and YYPay plugins. init must come
 * first: it registers one listener that turns every SDK event into calls on the game's
 * YYInitListener, mostly posted to the main thread. Most other methods post a plugin call to the
 * main thread and return at once, with results coming back through that listener. The
 * isSwitchAccount flag links calls: the login and switch-account info callbacks set it, and
 * onAuthResult reads it to decide whether a token means a normal login or an account switch.
 */
package com.yy.sdk.platform;

import android.app.Activity;
import android.text.TextUtils;

import com.yy.sdk.PayParams;
import com.yy.sdk.ProductQueryResult;
import com.yy.sdk.UserExtraData;
import com.yy.sdk.RalleRen;
import com.yy.sdk.YYOrder;
import com.yy.sdk.base.IYYGameListener;
import com.yy.sdk.log.Log;
import com.yy.sdk.permission.YYAutoPermission;
import com.yy.sdk.permission.YYProtocolActivity;
import com.yy.sdk.plugin.YYPay;
import com.yy.sdk.plugin.YYUser;
import com.yy.sdk.verify.URealNameInfo;
import com.yy.sdk.verify.UToken;

import java.util.List;

/**
 * 统一SDK的封装,第三方游戏可以适用此封装后的接口
 */
public class YYPlatform {
    private static YYPlatform instance;

    private YYPlatform() {
    }

    /**
     * Lazily creates the single instance on first call.
     */
    public static YYPlatform getInstance() {
        if (instance == null) {
            instance = new YYPlatform();
        }
        return instance;
    }

    /**
     * 游戏退出接口，渠道不支持退出时直接回调 YYExitListener
     *
     * @param callback
     */
    public void exitSDK(final YYExitListener callback) {
        // If the channel plugin supports "exit" it handles the exit itself; otherwise the game's
        // callback is told to exit directly; with no support and a null callback nothing happens.
        RalleRen.getInstance().runOnMainThread(new Runnable() {
            @Override
            public void run() {
                if (YYUser.getInstance().isSupport("exit")) {
                    YYUser.getInstance().exit();
                } else if (callback != null) {
                    callback.onGameExit();
                }
            }
        });
    }

    /**
     * SDK初始化接口，游戏开发者必须覆写YYInitListener接口并传入本接口
     *
     * @param activity
     * @param callback
     */
    public void init(final Activity activity, final YYInitListener callback) {
        // A null callback aborts init, since every SDK event would otherwise have nowhere to go.
        if (callback == null) {
            Log.d("RalleRen","YYInitListener must be not null.");
            return;
        }
        try {
            // Registered before RalleRen.init so results raised during init and onCreate already
            // reach callback.
            RalleRen.getInstance().setSDKListener(new IYYGameListener() {
                @Override
                public void onResult(final int code, final String msg) {
                    Log.d("RalleRen", "onResult.code:" + code + ";msg:" + msg);
                    // Result codes are switched on after posting to the main thread, so the game's
                    // callbacks for these events run there.
                    RalleRen.getInstance().runOnMainThread(new Runnable() {
                        @Override
                        public void run() {
                            switch (code) {
                                // Codes 1 and 2 go to onInitResult; 2 is also what the catch block
                                // below uses when init throws.
                                case 1:
                                    callback.onInitResult(1, msg);
                                    break;
                                case 2:
                                    callback.onInitResult(2, msg);
                                    break;
                                // Login result 5 carries no token; the same code is used in
                                // onAuthResult when authentication fails.
                                case 5:
                                    callback.onLoginResult(5, null);
                                    break;
                                // Pay codes 10, 11 and 33 report the order ID of the current pay
                                // parameters, or an empty string if none are held.
                                case 10: {
                                    PayParams payData = YYPay.getInstance().getCurrPayParams();
                                    String orderReceipt = "";
                                    if (payData != null) {
                                        orderReceipt = payData.getOrderID();
                                    }
                                    callback.onPayResult(10, orderReceipt);
                                    break;
                                }
                                case 11: {
                                    PayParams payData = YYPay.getInstance().getCurrPayParams();
                                    String orderReceipt = "";
                                    if (payData != null) {
                                        orderReceipt = payData.getOrderID();
                                    }
                                    callback.onPayResult(11, orderReceipt);
                                    break;
                                }
                                case 40:
                                    callback.onDestroy();
                                    break;
                                //实名结果,在线时间大于0时视为已实名
                                case 27:
                                    try {
                                        int passTime = Integer.parseInt(msg);
                                        callback.onRealnameResult(new URealNameInfo(2, passTime > 0, passTime));
                                    } catch (Exception e) {
                                        e.printStackTrace();
                                    }
                                    break;
                                case 29:
                                    try {
                                        int onlineTime = Integer.parseInt(msg);
                                        callback.onRealnameResult(new URealNameInfo(1, onlineTime > 0, onlineTime));
                                    } catch (Exception e) {
                                        e.printStackTrace();
                                    }
                                    break;
                                case 33: {
                                    PayParams payData = YYPay.getInstance().getCurrPayParams();
                                    String payReceipt = "";
                                    if (payData != null) {
                                        payReceipt = payData.getOrderID();
                                    }
                                    callback.onPayResult(33, payReceipt);
                                    break;
                                }
                                // Codes 34 and 35 pass msg through unchanged instead of an order
                                // ID.
                                case 34:
                                    callback.onPayResult(34, msg);
                                    break;
                                case 35:
                                    callback.onPayResult(35, msg);
                                    break;
                                // Any code not listed reaches the game's generic onResult.
                                default:
                                    callback.onResult(code, msg);
                            }
                        }
                    });
                }

                @Override
                public void onAuthResult(final UToken authResult) {
                    RalleRen.getInstance().runOnMainThread(new Runnable() {
                        @Override
                        public void run() {
                            try {
                                // A flag set earlier by the switch-account info callback routes
                                // this token to onSwitchAccount; a failed switch is only logged
                                // and the game gets no callback.
                                if (isSwitchAccount) {
                                    if (authResult.isSuc()) {
                                        callback.onSwitchAccount(authResult);
                                    } else {
                                        Log.e("RalleRen", "switch account auth failed.");
                                    }
                                    return;
                                }


                                // Normal login: failure reports code 5 with no token, success
                                // reports code 4 with the token.
                                if (!authResult.isSuc()) {
                                    callback.onLoginResult(5, null);
                                    return;
                                }
                                callback.onLoginResult(4, authResult);
                            } catch (Exception e) {
                                e.printStackTrace();
                            }
                        }
                    });
                }


                // Unlike most events, this one and the real-name and single-pay callbacks below
                // call the game directly on the calling thread instead of posting to the main
                // thread.
                @Override
                public void onProductQueryResult(final List<ProductQueryResult> result) {
                    // A null list is logged and dropped, so the game gets no callback.
                    if (result == null) {
                        Log.e("RalleRen", "product query result with null. ");
                        return;
                    }
                    Log.d("RalleRen", "product query result:" + result.size());
                    callback.onProductQueryResult(result);

                }

                @Override
                public void onRealNameResult(URealNameInfo realNameInfo) {
                    callback.onRealnameResult(realNameInfo);
                }

                @Override
                public void onLogout() {
                    RalleRen.getInstance().runOnMainThread(new Runnable() {
                        @Override
                        public void run() {
                            callback.onLogout();
                        }
                    });
                }

                // A switch-account notice without user info is passed to the game as a logout.
                @Override
                public void onSwitchAccount() {
                    RalleRen.getInstance().runOnMainThread(new Runnable() {
                        @Override
                        public void run() {
                            callback.onLogout();
                        }
                    });
                }

                @Override
                public void onSwitchAccount(String switchUserInfo) {
                    Log.d("RalleRen", "SDK 切换帐号并登录成功,不用做处理，在onAuthResult中处理登录成功, 参数如下:");
                    Log.d("RalleRen", switchUserInfo);
                    // Must arrive before onAuthResult for the following token to be treated as an
                    // account switch.
                    isSwitchAccount = true;
                }

                @Override
                public void onLoginResult(String loginUserInfo) {
                    Log.d("RalleRen", "SDK 登录成功,不用做处理，在onAuthResult中处理登录成功, 参数如下:");
                    Log.d("RalleRen", loginUserInfo);
                    // Clears the flag so the next token is handled as a normal login.
                    isSwitchAccount = false;
                }

                @Override
                public void onSinglePayResult(int resultCode, YYOrder orderInfo) {
                    callback.onSinglePayResult(resultCode, orderInfo);
                }
            });

            // init runs before onCreate; a failure in either is reported as onInitResult(2,
            // message) by the catch below.
            RalleRen.getInstance().init(activity);

            RalleRen.getInstance().onCreate();
        } catch (Exception e) {
            callback.onInitResult(2, e.getMessage());
            Log.e("RalleRen","init failed.",e);
            e.printStackTrace();
        }
    }

    /**
     * 游戏登录接口
     *
     * @param activity
     */
    public void login(final Activity activity) {
        // The activity is stored before the login is posted, so the plugin runs with the caller's
        // current activity.
        RalleRen.getInstance().setContext(activity);
        RalleRen.getInstance().runOnMainThread(new Runnable() {
            @Override
            public void run() {
                YYUser.getInstance().login();
            }
        });
    }

    /**
     * 自定义登录接口
     *
     * @param activity
     * @param loginType
     */
    public void loginCustom(final Activity activity,final String loginType) {
        RalleRen.getInstance().setContext(activity);
        RalleRen.getInstance().runOnMainThread(new Runnable() {
            @Override
            public void run() {
                // Falls back to the default login, dropping loginType, when the channel lacks
                // custom login.
                if(YYUser.getInstance().isSupport("loginCustom"))
                    YYUser.getInstance().login(loginType);
                else
                    YYUser.getInstance().login();
            }
        });
    }

    /**
     * 支付接口，需要传入pay data
     * @param activity
     * @param data
     */
    public void pay(final Activity activity, final PayParams data) {
        // As with login, the activity is stored first; the result comes back through the
        // listener's pay codes.
        RalleRen.getInstance().setContext(activity);
        RalleRen.getInstance().runOnMainThread(new Runnable() {
            @Override
            public void run() {
                YYPay.getInstance().pay(data);
            }
        });
    }

    /**
     * 游戏Logout接口
     */
    public void logout() {
        RalleRen.getInstance().runOnMainThread(new Runnable() {
            @Override
            public void run() {
                // Does nothing when the channel does not support logout, and the game gets no
                // callback.
                if (YYUser.getInstance().isSupport("logout"))
                    YYUser.getInstance().logout();
            }
        });

    }

    /**
     * 打开用户中心
     */
    public void showAccountCenter() {
        RalleRen.getInstance().runOnMainThread(new Runnable() {
            @Override
            public void run() {
                if (YYUser.getInstance().isSupport("showAccountCenter"))
                    YYUser.getInstance().showAccountCenter();
            }
        });
    }

    /**
     * 游戏提交用户扩展信息接口
     * @param data
     */
    public  void submitExtraData(final UserExtraData data){
        RalleRen.getInstance().runOnMainThread(new Runnable() {
            @Override
            public void run() {
                YYUser.getInstance().submitExtraData(data);
            }
        });
    }
    /**
     * 实名注册接口
     */
    public boolean realNameRegister() {
        // Returns true only to say the request was posted; the outcome, if any, comes later
        // through the listener.
        if (YYUser.getInstance().isSupport("realNameRegister")) {
            RalleRen.getInstance().runOnMainThread(new Runnable() {
                @Override
                public void run() {
                    YYUser.getInstance().realNameRegister();
                }
            });
            return true;
        }
        return false;

    }

    /**
     * 查询防沉迷实名信息
     */
    public boolean queryAntiAddiction() {
        // Same contract as realNameRegister: true means posted, false means the channel lacks the
        // feature.
        if (YYUser.getInstance().isSupport("queryAntiAddiction")) {
            RalleRen.getInstance().runOnMainThread(new Runnable() {
                @Override
                public void run() {
                    YYUser.getInstance().queryAntiAddiction();
                }
            });
            return true;
        }
        return false;
    }

    /**
     * Written by the listener's login and switch-account info callbacks and read in onAuthResult;
     * stays false until one of them runs.
     */
    private boolean isSwitchAccount = false;

    /**
     * 帐号切换接口
     */
    public void switchAccount() {
        // Posted without a support check; a successful switch arrives as a token in onAuthResult
        // with the flag set.
        RalleRen.getInstance().runOnMainThread(new Runnable() {
            @Override
            public void run() {
                YYUser.getInstance().switchLogin();
            }
        });
    }

    /**
     * 展示用户协议
     *
     * @param activity
     */
    public void showProtocol(Activity activity) {
        Log.d("RalleRen", "showProtocol called");
        // Type 0 shows the privacy URL.
        showProtocol(activity, 0);
    }

    /**
     * 展示各类用户协议
     * <p/>
     * - 通用用户协议为 0,
     * - 通用用户服务条款(返回数据中的 userUrl)为 1
     *
     * @param activity
     * @param type
     */
    public void showProtocol(Activity activity, int type) {
        Log.d("RalleRen", "showProtocol called with type:" + type);
        String protocolUrl = YYAutoPermission.getInstance().getProtocolUrl();
        if (TextUtils.isEmpty(protocolUrl)) {
            Log.w("RalleRen", "showPrivacyDialog failed. no url config");
            return;
        }
        // Parsed like the dialog: "u,p" gives user URL u and privacy URL p; a single entry is the
        // privacy URL.
        String[] urlArr = protocolUrl.split(",");
        String userUrl = "";
        String privateUrl = "";
        if (urlArr.length >= 2) {
            userUrl = urlArr[0];
            privateUrl = urlArr[1];
        } else if (urlArr.length == 1) {
            privateUrl = urlArr[0];
        }
        // 如果指定 1 且 userUrl 不为空,则显示 userUrl 协议,否则 显示隐私条款
        if (type == 1 && !TextUtils.isEmpty(userUrl)) {
            privateUrl = userUrl;
        }
        // Nothing is opened when parsing leaves no URL, such as when the config has an empty first
        // entry.
        if (TextUtils.isEmpty(privateUrl)) {
            Log.w("RalleRen", "showPrivacyDialog failed. no valid url parsed:" + protocolUrl);
            return;
        }
        YYProtocolActivity.showProtocol(activity, privateUrl);
    }

    /**
     * 展示用户协议,显示指定url
     *
     * @param activity
     * @param protocolUrl
     */
    public void showProtocol(Activity activity, String protocolUrl) {
        Log.d("RalleRen", "showProtocol called with url:" + protocolUrl);
        // The given URL is passed on without the config lookup or an empty check.
        YYProtocolActivity.showProtocol(activity, protocolUrl);
    }



}

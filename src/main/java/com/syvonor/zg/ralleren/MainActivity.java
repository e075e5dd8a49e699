/*
 * Unity activity that bridges the game to the YY SDK. The do methods turn plain arguments into SDK
 * calls for login, logout, payment and role data. onCreate initialises the platform with a
 * listener that turns SDK result codes into UnitySendMessage calls on the object named by
 * CallbackManager. Most lifecycle callbacks are forwarded to RalleRen first and then to the
 * superclass. Back presses go to the SDK exit flow instead of the default back handling.
 */
package com.syvonor.zg.ralleren;

import android.content.Intent;
import android.content.res.Configuration;
import android.os.Bundle;
import android.util.Log;
import android.widget.Toast;

import com.unity3d.player.UnityPlayer;
import com.unity3d.player.UnityPlayerActivity;
import com.yy.sdk.PayParams;
import com.yy.sdk.ProductQueryResult;
import com.yy.sdk.UserExtraData;
import com.yy.sdk.RalleRen;
import com.yy.sdk.YYOrder;
import com.yy.sdk.platform.YYExitListener;
import com.yy.sdk.platform.YYInitListener;
import com.yy.sdk.platform.YYPlatform;
import com.yy.sdk.plugin.YYUser;
import com.yy.sdk.verify.URealNameInfo;
import com.yy.sdk.verify.UToken;

import java.util.List;

import org.json.JSONException;
import org.json.JSONObject;

public class MainActivity extends UnityPlayerActivity {
    /**
     * Name of the Unity GameObject that receives every callback message. It is public and not
     * final, so changing it redirects all later messages.
     */
    public static String CallbackManager = "CommonSDKCallback";
    private static final String TAG = "RalleRen";

    /**
     * The login outcome reaches Unity through onLoginResult in the init listener, which maps codes
     * 4 and 5.
     */
    public void doLogin() {
        YYPlatform.getInstance().login(this);
    }

    public void doLogout() {
        YYPlatform.getInstance().logout();
        Log.i(TAG, "doLogout");
    }

    /**
     * Builds PayParams from the arguments with a buy number fixed at 1. Price and coinNum are
     * passed on exactly as received, with no unit conversion.
     */
    public void doPay(int coinNum, int price,
                      String productId, String productName, String productDesc,
                      String roleId, int roleLevel, String roleName,
                      String serverId, String serverName, String vip,
                      String payNotifyUrl, String extension) {
        PayParams params = new PayParams();
        params.setBuyNum(1);
        params.setCoinNum(coinNum);
        params.setPrice(price);
        params.setProductId(productId);
        params.setProductName(productName);
        params.setProductDesc(productDesc);
        params.setRoleId(roleId);
        params.setRoleLevel(roleLevel);
        params.setServerId(serverId);
        params.setServerName(serverName);
        params.setRoleName(roleName);
        params.setVip(vip);
        params.setPayNotifyUrl(payNotifyUrl);
        params.setExtension(extension);
        YYPlatform.getInstance().pay(this, params);
    }

    public void doSubmitUserInfo(int dataType,int moneyNum,long roleCreateTimeOrLevelUpTime,String roleID,String roleName,
                                 String roleLevel,long levelUpTime,int serverID,String serverName,
                                 String power,String vip,int roleGender) {
        UserExtraData info = new UserExtraData();
        info.setDataType(dataType);
        info.setMoneyNum(moneyNum);
        // Milliseconds are divided down to seconds. For example, 1700000000123 becomes 1700000000,
        // and integer division drops the remainder.
        info.setRoleCreateTime(roleCreateTimeOrLevelUpTime / 1000);//单位秒
        info.setRoleID(roleID);
        info.setRoleName(roleName);
        info.setRoleLevel(roleLevel);
        // Passed on as received, with no division, unlike the create time above.
        info.setRoleLevelUpTime(levelUpTime);
        info.setServerID(serverID);
        info.setServerName(serverName);
        info.setPower(power);//战力
        info.setVip(vip);
        info.setRoleGender(roleGender);
        YYUser.getInstance().submitExtraData(info);
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        // The SDK sees activity results before the superclass handles them.
        RalleRen.getInstance().onActivityResult(requestCode, resultCode, data);
        super.onActivityResult(requestCode, resultCode, data);
    }

    @Override
    public void onBackPressed() {
        // super.onBackPressed is never called, so the activity is not finished here. The game
        // learns of the exit only through the onExitSucc message.
        YYPlatform.getInstance().exitSDK(new YYExitListener() {

            @Override
            public void onGameExit() {
                UnityPlayer.UnitySendMessage(CallbackManager, "onExitSucc", "0");
            }
        });
    }

    @Override
    public void onConfigurationChanged(Configuration newConfig) {
        super.onConfigurationChanged(newConfig);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Init registers the single listener that all later SDK results flow through, so it must
        // run in onCreate before any login or pay call.
        YYPlatform.getInstance().init(this, new YYInitListener() {

            @Override
            public void onDestroy() {

            }

            @Override
            public void onInitResult(int code, String msg) {
                Log.i(TAG, "init result.code:" + code + ";msg:" + msg);
                // Code 1 sends "1". Code 2 sends "-1;code=2;msg=" followed by the message. Any
                // other code is only logged, and Unity gets nothing.
                if (code == 1) {

                    UnityPlayer.UnitySendMessage(CallbackManager, "onInitSucc", "1");

                } else if (code == 2) {
                    UnityPlayer.UnitySendMessage(CallbackManager, "onInitSucc", "-1;code=" + code + ";msg=" + msg);
                }
            }

            @Override
            public void onLoginResult(int code, UToken uToken) {
                Log.i(TAG, "login result.code:" + code + ";msg:" + uToken);
                // Code 5 sends "-1". Code 4 sends JSON such as {"userId":…,"token":…}. Other codes
                // send nothing.
                if (code == 5) {
                    UnityPlayer.UnitySendMessage(CallbackManager, "LoginCallback", "-1");
                } else if (code == 4) {
                    String loginJson = "";
                    try {
                        JSONObject jsonObj = new JSONObject();
                        jsonObj.put("userId", uToken.getUserID());
                        jsonObj.put("token", uToken.getToken());
                        loginJson = jsonObj.toString();
                    } catch (JSONException e) {
                        e.printStackTrace();
                    }
                    UnityPlayer.UnitySendMessage(CallbackManager, "LoginCallback", loginJson);
                }
            }
            @Override
            public void onLogout() {
                Log.i(TAG, "onLogout");
                UnityPlayer.UnitySendMessage(CallbackManager, "onLogoutCallBack", "0");
            }

            @Override
            public void onPayResult(int code, String msg) {
                Log.i(TAG, "pay result.code:" + code + ";msg:" + msg);
                // Each of codes 10, 11, 33 and 34 shows a toast and sends its own Unity message
                // with "0". Any other code is only logged.
                if (code == 10) {
                    Toast.makeText(MainActivity.this, "支付成功", Toast.LENGTH_LONG).show();
                    UnityPlayer.UnitySendMessage(CallbackManager, "onRechargeSucc", "0");
                } else if(code == 11){
                    Toast.makeText(MainActivity.this, "支付失败", Toast.LENGTH_LONG).show();
                    UnityPlayer.UnitySendMessage(CallbackManager, "onRechargeFailed", "0");
                }else if(code == 33){
                    Toast.makeText(MainActivity.this, "支付取消", Toast.LENGTH_LONG).show();
                    UnityPlayer.UnitySendMessage(CallbackManager, "onPayUserExit", "0");
                }else if(code == 34){
                    Toast.makeText(MainActivity.this, "未知错误", Toast.LENGTH_LONG).show();
                    UnityPlayer.UnitySendMessage(CallbackManager, "onPayUnknown", "0");
                }
            }

            // This and the other empty callbacks below send nothing to Unity.
            @Override
            public void onProductQueryResult(List<ProductQueryResult> list) {
            }

            @Override
            public void onSwitchAccount(UToken uToken) {
                // Only the token is sent on a switch, not the user id.
                UnityPlayer.UnitySendMessage(CallbackManager, "onSwitchUserAccountFinished", uToken.getToken());
            }

            @Override
            public void onResult(int code, String msg) {

            }

            @Override
            public void onRealnameResult(URealNameInfo uRealNameInfo) {

            }

            @Override
            public void onSinglePayResult(int code, YYOrder order) {

            }

        });
    }

    @Override
    public void onDestroy() {
        // As in the other lifecycle methods, the SDK is notified before the superclass runs.
        RalleRen.getInstance().onDestroy();
        super.onDestroy();
    }

    @Override
    public void onNewIntent(Intent intent) {
        RalleRen.getInstance().onNewIntent(intent);
        super.onNewIntent(intent);
    }

    @Override
    protected void onPause() {
        RalleRen.getInstance().onPause();
        super.onPause();
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
        // The superclass is not called, so permission results go only to the SDK.
        RalleRen.getInstance().onRequestPermissionResult(requestCode, permissions, grantResults);
    }

    @Override
    public void onRestart() {
        RalleRen.getInstance().onRestart();
        super.onRestart();
    }

    @Override
    protected void onResume() {
        RalleRen.getInstance().onResume();
        super.onResume();
    }

    @Override
    protected void onStart() {
        RalleRen.getInstance().onStart();
        super.onStart();
    }

    @Override
    public void onStop() {
        RalleRen.getInstance().onStop();
        super.onStop();
    }
}

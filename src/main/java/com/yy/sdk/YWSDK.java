/*
 * Connects the GameSDK library to RalleRen. initSDK reads config values into fields that later
 * calls reuse, so it must run before login. Each operation calls GameSDK with RalleRen's context
 * and turns GameSDK callbacks into RalleRen result codes or into login, account switch and logout
 * events. initSDK, login and pay also report an exception thrown while starting the call with
 * their failure code.
 */
package com.yy.sdk;

import android.util.Log;

import com.game.sdk.GameSDK;
import com.game.sdk.callback.Callback;
import com.game.sdk.callback.SignCallback;
import com.game.sdk.data.GamePay;
import com.game.sdk.data.GameRole;

public class YWSDK {

    /**
     * Created on the first getInstance call and shared by every later caller.
     */
    private static YWSDK instance;

	private String gameCode;
	/**
	 * Passed to GameSDK login. It is false until initSDK sets it, and a missing YW_SignCancel
	 * value (null) makes it true.
	 */
	private boolean signCancel;
	private String ttAppId;
	private String ttChannel;

	public static YWSDK getInstance() {
		if (instance == null) {
			instance = new YWSDK();
		}
		return instance;
	}

	/**
	 * The init result arrives later through onResult: code 1 on success, or code 2 with GameSDK's
	 * message on failure. An exception thrown here also gives code 2, with its own message.
	 */
	public void initSDK(SDKParams data) {

		try {
			//总代码
			gameCode = data.getString("YW_GameCode");
			// "1" 时为 false，其余为 true
			signCancel = !"1".equals(data.getString("YW_SignCancel"));
			ttAppId = data.getString("YW_TTAppId");
			ttChannel = data.getString("YW_TTChannel");
			// While the activity is paused, GameSDK's floating view is hidden, and it is shown
			// again on resume.
			RalleRen.getInstance().setActivityCallback(new ActivityCallbackAdapter() {
				@Override
				public void onPause() {
					GameSDK.floatingHide(RalleRen.getInstance().getContext());
				}

				@Override
				public void onResume() {
					GameSDK.floatingShow(RalleRen.getInstance().getContext());
				}
			});
			//调用初始化方法
			GameSDK.init(RalleRen.getInstance().getContext(), gameCode, ttAppId, ttChannel, new Callback() {
				@Override
				public void success(Object result) {
					RalleRen.getInstance().onResult(1, "init success");
				}

				@Override
				public void failure(String message) {
					RalleRen.getInstance().onResult(2, message);
				}
			});
		} catch (Exception e) {
			RalleRen.getInstance().onResult(2, e.getMessage());
			e.printStackTrace();
		}
	}

	/**
	 * Needs initSDK first, because it uses signCancel. Both success and account switch pass a
	 * string of the form {"token":"…","userId":"…"}, built by concatenation. A failure and a
	 * thrown exception both report code 5, and a sign-out from GameSDK becomes onLogout.
	 */
	public void login() {
		try {
			//调用登录方法
			GameSDK.getInstance().login(RalleRen.getInstance().getContext(), signCancel, new SignCallback() {
				@Override
				public void signInSuccess(String token, String userId) {
					RalleRen.getInstance().onLoginResult("{\"token\":\"" + token + "\",\"userId\":\"" + userId + "\"}");
				}

				@Override
				public void signInFailure() {
					RalleRen.getInstance().onResult(5, "登录失败");
				}

				@Override
				public void signSwitch(String token, String userId) {
					RalleRen.getInstance().onSwitchAccount("{\"token\":\"" + token + "\",\"userId\":\"" + userId + "\"}");
				}

				@Override
				public void signOut() {
					RalleRen.getInstance().onLogout();
				}
			});
		} catch (Exception e) {
			RalleRen.getInstance().onResult(5, e.getMessage());
			e.printStackTrace();
		}
	}

	/**
	 * A thrown exception is only printed, and nothing is reported to RalleRen.
	 */
	public void switchLogin() {
		try {
			//调用切换账号的方法
			GameSDK.getInstance().accounts(RalleRen.getInstance().getContext());
		} catch (Exception e) {
			e.printStackTrace();
		}
	}

	public void submitGameData(UserExtraData data) {
		try {
			// With no user token in RalleRen, it only logs and returns, so GameSDK gets no report.
			if (RalleRen.getInstance().getUToken() == null) {
				Log.e("RalleRen", "submitGameData failed. user not login...");
				return;
			}
			GameRole gameRole = new GameRole();
			gameRole.setRoleID(data.getRoleID());
			gameRole.setRoleName(data.getRoleName());
			gameRole.setRoleLevel(data.getRoleLevel());
			// Server id and gender become strings by concatenation, so server 3 is sent as "3".
			gameRole.setServerID("" + data.getServerID());
			gameRole.setServerName(data.getServerName());
			gameRole.setVip(data.getVip());
			gameRole.setRoleGender("" + data.getRoleGender());
			GameSDK.getInstance().report(gameRole);
		}catch (Exception e) {
			Log.e("RalleRen", "submitGameData failed.>>" + e.getMessage());
			e.printStackTrace();
		}
	}

	/**
	 * This call has no exception handling. On success it finishes the activity and ends the
	 * process with System.exit(0). On failure nothing happens, and the game keeps running.
	 */
	public void exit() {
		//调用退出方法
		GameSDK.getInstance().exit(RalleRen.getInstance().getContext(), new Callback() {
			@Override
			public void success(Object result) {
				//结束游戏
				RalleRen.getInstance().getContext().finish();
				System.exit(0);
			}

			@Override
			public void failure(String message) {

			}
		});
	}

	/**
	 * Copies PayParams into a GamePay, turning price, count and role level into strings; a price
	 * of 6 is sent as "6".
	 */
	public void pay(PayParams data) {
		try {
			GamePay gamePay = new GamePay();

			//商品信息
			gamePay.setGoodsId(data.getProductId());//商品id
			gamePay.setGoodsName(data.getProductName());//商品名
			gamePay.setGoodsPrice(""+data.getPrice());//商品金额
			gamePay.setGoodsNum(data.getBuyNum()+"");//商品数量
			gamePay.setGoodsDesc(data.getProductDesc());//商品描述信息

			//服务器信息
			gamePay.setServerId(data.getServerId());
			gamePay.setServerName(data.getServerName());

			//角色信息
			gamePay.setRoleId(data.getRoleId());
			gamePay.setRoleName(data.getRoleName());
			gamePay.setRoleLevel(""+ data.getRoleLevel());

			//CP自定义信息
			gamePay.setExtension(data.getExtension());//自定义字段

			//调用支付方法
			GameSDK.getInstance().pay(RalleRen.getInstance().getContext(), gamePay, new Callback() {
				@Override
				public void success(Object result) {
					RalleRen.getInstance().onResult(10, "pay success");
				}

				@Override
				public void failure(String failure) {
					// The message "UNKNOWN_GAME_JY" reports code 34. Any other message reports
					// code 11, the same code a thrown exception gives.
					if (failure.equals("UNKNOWN_GAME_JY")) {
						RalleRen.getInstance().onResult(34, "pay unknown");
					} else {
						RalleRen.getInstance().onResult(11, "pay failed");
					}
				}
			});
		} catch (Exception e) {
			RalleRen.getInstance().onResult(11, "pay failed");
			e.printStackTrace();
		}
	}
}

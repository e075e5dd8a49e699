/*
 * Exposes YWSDK's login, account switch, exit and role data calls through YYUserAdapter. Creating
 * an instance starts SDK initialization.
 */
package com.yy.sdk;

import android.app.Activity;

import com.yy.sdk.utils.Arrays;

public class YWUser extends YYUserAdapter {

	/**
	 * The names that isSupportMethod looks up with Arrays.contain.
	 */
	private String[] supportedMethods = {"login", "switchLogin", "exit", "submitExtraData"};

	/**
	 * Initialization takes its params and context from RalleRen.
	 */
	public YWUser(Activity context) {
		super();
		// Start initialization
		YWSDK.getInstance().initSDK(RalleRen.getInstance().getSDKParams());
	}

	@Override
	public boolean isSupportMethod(String methodName) {
		return Arrays.contain(supportedMethods, methodName);
	}

	@Override
	public void login() {
		YWSDK.getInstance().login();
	}

	@Override
	public void switchLogin() {
		YWSDK.getInstance().switchLogin();
	}

	@Override
	public void exit() {
		YWSDK.getInstance().exit();
	}

	@Override
	public void submitExtraData(UserExtraData extraData) {
		YWSDK.getInstance().submitGameData(extraData);
	}

}

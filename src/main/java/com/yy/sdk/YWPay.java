/*
 * Pay plugin that hands each pay request to the YWSDK singleton.
 */
package com.yy.sdk;

import android.app.Activity;

public class YWPay extends YYPayAdapter {

	public YWPay(Activity context) {
		super();
	}

	@Override
	public void pay(PayParams data) {
		YWSDK.getInstance().pay(data);
	}

}

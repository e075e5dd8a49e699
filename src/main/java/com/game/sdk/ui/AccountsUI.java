/*
 * Dialog that lists saved accounts passed in its arguments and switches to the one the user picks.
 * Tapping a row stores the selection. The choose button then posts either an SMS login or an auto
 * login for that account, and SwitchAccountCallback handles the reply. The back button may open
 * SignAutoUI's next step before closing. The other-account button posts a SignOutTask after 200
 * ms.
 */
package com.game.sdk.ui;

import android.app.Activity;
import android.content.DialogInterface;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.TextView;

import com.game.sdk.config.GameApi;
import com.game.sdk.config.SdkUtil;
import com.game.sdk.data.UserInfo;
import com.game.sdk.tool.SdkUtils;

import java.util.ArrayList;
import java.util.List;

public class AccountsUI extends AbsUI implements View.OnClickListener, AdapterView.OnItemClickListener {
	/**
	 * Read from the arguments. It selects the SMS login request and keeps the dialog from being
	 * cancelled.
	 */
	boolean isSmsSign = false;
	UserInfo currentAccount;
	/**
	 * Stays null until a row is tapped. The choose button refuses to act while it is null.
	 */
	UserInfo selectedAccount;
	ListView accountList;
	TextView chooseButton;
	List<UserInfo> accounts;
	private ImageView backButton;
	private TextView otherButton;
	private AccountAdapter adapter;
	private DialogInterface.OnDismissListener dismissListener;

	public AccountsUI() {
		accounts = new ArrayList<>();
	}

	/**
	 * Creates the dialog and shows it at once. The list is cast to ArrayList, so it must be an
	 * ArrayList of parcelable UserInfo entries.
	 */
	public static AccountsUI newInstance(Activity activity, List list, boolean isSmsSign) {
		AccountsUI accountUI = new AccountsUI();
		Bundle args = new Bundle();
		args.putBoolean("isSmsSign", isSmsSign);
		args.putParcelableArrayList("accounts", (ArrayList) list);
		accountUI.setArguments(args);
		accountUI.show(activity);
		return accountUI;
	}

	public final String getLayoutName() {
		return "game_sdk_ui_account_choose";
	}

	public final void setOnDismissListener(DialogInterface.OnDismissListener listener) {
		this.dismissListener = listener;
	}

	public final void initViews(View view) {
		this.otherButton = (TextView) SdkUtil.findChildView(view, "game_sdk_account_other");
		otherButton.setOnClickListener(this);
		isSmsSign = getArguments().getBoolean("isSmsSign");
		currentAccount = SdkUtil.getAccountInfo();
		// The dialog stays cancelable only outside SMS mode, and only when there is no current
		// account or that account has setCert. In SMS mode the other-account button keeps the
		// visibility set in the layout.
		if (isSmsSign) {
			setCancelable(false);
		} else {
			if (currentAccount == null || currentAccount.setCert) {
				otherButton.setVisibility(View.VISIBLE);
			} else {
				setCancelable(false);
				otherButton.setVisibility(View.VISIBLE);
			}
		}

		// Replaces the empty list that the constructor created.
		accounts = getArguments().getParcelableArrayList("accounts");
		SdkUtil.findChildView(view, "game_sdk_account_title");
		backButton = (ImageView) SdkUtil.findChildView(view, "game_sdk_account_back");
		backButton.setOnClickListener(this);
		accountList = (ListView) SdkUtil.findChildView(view, "game_sdk_account_list");
		accountList.setOnItemClickListener(this);
		chooseButton = (TextView) SdkUtil.findChildView(view, "game_sdk_account_choose");
		chooseButton.setOnClickListener(this);
		adapter = new AccountAdapter(this, LayoutInflater.from(this.getActivity()));
		accountList.setAdapter(adapter);
	}

	public void onClick(View view) {
		if (view.getId() == backButton.getId()) {
			// When not in SMS mode, an uncertified current account sends the user on to
			// SignAutoUI's next step before the dialog closes.
			if (!isSmsSign && currentAccount != null && !currentAccount.setCert) {
				SignAutoUI.showNextStep(getActivity());
			}

			dismiss();
		} else if (view.getId() == otherButton.getId()) {
			// Posted on the shared handler, so onDismiss discards it if the dialog closes within
			// 200 ms.
			handler.postDelayed(new SignOutTask(this), 200L);
		} else if (view.getId() == chooseButton.getId()) {
			if (selectedAccount == null) {
				ToastUI.show(getActivity(), SdkUtil.getStringRes(getActivity(), "game_sdk_sign_choose_hint"));
				return;
			}

			// Blocks a second send and any change of selection while the request is in flight.
			chooseButton.setEnabled(false);
			accountList.setOnItemClickListener(null);
			SwitchAccountCallback callback = new SwitchAccountCallback(this);
			if (isSmsSign) {
				GameApi.buildPost(GameApi.smsLoginAltUrl)
						.addParam("account", selectedAccount.account)
						.addParam("mobile", selectedAccount.mobile)
						.addParam("code", selectedAccount.code)
						.execute(callback);
			} else {
				// Picking the account that is already signed in just closes the dialog without
				// sending a request.
				if (currentAccount != null && selectedAccount.account.equals(currentAccount.account)) {
					SdkUtils.logError("accounts", "当前账号");
					dismiss();
					return;
				}

				// The account is saved before the request goes out, so it stays saved even if the
				// login fails.
				SdkUtil.saveAccount(selectedAccount);
				GameApi.buildPost(GameApi.autoLoginUrl).addParam("account", selectedAccount.account).execute(callback);
			}
		}

	}

	public void onDismiss(DialogInterface dialog) {
		// The outside listener is told before the base class cancels work and unregisters the
		// screen.
		if (dismissListener != null) {
			dismissListener.onDismiss(dialog);
		}

		super.onDismiss(dialog);
	}

	public void onItemClick(AdapterView parent, View view, int position, long id) {
		selectedAccount = (UserInfo) adapter.getItem(position);
		// Redraws the rows after the selection changes.
		adapter.notifyDataSetChanged();
	}
}

/*
 * initViews finds the views by name, attaches the two text watchers and fills the history dropdown
 * from the saved accounts. onClick handles the clear, history, show-password and agreement views,
 * while the sign button validates the input and starts the account check. AccountCheckCallback
 * sets passwordHashed and calls register, whose reply goes to RegisterLoginCallback; the callbacks
 * reach the package-private fields directly.
 */
package com.game.sdk.ui;

import android.text.method.PasswordTransformationMethod;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.AdapterView;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.ListPopupWindow;
import android.widget.TextView;

import com.game.sdk.config.GameApi;
import com.game.sdk.config.SdkUtil;
import com.game.sdk.data.UserInfo;
import com.game.sdk.tool.IdCardUtil;
import com.game.sdk.tool.SdkUtils;

import java.util.List;

/**
 * Account and password sign-in dialog, opened from SignUI. The account is checked first
 * (AccountCheckCallback), which then calls register for the password login.
 */
public class RegisterUI extends AbsUI implements View.OnClickListener, AdapterView.OnItemClickListener {
    /**
     * Watched by RegisterTextWatcher, and filled from the history dropdown by onItemClick.
     */
    EditText accountInput;
    View accountClear;
    /**
     * Watched by RegisterInputWatcher; cleared whenever a history account is picked.
     */
    EditText passwordInput;
    View passwordClear;
    ImageView pwdToggleImage;
    /**
     * Saved accounts, newest first, listed by AccountListAdapter in the history dropdown.
     */
    List<UserInfo> accountHistory;
    /**
     * Set by AccountCheckCallback; true sends the password through hashRepeatedly.
     */
    boolean passwordHashed;
    /**
     * Package-private, since the request callbacks reach it from outside this class.
     */
    TextView signButton;
    private ImageView historyView;
    private ListPopupWindow historyPopup;
    private TextView agreeView;
    private TextView agreementNameView;
    private TextView agreementNameView2;

    @Override
    public final String getLayoutName() {
        return "game_sdk_ui_register";
    }

    @Override
    public final void initViews(View root) {
        accountInput = (EditText) SdkUtil.findChildView(root, "game_sdk_register_account");
        accountInput.addTextChangedListener(new RegisterTextWatcher(this));
        accountClear = SdkUtil.findChildView(root, "game_sdk_register_account_clear");
        accountClear.setOnClickListener(this);
        historyView = (ImageView) SdkUtil.findChildView(root, "game_sdk_register_account_history");
        historyView.setOnClickListener(this);
        passwordInput = (EditText) SdkUtil.findChildView(root, "game_sdk_register_pwd");
        passwordInput.addTextChangedListener(new RegisterInputWatcher(this));
        passwordClear = SdkUtil.findChildView(root, "game_sdk_register_pwd_clear");
        passwordClear.setOnClickListener(this);
        pwdToggleImage = (ImageView) SdkUtil.findChildView(root, "game_sdk_register_pwd_sh");
        pwdToggleImage.setOnClickListener(this);
        signButton = (TextView) SdkUtil.findChildView(root, "game_sdk_register_submit");
        signButton.setOnClickListener(this);
        agreeView = (TextView) SdkUtil.findChildView(root, "game_sdk_register_agreement_agree");
        agreeView.setOnClickListener(this);
        agreementNameView = (TextView) SdkUtil.findChildView(root, "game_sdk_register_agreement_name");
        agreementNameView.setOnClickListener(this);
        agreementNameView2 = (TextView) SdkUtil.findChildView(root, "game_sdk_register_agreement_name_2");
        agreementNameView2.setOnClickListener(this);

        // The history icon shows only when at least one account is saved.
        accountHistory = SdkUtil.getAccountList();
        historyView.setVisibility(accountHistory.isEmpty() ? View.GONE : View.VISIBLE);
        // Anchored under the account field and modal, so it takes focus while open;
        // AccountListAdapter gets this screen to read accountHistory.
        historyPopup = new ListPopupWindow(getActivity());
        historyPopup.setAdapter(new AccountListAdapter(this, LayoutInflater.from(getActivity())));
        historyPopup.setAnchorView(accountInput);
        historyPopup.setModal(true);
        historyPopup.setOnItemClickListener(this);
    }

    /**
     * Sends the password login; AccountCheckCallback has set passwordHashed before this runs.
     */
    final void register(String account, String password) {
        // With passwordHashed set, the password is sent as 8 MD5 rounds, each hashing the previous
        // round's lowercase hex; otherwise it is sent as typed.
        GameApi.buildPost(GameApi.passwordLoginUrl)
                .addParam("account", account)
                .addParam("password", passwordHashed ? SdkUtils.hashRepeatedly(password, 8) : password)
                .execute(new RegisterLoginCallback(this));
    }

    @Override
    public void onClick(View v) {
        if (v.getId() == accountClear.getId()) {
            // setText("") fires the field's text watcher like any other edit.
            accountInput.setText("");
        } else if (v.getId() == passwordClear.getId()) {
            passwordInput.setText("");
        } else if (v.getId() == historyView.getId()) {
            historyPopup.show();
        } else if (v.getId() == pwdToggleImage.getId()) {
            // Selected means the password is shown as plain text.
            pwdToggleImage.setSelected(!pwdToggleImage.isSelected());
            // A null transformation shows plain text, while the password transformation masks it
            // again.
            passwordInput.setTransformationMethod(pwdToggleImage.isSelected() ? null : PasswordTransformationMethod.getInstance());
            // Puts the cursor back at the end after the transformation changes.
            passwordInput.setSelection(passwordInput.length());
        } else if (v.getId() == agreeView.getId()) {
            SignUI.toggleAgreement(getActivity(), agreeView);
        } else if (v.getId() == agreementNameView.getId()) {
            // Both agreement links open WebUI with a short title string and the matching page url.
            WebUI.show(getActivity(),
                    SdkUtil.getStringRes(getActivity(), "game_sdk_sign_agreement_name_short"),
                    GameApi.userAgreementUrl());
        } else if (v.getId() == agreementNameView2.getId()) {
            WebUI.show(getActivity(),
                    SdkUtil.getStringRes(getActivity(), "game_sdk_sign_agreement_name_2_short"),
                    GameApi.privacyUrl());
        } else if (v.getId() == signButton.getId()) {
            // Checks run in order: account, password, agreement. Only the first failure is shown.
            String account = accountInput.getText() + "";
            String password = passwordInput.getText() + "";
            if (IdCardUtil.isEmpty(account)) {
                // An empty field shows its own hint as the error text.
                ToastUI.show(getActivity(), accountInput.getHint() + "");
                return;
            } else if (IdCardUtil.isEmpty(password)) {
                ToastUI.show(getActivity(), passwordInput.getHint() + "");
                return;
            } else if (!"1".equals(agreeView.getTag())) {
                ToastUI.show(getActivity(), SdkUtil.getStringRes(getActivity(), "game_sdk_sign_agreement_agree_hint"));
                return;
            }
            SdkUtils.hideKeyboard(passwordInput);
            // Disabled until a callback re-enables it, so taps can't send duplicate requests.
            signButton.setEnabled(false);
            LoadingUI.showLoading(getActivity());
            // Only the account goes into the check request; the password waits in
            // AccountCheckCallback until register sends it.
            GameApi.buildGet(GameApi.loginCheckUrl)
                    .addParam("account", account)
                    .execute(new AccountCheckCallback(this, account, password));
        }
    }

    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
        // position indexes accountHistory, the list the adapter shows; the password is cleared so
        // it must be typed for the picked account.
        accountInput.setText(accountHistory.get(position).account);
        passwordInput.setText("");
        historyPopup.dismiss();
    }
}

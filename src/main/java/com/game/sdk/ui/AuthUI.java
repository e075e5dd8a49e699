/*
 * Collects a real name and an ID card number, checks them locally, and requires two consent boxes
 * before posting to the cert endpoint. AuthCallback handles the reply. Each field has a text
 * watcher and a clear button. Each consent box keeps its state in its TextView tag, where "1"
 * means checked. The dialog cannot be cancelled by the user.
 */
package com.game.sdk.ui;

import android.view.View;
import android.widget.EditText;
import android.widget.ScrollView;
import android.widget.TextView;

import com.game.sdk.config.GameApi;
import com.game.sdk.config.SdkUtil;
import com.game.sdk.tool.IdCardUtil;

public class AuthUI extends AbsUI implements View.OnClickListener {
    EditText nameEdit;
    EditText idCardEdit;
    View nameClearView;
    View idCardClearView;
    TextView submitView;
    private TextView knowView;
    private TextView commitmentView;
    private ScrollView scrollView;

    public AuthUI() {
    }

    /**
     * A tag of "1" means checked. Any other tag, including the initial null, counts as unchecked,
     * so the first tap checks the box. Each toggle swaps the left drawable and the tag together.
     */
    private void toggleCheck(TextView view) {
        String tag = "1";
        if (tag.equals(view.getTag())) {
           view.setCompoundDrawablesWithIntrinsicBounds(SdkUtil.getDrawableId(getActivity(), "game_sdk_normal"), 0, 0, 0);
            view.setTag("0");
        } else {
            view.setCompoundDrawablesWithIntrinsicBounds(SdkUtil.getDrawableId(getActivity(), "game_sdk_checked"), 0, 0, 0);
            view.setTag(tag);
        }

    }

    /**
     * Scrolls to the bottom; exceptions are ignored.
     */
    private void scrollToBottom() {
        try {
            scrollView.fullScroll(View.FOCUS_DOWN);
        } catch (Exception e) {

        }
    }

    public final String getLayoutName() {
        return "game_sdk_ui_auth";
    }

    public final void initViews(View view) {
        // Back presses and outside taps cannot close this screen.
        setCancelable(false);
        nameEdit = (EditText) SdkUtil.findChildView(view, "game_sdk_auth_name");
        nameClearView = SdkUtil.findChildView(view, "game_sdk_auth_name_clear");
        nameClearView.setOnClickListener(this);
        nameEdit.addTextChangedListener(new NameTextWatcher(this));
        idCardEdit = (EditText) SdkUtil.findChildView(view, "game_sdk_auth_idcard");
        idCardClearView = SdkUtil.findChildView(view, "game_sdk_auth_idcard_clear");
        idCardClearView.setOnClickListener(this);
        idCardEdit.addTextChangedListener(new IdCardTextWatcher(this));
        commitmentView = (TextView) SdkUtil.findChildView(view, "game_sdk_auth_commitment");
        commitmentView.setOnClickListener(this);
        knowView = (TextView) SdkUtil.findChildView(view, "game_sdk_auth_know");
        knowView.setOnClickListener(this);
        submitView = (TextView) SdkUtil.findChildView(view, "game_sdk_auth_submit");
        submitView.setOnClickListener(this);
        scrollView = (ScrollView) SdkUtil.findChildView(view, "game_sdk_auth_scroll");
    }

    public void onClick(View view) {
        String name;
        if (view.getId() == nameClearView.getId()) {
            nameEdit.setText("");
        } else if (view.getId() == idCardClearView.getId()) {
            idCardEdit.setText("");
        } else if (view.getId() == commitmentView.getId()) {
            toggleCheck(commitmentView);
        } else if (view.getId() == knowView.getId()) {
            toggleCheck(knowView);
        } else if (view.getId() == submitView.getId()) {
            // Concatenating with an empty string turns the Editable into a String.
            name = nameEdit.getText() + "";
            if (IdCardUtil.isEmpty(name)) {
                // When a field is empty, its hint text is shown as the error message.
                ToastUI.show(getActivity(), nameEdit.getHint() + "");
                return;
            }
            String idCard = idCardEdit.getText() + "";
            if (IdCardUtil.isEmpty(idCard)) {
                ToastUI.show(getActivity(), idCardEdit.getHint() + "");
                return;
            }
            // The format check runs only after the field is known to be non-empty. Checks run in
            // order (name, ID empty, ID format, commitment, know), and the first failure stops the
            // submit.
            if (!IdCardUtil.isIdCard(idCard)) {
                ToastUI.show(getActivity(), SdkUtil.getStringRes(getActivity(), "game_sdk_auth_idcard_hint_2"));
                return;
            }
            String checked = "1";
            // Concatenating turns a null tag into "null", which fails the check, so a box the user
            // never touched counts as unchecked.
            if (!checked.equals(commitmentView.getTag() + "")) {
                ToastUI.show(getActivity(), SdkUtil.getStringRes(getActivity(), "game_sdk_auth_commitment_hint"));
                // Scrolls to the bottom of the form after a failed consent check.
                scrollToBottom();
                return;
            }

            if (!checked.equals(knowView.getTag() + "")) {
                ToastUI.show(getActivity(), SdkUtil.getStringRes(getActivity(), "game_sdk_auth_know_hint"));
                scrollToBottom();
                return;
            }

            // Disabled to block duplicate submits; AuthCallback handles the result.
            submitView.setEnabled(false);
            GameApi.buildPost(GameApi.certUrl).addParam("realName", name).addParam("idCard", idCard).execute(new AuthCallback(this));
        }

    }
}

/*
 * Builds the centre in initViews: finds views by name, sets up the web panel with a WebJs bridge,
 * adds one item per cached menu entry, then shows the saved account and requests a fresh one.
 * onClick routes clicks by view id, while menu items use ProfileClickListener instead. openLink
 * and loadProfile are public, so other classes such as ProfileLoadTask can drive the panel and the
 * refresh.
 */
package com.game.sdk.ui;

import android.view.LayoutInflater;
import android.view.View;
import android.webkit.WebView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.game.sdk.GameSDK;
import com.game.sdk.config.GameApi;
import com.game.sdk.config.SdkUtil;
import com.game.sdk.data.UserInfo;
import com.game.sdk.tool.SdkUtils;
import com.game.sdk.tool.WebJs;
import com.game.sdk.view.RoundImageView;

import org.json.JSONArray;
import org.json.JSONObject;

/**
 * User centre opened from the floating icon: the saved account's info, the cached dynamic menu and
 * the fixed wallet, help and settings items. Every item opens its page in the web panel, which
 * covers the centre until its back button hides it.
 */
public class ProfileUI extends AbsUI implements View.OnClickListener {
    private RoundImageView avatarView;
    private TextView nameView;
    private TextView accountView;
    private TextView levelView;
    private TextView gameVersionView;
    private TextView sdkVersionView;
    private LinearLayout menuLayout;
    private TextView walletView;
    private TextView helpView;
    private TextView settingsView;
    private TextView floatingView;
    private ImageView closeView;
    /**
     * Overlay holding the web title, close button and WebView; its visibility alone tells whether
     * a page is open.
     */
    private View webLayout;
    private TextView webTitleView;
    private ImageView webCloseView;
    private WebView webView;

    @Override
    public final String getLayoutName() {
        return "game_sdk_ui_profile";
    }

    @Override
    public final void initViews(View root) {
        // Views are found by resource name, so the layout must hold every name with the type it is
        // cast to, or initViews fails.
        avatarView = (RoundImageView) SdkUtil.findChildView(root, "game_sdk_profile_user_thumb");
        nameView = (TextView) SdkUtil.findChildView(root, "game_sdk_profile_user_name");
        accountView = (TextView) SdkUtil.findChildView(root, "game_sdk_profile_user_account");
        levelView = (TextView) SdkUtil.findChildView(root, "game_sdk_profile_user_level");
        gameVersionView = (TextView) SdkUtil.findChildView(root, "game_sdk_profile_version_game");
        sdkVersionView = (TextView) SdkUtil.findChildView(root, "game_sdk_profile_version_sdk");
        menuLayout = (LinearLayout) SdkUtil.findChildView(root, "game_sdk_profile_menu_layout");
        walletView = (TextView) SdkUtil.findChildView(root, "game_sdk_profile_wallet");
        walletView.setOnClickListener(this);
        helpView = (TextView) SdkUtil.findChildView(root, "game_sdk_profile_help");
        helpView.setOnClickListener(this);
        settingsView = (TextView) SdkUtil.findChildView(root, "game_sdk_profile_setting");
        settingsView.setOnClickListener(this);
        floatingView = (TextView) SdkUtil.findChildView(root, "game_sdk_profile_floating_switch");
        floatingView.setOnClickListener(this);
        closeView = (ImageView) SdkUtil.findChildView(root, "game_sdk_profile_close");
        closeView.setOnClickListener(this);
        webLayout = SdkUtil.findChildView(root, "game_sdk_profile_web_layout");
        webTitleView = (TextView) SdkUtil.findChildView(root, "game_sdk_profile_web_title");
        webCloseView = (ImageView) SdkUtil.findChildView(root, "game_sdk_profile_web_close");
        webCloseView.setOnClickListener(this);
        webView = (WebView) SdkUtil.findChildView(root, "game_sdk_profile_web");
        // Settings and the bridge are set before any page loads, since openLink is the only place
        // that loads one.
        SdkUtils.configureWebView(webView);
        // Not a dialog page for WebJs: the page's close call leaves the game activity alone.
        webView.addJavascriptInterface(new WebJs(getActivity(), this, webView, false), "androidInject");
        webView.setWebViewClient(new ProfileWebViewClient(this));

        // The menu is the reply cached at init: a JSON array of {"fieldKey": title, "fieldValue":
        // url}. Without a cached menu only the fixed items show.
        try {
            // A missing pref, or text that is not a JSON array, throws at once, and the catch then
            // skips the whole menu.
            JSONArray menus = new JSONArray(SdkUtil.getPrefString("menu"));
            LayoutInflater inflater = LayoutInflater.from(getActivity());
            for (int i = 0; i < menus.length(); i++) {
                // An entry without fieldKey or fieldValue throws inside the loop, which keeps the
                // items added before it and drops the rest.
                JSONObject menu = menus.getJSONObject(i);
                // attachToRoot false lets menuLayout supply the layout params, while addView
                // attaches the item afterwards.
                TextView item = (TextView) inflater.inflate(SdkUtil.getLayoutId(getActivity(), "game_sdk_item_menu"), menuLayout, false);
                item.setText(menu.getString("fieldKey"));
                // Each item gets its own listener carrying its title and url, rather than going
                // through onClick.
                item.setOnClickListener(new ProfileClickListener(this, menu.getString("fieldKey"), menu.getString("fieldValue")));
                menuLayout.addView(item);
            }
        } catch (Exception ignored) {
        }

        // The saved account shows at once; loadProfile then fetches fresh data, which replaces it
        // when it arrives.
        fillProfile();
        loadProfile();
    }

    /**
     * Shows the saved account; ProfileCallback saves the fetched one and calls this again.
     */
    public final void fillProfile() {
        // Reads only the locally saved account; nothing is fetched here.
        UserInfo info = SdkUtil.getAccountInfo();
        loadImage(avatarView, info.avatar);
        nameView.setText(info.nickName);
        accountView.setText(SdkUtil.getFormattedString(getActivity(), "game_sdk_profile_account", info.account));
        levelView.setText(SdkUtil.getFormattedString(getActivity(), "game_sdk_profile_level", info.level));
        gameVersionView.setText(SdkUtil.getFormattedString(getActivity(), "game_sdk_splash_app_version", SdkUtils.getVersionName(getActivity())));
        sdkVersionView.setText(SdkUtil.getFormattedString(getActivity(), "game_sdk_splash_sdk_version", GameSDK.SDK_VERSION));
    }

    /**
     * Fetches the player's info from the platform; ProfileCallback refills the view.
     */
    public final void loadProfile() {
        GameApi.buildGet(GameApi.h5PlayerInfoUrl).execute(new ProfileCallback(this));
    }

    /**
     * Loads url, with the token and game code added, in the web panel under title.
     */
    public final void openLink(String title, String url) {
        // Title and visibility are set before the load starts, so the panel appears at once while
        // the page loads.
        webTitleView.setText(title);
        webLayout.setVisibility(View.VISIBLE);
        webView.loadUrl(SdkUtils.buildUrl(getActivity(), url));
    }

    @Override
    public void onClick(View v) {
        // Views are matched by id, so each clickable view needs a distinct id; each fixed item
        // takes its panel title from its own label.
        if (v.getId() == walletView.getId()) {
            openLink(walletView.getText() + "", GameApi.walletUrl());
        } else if (v.getId() == helpView.getId()) {
            openLink(helpView.getText() + "", GameApi.helpUrl());
        } else if (v.getId() == settingsView.getId()) {
            openLink(settingsView.getText() + "", GameApi.setUpInfoUrl());
        } else if (v.getId() == webCloseView.getId()) {
            // Hiding leaves the last page loaded in the WebView until the next openLink replaces
            // it.
            webLayout.setVisibility(View.GONE);
        } else if (v.getId() == floatingView.getId()) {
            // FloatingUI counts down and then hides the icon.
            new FloatingUI().show(getActivity());
            dismiss();
        } else if (v.getId() == closeView.getId()) {
            dismiss();
        }
    }
}

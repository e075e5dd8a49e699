/*
 * Shows the notice fetched for the splash screen as a titled HintUI message on the given activity.
 */
package com.game.sdk.ui;

import android.app.Activity;

import com.game.sdk.callback.Callback;
import com.game.sdk.tool.IdCardUtil;

import org.json.JSONObject;

/**
 * 公告回调
 */
final class NoticeCallback implements Callback {

    private Activity activity;

    NoticeCallback(SplashUI ui, Activity activity) {
        this.activity = activity;
    }

    @Override
    public final void failure(String message) {

    }

    @Override
    public final void success(Object result) {
        String noticeJson = (String) result;
        // Empty results show nothing. The JSON must have both "title" and "context" keys; if
        // either is missing, getString throws and only a stack trace is printed.
        if (!IdCardUtil.isEmpty(noticeJson)) {
            try {
                JSONObject object = new JSONObject(noticeJson);
                String noticeTitle = object.getString("title");
                String noticeContent = object.getString("context");
                HintUI.showMessageWithTitle(activity, noticeContent, noticeTitle);
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
    }

}

/*
 * Drives VersionUI's download progress; a failure resets the dialog and shows an error toast.
 */
package com.game.sdk.ui;

import com.game.sdk.callback.Callback;
import com.game.sdk.config.SdkUtil;

/**
 * 下载回调
 */
final class DownloadCallback implements Callback {

    private VersionUI versionUi;

    DownloadCallback(VersionUI ui) {
        this.versionUi = ui;
    }

    @Override
    public final void failure(String message) {
        versionUi.resetState();
        ToastUI.show(versionUi.getActivity(), "下载失败");
    }

    @Override
    public final void success(Object result) {
        int progress = (int) result;
        // Values above 100 mean the file is complete. The button's tag becomes "2", which onClick
        // treats as install, and installation starts at once. Other values are shown as a
        // percentage and on the bar.
        if (progress > 100) {
            versionUi.updateNowButton.setTag("2");
            versionUi.updateNowButton.setText(SdkUtil.getStringRes(versionUi.getActivity(), "game_sdk_version_install_now"));
            versionUi.installApk();
        } else {
            versionUi.downloadPercView.setText(progress + "%");
            versionUi.downloadProgress.setProgress(progress);
        }
    }

}

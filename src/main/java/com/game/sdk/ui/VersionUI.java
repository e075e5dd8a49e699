/*
 * Shows an update dialog with the new version's name, notes and size, then downloads the APK and
 * hands it to the system installer. The update button carries the state in its tag: empty or unset
 * before a download, "1" while DownloadCallback reports progress, and "2" after completion.
 * DownloadCallback writes the percent views and calls installApk above 100; on failure it calls
 * resetState. The file goes to SdkUtils.getDownloadPath(url), and both the existence check in
 * onClick and installApk read that same path.
 */
package com.game.sdk.ui;

import android.Manifest;
import android.app.Activity;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.net.Uri;
import android.os.AsyncTask;
import android.os.Build;
import android.os.Bundle;
import android.support.v4.app.ActivityCompat;
import android.support.v4.content.ContextCompat;
import android.support.v4.content.FileProvider;
import android.text.Html;
import android.view.View;
import android.widget.ProgressBar;
import android.widget.TextView;

import java.io.File;

import com.game.sdk.config.FileDownloadTask;
import com.game.sdk.config.SdkUtil;
import com.game.sdk.tool.SdkUtils;

// 版本信息
public class VersionUI extends AbsUI implements View.OnClickListener {

    /**
     * Package-visible so DownloadCallback can set its tag and text. The tag "1" means downloading
     * and "2" means downloaded; any other value means idle.
     */
    TextView updateNowButton;
    private TextView titleView;
    private TextView contentView;
    private TextView hintView;
    private TextView downloadHintView;
    /**
     * Also written by DownloadCallback with the percent text, and reset to "0%" by resetState.
     */
    TextView downloadPercView;
    ProgressBar downloadProgress;
    private TextView switchNetworkButton;
    private TextView updateSureButton;

    private String url;
    /**
     * Kept so resetState can cancel a running download.
     */
    private AsyncTask downloadTask;

    /**
     * Shows the dialog on the activity and returns it. The size only appears in hint text, and url
     * is both the download source and the key for the local file path.
     */
    public static VersionUI newInstance(Activity activity, String version, String content, String url, String size, boolean force) {
        VersionUI ui = new VersionUI();
        Bundle args = new Bundle();
        args.putString("version", version);
        args.putString("content", content);
        args.putString("url", url);
        args.putString("size", size);
        args.putBoolean("force", true);
        ui.setArguments(args);
        ui.show(activity);
        return ui;
    }

    @Override
    public final String getLayoutName() {
        return "game_sdk_ui_version";
    }

    @Override
    public final void initViews(View root) {
        // When the force argument is set, the dialog cannot be cancelled.
        setCancelable(!getArguments().getBoolean("force"));

        // 读写权限
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
            // The permission request does not block: initViews carries on without waiting for the
            // user's answer.
            if (ContextCompat.checkSelfPermission(getActivity(), Manifest.permission.WRITE_EXTERNAL_STORAGE) != PackageManager.PERMISSION_GRANTED) {
                ActivityCompat.requestPermissions(getActivity(), new String[]{Manifest.permission.WRITE_EXTERNAL_STORAGE}, 4);
            }
        }

        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
            if (!getActivity().getPackageManager().canRequestPackageInstalls()) {
                ActivityCompat.requestPermissions(getActivity(), new String[]{Manifest.permission.REQUEST_INSTALL_PACKAGES}, 5);
            }
        }

        titleView = (TextView) SdkUtil.findChildView(root, "game_sdk_version_title");
        contentView = (TextView) SdkUtil.findChildView(root, "game_sdk_version_content");
        hintView = (TextView) SdkUtil.findChildView(root, "game_sdk_version_hint");
        downloadHintView = (TextView) SdkUtil.findChildView(root, "game_sdk_version_download_hint");
        downloadPercView = (TextView) SdkUtil.findChildView(root, "game_sdk_version_download_perc");
        downloadProgress = (ProgressBar) SdkUtil.findChildView(root, "game_sdk_version_download_pro");

        updateNowButton = (TextView) SdkUtil.findChildView(root, "game_sdk_version_update_now");
        updateNowButton.setOnClickListener(this);
        switchNetworkButton = (TextView) SdkUtil.findChildView(root, "game_sdk_version_switch_network");
        switchNetworkButton.setOnClickListener(this);
        updateSureButton = (TextView) SdkUtil.findChildView(root, "game_sdk_version_update_sure");
        updateSureButton.setOnClickListener(this);

        showContent();
        hintView.setText(SdkUtil.getFormattedString(getActivity(), "game_sdk_version_hint", getArguments().getString("size")));
        // url must be set before any click, because onClick and installApk build the local file
        // path from it.
        url = getArguments().getString("url");
    }

    /**
     * 设置消息内容
     */
    private void showContent() {
        String versionName = SdkUtil.getStringRes(getActivity(), "game_sdk_version_name");
        String versionContent = SdkUtil.getStringRes(getActivity(), "game_sdk_version_content");
        // The text goes through Html.fromHtml, so HTML markup in the content argument is rendered
        // rather than shown as text.
        String content = versionName + "：\n" + getArguments().getString("version") + "\n" +
                versionContent + "：\n" + getArguments().getString("content");
        contentView.setText(Html.fromHtml(content));
    }

    /**
     * 开始下载
     */
    private void startDownload() {
        // Switches the dialog to progress mode and tags the button "1" so a second tap cancels;
        // the confirmation buttons are hidden too.
        titleView.setVisibility(View.GONE);
        contentView.setVisibility(View.GONE);
        hintView.setVisibility(View.GONE);
        switchNetworkButton.setVisibility(View.GONE);
        updateSureButton.setVisibility(View.GONE);

        updateNowButton.setVisibility(View.VISIBLE);
        updateNowButton.setTag("1");
        updateNowButton.setText(SdkUtil.getStringRes(getActivity(), "game_sdk_version_title_cancel"));
        downloadHintView.setVisibility(View.VISIBLE);
        downloadPercView.setVisibility(View.VISIBLE);
        downloadProgress.setVisibility(View.VISIBLE);

        // 网络状态
        boolean wifiConnected = SdkUtils.isWifiConnected(getActivity());
        // Only the hint text depends on the network type; the download starts either way.
        String key = wifiConnected ? "game_sdk_version_wifi" : "game_sdk_version_no_wifi";
        String network = SdkUtil.getStringRes(getActivity(), key);
        downloadHintView.setText(SdkUtil.getFormattedString(getActivity(), "game_sdk_version_download_hint", network));

        // 开始下载
        downloadTask = new FileDownloadTask(url, new DownloadCallback(this))
                .executeOnExecutor(AsyncTask.THREAD_POOL_EXECUTOR);
    }

    /**
     * 重置状态
     */
    public final void resetState() {
        // Cancels any running download, hides the progress views and restores the version info.
        // Clearing the tag makes the next tap go through the full check in onClick. The
        // switch-network and confirm buttons are not shown again here.
        if (downloadTask != null) {
            downloadTask.cancel(true);
        }

        downloadHintView.setVisibility(View.GONE);
        downloadPercView.setVisibility(View.GONE);
        downloadProgress.setVisibility(View.GONE);
        downloadPercView.setText("0%");
        downloadProgress.setProgress(0);

        hintView.setVisibility(View.VISIBLE);
        titleView.setVisibility(View.VISIBLE);
        contentView.setVisibility(View.VISIBLE);
        showContent();

        updateNowButton.setTag("");
        updateNowButton.setText(SdkUtil.getStringRes(getActivity(), "game_sdk_version_update_now"));
    }

    /**
     * 安装APK
     */
    final void installApk() {
        // Installs from the same local path the download wrote to, derived from url.
        File apkFile = new File(SdkUtils.getDownloadPath(url));
        try {
            Intent intent = new Intent(Intent.ACTION_VIEW);
            Uri data;
            // 判断版本是否在7.0以上
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
                intent.setFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION);
                //provider authorities
                data = FileProvider.getUriForFile(getActivity(), getActivity().getPackageName() + ".fileprovider", apkFile);
            } else {
                intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                data = Uri.fromFile(apkFile);
            }
            intent.setDataAndType(data, "application/vnd.android.package-archive");
            getActivity().startActivity(intent);
        } catch (Exception e) {
            e.printStackTrace();
            // If the installer cannot be started, the file is deleted. The dialog resets only when
            // that delete succeeds, so the next tap downloads again.
            if (apkFile.delete()) {
                resetState();
            }
        }
    }

    @Override
    public void onClick(View v) {
        if (v.getId() == updateNowButton.getId()) {
            // The "" + tag turns an unset tag into "null", so an idle button falls through to the
            // checks below; "1" cancels and "2" installs.
            if ("1".equals("" + v.getTag())) {
                resetState();
                return;
            }
            if ("2".equals("" + v.getTag())) {
                installApk();
                return;
            }

            // 判断文件是否存在
            File file = new File(SdkUtils.getDownloadPath(url));
            // Any file already at the download path skips the download and goes straight to
            // install.
            if (file.exists()) {
                installApk();
                return;
            }

            // 判断是否连接WiFi
            if (SdkUtils.isWifiConnected(getActivity())) {
                startDownload();
                return;
            }

            // Without Wi-Fi the dialog asks first: the content view shows a size warning, and the
            // user can open Wi-Fi settings or download on the current network.
            updateNowButton.setVisibility(View.GONE);
            hintView.setVisibility(View.GONE);
            String noWifi = SdkUtil.getFormattedString(getActivity(), "game_sdk_version_hint_no_wifi", getArguments().getString("size"));
            contentView.setText(noWifi);
            switchNetworkButton.setVisibility(View.VISIBLE);
            updateSureButton.setVisibility(View.VISIBLE);
        } else if (v.getId() == switchNetworkButton.getId()) {
            // Opens the system Wi-Fi settings while the dialog stays in its confirmation state.
            startActivity(new Intent(android.provider.Settings.ACTION_WIFI_SETTINGS));
        } else if (v.getId() == updateSureButton.getId()) {
            // 开始下载
            startDownload();
        }
    }

}

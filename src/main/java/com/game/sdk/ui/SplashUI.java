/*
 * Shows the full-screen, non-cancelable splash dialog during SDK start-up. initViews starts a
 * loading animation and shows the app and SDK versions. It also fires requests for splash images,
 * the registration flag, the update check and the menu, shows already-cached images, and starts a
 * 3-second timer. The update check either shows VersionUI or moves on to fetchGameConfig.
 * finishInit only proceeds once timerDone, set by run, and configDone, which this class never sets
 * itself, are both true. Whichever of the two comes last triggers the init-success callback and
 * the dismissal.
 */
package com.game.sdk.ui;

import android.app.Dialog;
import android.graphics.BitmapFactory;
import android.os.AsyncTask;
import android.os.Build;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.view.animation.LinearInterpolator;
import android.widget.ImageView;
import android.widget.TextView;

import com.game.sdk.GameSDK;
import com.game.sdk.config.FileDownloadTask;
import com.game.sdk.config.GameApi;
import com.game.sdk.config.SdkUtil;
import com.game.sdk.tool.IdCardUtil;
import com.game.sdk.tool.SdkUtils;

import java.io.File;

import org.json.JSONException;
import org.json.JSONObject;

public class SplashUI extends AbsUI implements Runnable {
    private TextView appVersionView;
    private TextView sdkVersionView;
    private ImageView loadingView;
    private ImageView adView;
    private ImageView logoView;
    String initFailureMessage;
    private boolean timerDone;
    boolean configDone;

    /**
     * Looks up the URL stored under key and shows its downloaded file. For example, if "iconUrl"
     * holds a URL whose file exists at SdkUtils.getDownloadPath(url), the file is decoded into the
     * view, stretched with FIT_XY when fill is true. A missing URL or missing file leaves the view
     * unchanged.
     */
    public static void loadImage(ImageView view, String key, boolean fill) {
        String url = SdkUtil.getPrefString(key);
        if (url != null && !"".equals(url)) {
            String path = SdkUtils.getDownloadPath(url);
            File f = new File(path);
            if (f.exists()) {
                if (fill) view.setScaleType(ImageView.ScaleType.FIT_XY);//填充模式
                view.setImageBitmap(BitmapFactory.decodeFile(path));
            }
        }
    }

    public static void loadImageUnscaled(ImageView view, String key) {
        loadImage(view, key, false);
    }

    @Override
    public final String getLayoutName() {
        return "game_sdk_ui_splash";
    }

    @Override
    public final void initViews(View root) {
        setCancelable(false);
        // Loaded up front and left package-visible so it is ready if start-up fails.
        initFailureMessage = SdkUtil.getStringRes(getActivity(), "game_sdk_init_failure");

        loadingView = (ImageView) SdkUtil.findChildView(root, "game_sdk_splash_load_anim");
        appVersionView = (TextView) SdkUtil.findChildView(root, "game_sdk_splash_app_version");
        sdkVersionView = (TextView) SdkUtil.findChildView(root, "game_sdk_splash_sdk_version");
        adView = (ImageView) SdkUtil.findChildView(root, "game_sdk_splash_ad");
        logoView = (ImageView) SdkUtil.findChildView(root, "game_sdk_splash_logo");

        appVersionView.setText(SdkUtil.getFormattedString(getActivity(), "game_sdk_splash_app_version",
                SdkUtils.getPackageInfo(getActivity()).versionName));
        sdkVersionView.setText(SdkUtil.getFormattedString(getActivity(), "game_sdk_splash_sdk_version",
                GameSDK.SDK_VERSION));

        Animation anim = AnimationUtils.loadAnimation(getActivity(),
                SdkUtil.getAnimId(getActivity(), "game_sdk_splash_load_anim"));
        // The linear interpolator makes the animation run at a constant speed, with no easing.
        anim.setInterpolator(new LinearInterpolator());//设置为线性
        loadingView.startAnimation(anim);

        // Appended to initImgUrl so the server returns images for the current orientation.
        String param = SdkUtils.isPortrait(getActivity()) ? "PORTRAIT" : "LAND_SCAPE";
        GameApi.buildGet(GameApi.initImgUrl + param).execute(new SplashImageCallback(this));
        GameApi.buildGet(GameApi.registerUrl).execute(new AllowRegisterCallback(this));

        // Only files cached earlier can appear here; if none exist, the layout defaults remain.
        loadImage(adView, "loadingPage", false);
        loadImage(logoView, "initIconUrl", false);

        // Sends the channel, game code, platform and app version name; VersionCheckCallback
        // decides between showing an update and fetching the config.
        GameApi.buildPost(GameApi.packageUpdateUrl)
                .addParam("channelCode", SdkUtil.getChannel())
                .addParam("gameCode", SdkUtil.getGameCode())
                .addParam("packageType", "ANDROID")
                .addParam("version", SdkUtils.getVersionName(getActivity()))
                .execute(new VersionCheckCallback(this));
        GameApi.buildGet(GameApi.dynamicMenuUrl).execute(new MenuCacheCallback(this));

        // Keeps the splash up for at least 3000 ms before run marks the timer done.
        handler.postDelayed(this, 3000);
    }

    /**
     * Stores an empty or missing URL straight away under key. A non-empty URL whose file is
     * already downloaded is stored at once. Otherwise the file is downloaded on the shared thread
     * pool, and ImageDownloadCallback stores the URL only after the download finishes, so
     * loadImage never points at a missing file.
     */
    public final void cacheRemoteFile(JSONObject object, String key){
        try {
            String url = object.has(key) ? object.getString(key) : null;
            if (IdCardUtil.isEmpty(url)) {
                SdkUtil.saveString(key, url);
            } else {
                String path = SdkUtils.getDownloadPath(url);
                if (!(new File(path)).exists()) {//没有缓存资源再去下载
                    new FileDownloadTask(url, new ImageDownloadCallback(this, key, url))
                            .executeOnExecutor(AsyncTask.THREAD_POOL_EXECUTOR);
                } else {
                    SdkUtil.saveString(key, url);//有缓存直接应用之
                }
            }
        } catch (JSONException e) {
            e.printStackTrace();
        }
    }

    /**
     * Requests the game config for this game code with osType "0"; SplashCallback handles the
     * reply.
     */
    public final void fetchGameConfig() {
        GameApi.buildGet(GameApi.checkMtcUrl).addParam("gameCode", SdkUtil.getGameCode())
                .addParam("osType", "0").execute(new SplashCallback(this));
    }

    public final void fetchNotice() {
        GameApi.buildGet(GameApi.latestNoticeUrl)
                .execute(new NoticeCallback(this, getActivity()));
    }

    /**
     * Returns until both the timer and the config have finished; the init callback gets an empty
     * string when one is registered.
     */
    public final void finishInit() {
        if (!timerDone || !configDone) return;
        if (GameSDK.getInstance().getInitCallback() != null)// 初始化成功
            GameSDK.getInstance().getInitCallback().success("");
        try {
            // dismiss can throw once the host activity has saved its state, so the error is
            // ignored after the init callback has already been sent.
            dismiss();
        } catch (Exception ignored) {
        }
    }

    @Override
    public void onResume() {
        super.onResume();
        try {
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.KITKAT) {
                // Applied on every resume so the immersive full-screen mode, with the navigation
                // bar hidden, comes back after the app returns to the foreground.
                getDialog().getWindow().getDecorView().setSystemUiVisibility(
                        View.SYSTEM_UI_FLAG_LAYOUT_STABLE | View.SYSTEM_UI_FLAG_IMMERSIVE_STICKY
                                | View.SYSTEM_UI_FLAG_LAYOUT_HIDE_NAVIGATION | View.SYSTEM_UI_FLAG_HIDE_NAVIGATION
                                | View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN | View.SYSTEM_UI_FLAG_FULLSCREEN);
            }
        } catch (Exception ignored) {
        }
    }

    @Override
    public void onStart() {
        super.onStart();
        Dialog dialog = getDialog();
        if (dialog != null) {
            Window window = dialog.getWindow();
            if (window != null) {
                // Stretches the dialog window to fill the screen in both directions.
                window.setLayout(ViewGroup.LayoutParams.MATCH_PARENT,
                        ViewGroup.LayoutParams.MATCH_PARENT);
            }
        }
    }

    @Override
    public void run() {
        // Called by the handler 3000 ms after initViews.
        timerDone = true;
        finishInit();
    }

}

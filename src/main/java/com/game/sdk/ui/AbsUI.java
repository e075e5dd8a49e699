/*
 * Base class for the SDK's dialog screens. Subclasses name a layout and bind their views in
 * initViews. The base shows the dialog, inflates that layout at full size with no title bar, and
 * clears each screen's pending work when the dialog closes. The lifecycle runs in this order:
 * onAttach shows the floating manager and registers the screen with SdkUtils, onCreate applies the
 * frameless theme, onCreateView inflates the layout, and onViewCreated sets up prefs before
 * calling initViews. onDismiss cancels the image downloads started through loadImage, drops every
 * post on the shared handler, unregisters the screen and resumes the floating manager.
 */
package com.game.sdk.ui;

import android.app.Activity;
import android.app.DialogFragment;
import android.content.Context;
import android.content.DialogInterface;
import android.graphics.BitmapFactory;
import android.os.AsyncTask;
import android.os.Bundle;
import android.os.Handler;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.widget.FrameLayout;
import android.widget.ImageView;

import com.game.sdk.config.FileDownloadTask;
import com.game.sdk.config.SdkUtil;
import com.game.sdk.tool.IdCardUtil;
import com.game.sdk.tool.SdkUtils;
import com.game.sdk.view.FloatingManager;

import java.io.File;
import java.util.ArrayList;
import java.util.List;

public abstract class AbsUI extends DialogFragment {
	/**
	 * The Handler is bound to the looper of the thread that constructs the fragment. Subclasses
	 * post delayed work here, and onDismiss removes all of it.
	 */
	Handler handler = new Handler();
	/**
	 * Holds each download that loadImage starts so that onDismiss can cancel it. Entries stay in
	 * the list after they finish.
	 */
	private List<AsyncTask> tasks = new ArrayList<>();

	/**
	 * The fragment tag is toString(), so each instance gets its own tag. The screen is added even
	 * after the activity saved its state (game in the background): it shows when the game returns.
	 */
	public final void show(Activity activity) {
		activity.getFragmentManager().beginTransaction().add(this, toString()).commitAllowingStateLoss();
	}

	public abstract String getLayoutName();

	public abstract void initViews(View view);

	/**
	 * An empty URL does nothing. A file already cached at the URL's download path is decoded right
	 * away on the calling thread. Otherwise the file is downloaded on the shared thread pool, and
	 * the callback receives the target view.
	 */
	public final void loadImage(final ImageView to, final String url) {
		if (IdCardUtil.isEmpty(url)) {
			return;
		}

		File file = new File(SdkUtils.getDownloadPath(url));
		if (file.exists()) {
			to.setImageBitmap(BitmapFactory.decodeFile(file.getAbsolutePath()));
			return;
		}

		FileDownloadTask task = new FileDownloadTask(url, new ImageLoadCallback(this, to, url));
		task.executeOnExecutor(AsyncTask.THREAD_POOL_EXECUTOR);
		tasks.add(task);
	}

	public void onAttach(Context context) {
		super.onAttach(context);
		FloatingManager.getInstance(getActivity()).show();
		SdkUtils.addUI(this);
	}

	public void onCreate(Bundle savedInstanceState) {
		Context activity = this.getActivity();
		// The theme is looked up by name at run time in the host app's package. If no style has
		// that name, getIdentifier returns 0.
		this.setStyle(STYLE_NORMAL, activity.getResources().getIdentifier("Theme_No_Frame", "style", activity.getPackageName()));
		if (savedInstanceState != null) {
			// Drops any state saved under the support library's fragments key before the base
			// class restores from the bundle, so that state is not restored.
			savedInstanceState.remove("android:support:fragments");
		}
		super.onCreate(savedInstanceState);
	}

	public final View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
		// No title: it must be requested before the dialog content is set.
		this.getDialog().requestWindowFeature(Window.FEATURE_NO_TITLE);
		super.onCreateView(inflater, container, savedInstanceState);
		View view = inflater.inflate(SdkUtil.getLayoutId(this.getActivity(), this.getLayoutName()), container, false);
		// The inflated layout fills the dialog in both directions.
		view.setLayoutParams(new FrameLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT,
				ViewGroup.LayoutParams.MATCH_PARENT));
		return view;
	}

	public void onDismiss(DialogInterface dialog) {
		// cancel(true) may interrupt a download that is already running, not only one still
		// waiting to start.
		if (!IdCardUtil.isEmpty(tasks)) {
			for (AsyncTask task : tasks) {
				task.cancel(true);
			}
		}

		// A null token removes every pending callback and message. Delayed tasks such as a
		// sign-out or a countdown tick therefore never run after the dialog closes.
		handler.removeCallbacksAndMessages(null);
		SdkUtils.removeUI(this);
		FloatingManager.getInstance(getActivity()).resume();
		super.onDismiss(dialog);
	}

	public void onSaveInstanceState(Bundle outState) {
		super.onSaveInstanceState(outState);
		if (outState != null) {
			outState.remove("android:support:fragments");
		}
	}

	public final void onViewCreated(View view, Bundle savedInstanceState) {
		super.onViewCreated(view, savedInstanceState);
		// Prefs are set up before initViews, so subclasses can read saved account data while they
		// bind their views.
		SdkUtil.initPrefs(getActivity());
		initViews(view);
	}
}

/*
 * Base class for end-to-end tests of MainActivity. startServer resets the SDK's static instances
 * and the recorded Unity messages and starts a PlatformServer; stopServer stops it after each
 * test. A test calls launch first, then signIn or openSignUI, and afterwards finds screens with
 * open or waitOpen, taps views with click and reads Unity traffic with unitySent. Every wait goes
 * through waitFor, which moves the main looper in 100 ms steps and sleeps briefly so that request
 * threads can answer.
 */
package com.syvonor.zg.ralleren;

import static org.junit.Assert.assertTrue;
import static org.junit.Assert.fail;
import static org.robolectric.Shadows.shadowOf;

import android.app.Fragment;
import android.app.FragmentManager;
import android.content.Context;
import android.os.Bundle;
import android.os.Looper;
import android.view.View;
import android.widget.TextView;

import com.game.sdk.Singletons;
import com.game.sdk.config.SdkUtil;
import com.game.sdk.data.UserInfo;
import com.game.sdk.ui.LoadingUI;
import com.game.sdk.ui.SignUI;
import com.game.sdk.ui.ToastUI;
import com.unity3d.player.UnityPlayer;
import com.yy.sdk.RalleRen;
import com.yy.sdk.YWSDK;
import com.yy.sdk.base.PluginFactory;
import com.yy.sdk.permission.YYAutoPermission;
import com.yy.sdk.platform.YYPlatform;
import com.yy.sdk.plugin.YYAction;
import com.yy.sdk.plugin.YYCommonPlugin;
import com.yy.sdk.plugin.YYPay;
import com.yy.sdk.plugin.YYUser;

import java.time.Duration;
import java.util.ArrayList;
import java.util.List;
import java.util.function.BooleanSupplier;

import org.junit.After;
import org.junit.Before;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.annotation.ConscryptMode;

import platformstub.PlatformServer;

/**
 * Runs the program the way its host does: the platform stand-in on this machine, then
 * MainActivity launched with the SDK's process-wide state cleared. The main looper's clock moves
 * on while the requests run on their own threads.
 */
@RunWith(RobolectricTestRunner.class)
@ConscryptMode(ConscryptMode.Mode.OFF)
public abstract class AppTest {
    protected PlatformServer server;
    protected ActivityController<MainActivity> game;
    protected MainActivity activity;
    /** The messages of the toasts as they open: the looper's clock may pass their 2 s before a test looks. */
    protected final List<String> toasts = new ArrayList<>();

    @Before
    public void startServer() throws Exception {
        // Clears the instance field of each listed class, and LoadingUI's loadingInstance, before
        // Singletons.fresh, so a test does not start with objects an earlier test set there.
        for (Class<?> c : new Class<?>[]{RalleRen.class, YYPlatform.class, YWSDK.class, YYUser.class, YYPay.class,
                YYCommonPlugin.class, YYAction.class, PluginFactory.class, YYAutoPermission.class}) {
            Singletons.set(c, "instance", null);
        }
        Singletons.set(LoadingUI.class, "loadingInstance", null);
        Singletons.fresh();
        // Otherwise messages from earlier tests would satisfy unitySent checks at once.
        UnityPlayer.messages.clear();
        server = new PlatformServer().start();
    }

    @After
    public void stopServer() {
        server.stop();
    }

    /** Launches MainActivity and waits until Unity hears the init result. */
    protected void launch() {
        // setup takes the activity through create, start and resume before the looper is moved.
        game = Robolectric.buildActivity(MainActivity.class).setup();
        activity = game.get();
        // Toasts are recorded from the start, so one opened during init is not missed.
        recordToasts();
        waitFor("onInitSucc", () -> unitySent("onInitSucc") != null);
    }

    /** Puts the game in the background as Android does when another app or an opaque activity covers it. */
    protected void background() {
        game.pause().stop().saveInstanceState(new Bundle());
    }

    /** Records each toast the activity opens in toasts; for a test that builds MainActivity itself (launch() does). */
    protected void recordToasts() {
        // Passing false limits the callbacks to fragments the activity's own manager holds, not
        // their child fragments.
        activity.getFragmentManager().registerFragmentLifecycleCallbacks(new FragmentManager.FragmentLifecycleCallbacks() {
            @Override
            public void onFragmentAttached(FragmentManager fm, Fragment f, Context context) {
                if (f instanceof ToastUI) toasts.add(f.getArguments().getString("msg"));
            }
        }, false);
    }

    /**
     * Seeds a certified account whose login this device kept, then signs it in as the game does:
     * doLogin, the automatic sign-in, Unity's LoginCallback and the sign-in screen closed.
     */
    protected PlatformServer.Account signIn(boolean adult) {
        PlatformServer.Account account = server.addAccount("13800000001", "player1", "secret1", true, adult,
                "123456", 100);
        // Registering the kept token with the server makes the automatic sign-in accept it instead
        // of rejecting it.
        server.tokens.put("kept-token", account.account);
        SdkUtil.saveAccount(UserInfo.fromJson("{\"account\":\"player1\",\"loginToken\":\"kept-token\","
                + "\"playerId\":\"" + account.playerId + "\",\"setCert\":true,\"adult\":" + adult + "}"));
        activity.doLogin();
        // Waits both for Unity's LoginCallback and for every fragment to close, so loading or
        // sign-in screens are gone before the test goes on.
        waitFor("LoginCallback", () -> unitySent("LoginCallback") != null
                && activity.getFragmentManager().getFragments().isEmpty());
        return account;
    }

    /** The last open SDK screen of this class, or null. */
    protected <T> T open(Class<T> type) {
        // Keeps scanning to the end so it returns the last match, the screen opened most recently.
        T found = null;
        for (Fragment f : activity.getFragmentManager().getFragments()) {
            if (type.isInstance(f)) {
                found = type.cast(f);
            }
        }
        return found;
    }

    protected <T> T waitOpen(Class<T> type) {
        waitFor(type.getSimpleName(), () -> open(type) != null);
        // Looks the screen up again after the wait, because the condition's result is not kept.
        return open(type);
    }

    /** A view of an open screen, by resource name. */
    protected static View view(Object screen, String id) {
        return SdkUtil.findChildView(((Fragment) screen).getView(), id);
    }

    /** Taps a view; a disabled one takes no tap, which performClick alone would not show. */
    protected static void click(Object screen, String id) {
        View view = view(screen, id);
        // A disabled view fails the test here instead of silently taking the click.
        assertTrue(id + " is disabled", view.isEnabled());
        view.performClick();
    }

    protected static String text(Object screen, String id) {
        return ((TextView) view(screen, id)).getText().toString();
    }

    /** The message of the last toast opened, once one has opened. */
    protected String toast() {
        // Runs pending fragment transactions first, so a toast that was committed but not yet
        // attached is recorded before toasts is checked.
        activity.getFragmentManager().executePendingTransactions();
        if (toasts.isEmpty()) {
            waitFor("a toast", () -> !toasts.isEmpty());
        }
        // With a toast already recorded this returns at once, so it can give one opened before the
        // action under test.
        return toasts.get(toasts.size() - 1);
    }

    /** Launches and calls doLogin with no kept login: the sign-in screen opens. */
    protected SignUI openSignUI() {
        launch();
        activity.doLogin();
        return waitOpen(SignUI.class);
    }

    /** The message of the last call of this Unity method, or null. */
    protected static String unitySent(String method) {
        String found = null;
        // The list is read under its own lock because messages can be added from other threads
        // during the scan.
        synchronized (UnityPlayer.messages) {
            for (String line : UnityPlayer.messages) {
                // Example, with M standing for MainActivity.CallbackManager: a line
                // "M.LoginCallback(ok)" gives "ok", because the prefix and the closing parenthesis
                // are cut off; the last matching line wins.
                String prefix = MainActivity.CallbackManager + "." + method + "(";
                if (line.startsWith(prefix)) {
                    found = line.substring(prefix.length(), line.length() - 1);
                }
            }
        }
        return found;
    }

    /** Moves the main looper on, 100 ms at a time, until the condition holds (at most 30 s). */
    protected static void waitFor(String what, BooleanSupplier condition) {
        // 300 steps of 100 ms cover 30 s of looper time, and the 20 ms real sleep between steps
        // gives background threads time to finish.
        for (int i = 0; i < 300; i++) {
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100));
            if (condition.getAsBoolean()) {
                return;
            }
            try {
                Thread.sleep(20);
            } catch (InterruptedException e) {
                // An interrupt fails the test rather than being swallowed.
                throw new AssertionError(e);
            }
        }
        // The failure message lists every Unity message seen, which shows how far the flow got.
        fail("timed out waiting for " + what + "; Unity got " + UnityPlayer.messages);
    }
}

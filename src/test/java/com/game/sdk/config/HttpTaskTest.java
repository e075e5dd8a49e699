/*
 * Exercises the SDK's request builders against a local PlatformServer. Each test builds a GET or
 * POST with GameApi, runs it through await, and compares the ordered strings that the shared
 * callback and the sign callback append to events. setUp must run in order: start the server, get
 * a fresh activity, init GameApi with it, create a GameSDK through its non-public constructor,
 * pass it to Singletons.set, and then call login so that a sign-out has a callback to reach.
 * Replies arrive on another thread, so await keeps idling the main looper to let results posted
 * there be delivered.
 */
package com.game.sdk.config;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Fragment;
import android.os.Bundle;
import android.os.Looper;

import com.game.sdk.GameSDK;
import com.game.sdk.Singletons;
import com.game.sdk.callback.Callback;
import com.game.sdk.callback.SignCallback;
import com.game.sdk.data.UserInfo;
import com.game.sdk.ui.HintUI;

import java.lang.reflect.Constructor;
import java.util.ArrayList;
import java.util.List;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.ConscryptMode;

import platformstub.PlatformServer;

@RunWith(RobolectricTestRunner.class)
@ConscryptMode(ConscryptMode.Mode.OFF)
public class HttpTaskTest {
    /**
     * Replaced by the network-failure test with a newly started one, so tearDown always has a
     * running server to stop.
     */
    private PlatformServer server;
    private Activity activity;
    /** What the callback and the sign callback received, in order. */
    private final List<String> events = new ArrayList<>();

    /**
     * Records each outcome as "success " plus the object's string form, or as "failure " plus the
     * error, so one string shows both the kind and the payload.
     */
    private final Callback callback = new Callback() {
        public void success(Object object) {
            events.add("success " + object);
        }

        public void failure(String error) {
            events.add("failure " + error);
        }
    };

    @Before
    public void setUp() throws Exception {
        server = new PlatformServer().start();
        activity = Singletons.fresh();
        GameApi.init(activity);
        // The constructor is not public, so it is made accessible before a new instance is built
        // for this test.
        Constructor<GameSDK> constructor = GameSDK.class.getDeclaredConstructor();
        constructor.setAccessible(true);
        GameSDK sdk = constructor.newInstance();
        Singletons.set(GameSDK.class, "instance", sdk);
        // login() binds the activity and the sign callback; with no saved account it opens SignUI.
        sdk.login(activity, new SignCallback() {
            public void signInFailure() {
            }

            public void signInSuccess(String loginToken, String uuid) {
            }

            public void signSwitch(String loginToken, String uuid) {
            }

            public void signOut() {
                events.add("signOut");
            }
        });
        idle();
    }

    @After
    public void tearDown() {
        server.stop();
    }

    /**
     * Runs the tasks already queued on the main looper without moving its clock; replies and new
     * screens are delivered there.
     */
    private static void idle() {
        shadowOf(Looper.getMainLooper()).idle();
    }

    /**
     * Polls up to 1000 times with a 10 ms sleep, about 10 s in all, and stops at the first
     * recorded event; a test that expects two events relies on both being added in the same idle
     * pass.
     */
    private void await(SdkUtil request) throws InterruptedException {
        request.execute(callback);
        for (int i = 0; i < 1000 && events.isEmpty(); i++) {
            Thread.sleep(10);
            idle();
        }
    }

    /**
     * Saves an account whose token the server never issued, so the next authenticated request is
     * rejected.
     */
    private void signInWithStaleToken() {
        SdkUtil.saveAccount(UserInfo.fromJson("{\"account\":\"old\",\"loginToken\":\"stale\"}"));
    }

    /**
     * Returns the arguments of the first HintUI fragment the activity holds, or null when none is
     * open.
     */
    private Bundle hint() {
        for (Fragment f : activity.getFragmentManager().getFragments()) {
            if (f instanceof HintUI) {
                return f.getArguments();
            }
        }
        return null;
    }

    @Test
    public void getRepliesGiveDataOrTheServerMessage() throws Exception {
        await(GameApi.buildGet(GameApi.loginCheckUrl).addParam("account", "nobody"));
        assertTrue(events.get(0), events.get(0).startsWith("success {\"actExist\":false"));
        events.clear();
        // A malformed mobile number yields the server's message text as the failure, not a code.
        await(GameApi.buildGet(GameApi.smsCommUrl).addParam("mobile", "12"));
        assertEquals(List.of("failure 手机号格式错误"), events);
        events.clear();
        // An unknown path brings no server message, so the failure carries the status as a
        // negative number.
        await(GameApi.buildGet("/no/such/path"));
        assertEquals(List.of("failure -404"), events);
        events.clear();
        // With the server down the request cannot connect and fails with the SDK's network error
        // text; a new server is then started so tearDown has one to stop.
        server.stop();
        await(GameApi.buildGet(GameApi.loginCheckUrl));
        assertEquals(List.of("failure 网络异常"), events);
        server = new PlatformServer().start();
    }

    @Test
    public void postSendsParamsAsJsonAndDecodesTheReply() throws Exception {
        server.addAccount("13800000001", "acc1", "secret", true, true, null, 0);
        await(GameApi.buildPost(GameApi.passwordLoginUrl).addParam("account", "acc1").addParam("password", "bad"));
        assertEquals(List.of("failure 账号或密码错误"), events);
        // The server's request log shows the password as sent, which proves addParam values reach
        // the POST body.
        assertEquals("bad", server.requests(GameApi.passwordLoginUrl).get(0).params.get("password"));
        events.clear();
        await(GameApi.buildPost(GameApi.passwordLoginUrl).addParam("account", "acc1").addParam("password", "secret"));
        UserInfo info = UserInfo.fromJson(events.get(0).substring("success ".length()));
        assertEquals("acc1", info.account);
        // The decoded token is one the server issued for acc1, so the reply was really parsed into
        // UserInfo.
        assertEquals("acc1", server.tokens.get(info.loginToken));
    }

    @Test
    public void getWithARejectedTokenSignsOutWithoutCallingBack() throws Exception {
        signInWithStaleToken();
        await(GameApi.buildGet(GameApi.h5PlayerInfoUrl));
        // Only the sign callback fires; the request's own callback never hears of the rejection.
        assertEquals(List.of("signOut"), events);
        assertTrue(hint().getBoolean("a401"));
        assertEquals("old", hint().getString("account"));
        assertNull(SdkUtil.getToken());
    }

    @Test
    public void postWithARejectedTokenSignsOut() throws Exception {
        signInWithStaleToken();
        await(GameApi.buildPost(GameApi.deviceUrl).addParam("imei", "x"));
        assertEquals(List.of("signOut"), events);
        assertEquals(SdkUtil.getStringRes(activity, "game_sdk_sign_401"), hint().getString("msg"));
        assertEquals("old", hint().getString("account"));
        assertNull(SdkUtil.getToken());
    }

    @Test
    public void rejectedAutoLoginNamesTheSubmittedAccountAndAlsoFails() throws Exception {
        signInWithStaleToken();
        await(GameApi.buildPost(GameApi.autoLoginUrl).addParam("account", "typed"));
        // For the auto-login endpoint the request also fails with -401 after the sign-out, and the
        // hint names the account in the request rather than the saved one.
        assertEquals(List.of("signOut", "failure -401"), events);
        assertEquals(SdkUtil.getStringRes(activity, "game_sdk_sign_401_auto"), hint().getString("msg"));
        assertEquals("typed", hint().getString("account"));
        // Here the saved account itself is gone, not just its token.
        assertNull(SdkUtil.getAccount());
    }
}

/*
 * Unit-tests the YY platform facade without any UI flow. After resetting the RalleRen, YYPay and
 * YYPlatform singletons, it feeds raw result codes and login JSON into RalleRen and records which
 * YYInitListener method each one reaches. It then checks how showProtocol picks a URL from the
 * YY_ProtocolUrl setting. The recorder turns each callback into a short string, so a whole routing
 * table can be asserted with plain equalities.
 */
package com.yy.sdk.platform;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;

import com.game.sdk.Singletons;
import com.yy.sdk.PayParams;
import com.yy.sdk.ProductQueryResult;
import com.yy.sdk.RalleRen;
import com.yy.sdk.SDKParams;
import com.yy.sdk.YYOrder;
import com.yy.sdk.plugin.YYPay;
import com.yy.sdk.verify.URealNameInfo;
import com.yy.sdk.verify.UToken;

import java.util.ArrayList;
import java.util.List;
import java.util.Properties;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class YYPlatformTest {
    private Activity activity;
    private final List<String> calls = new ArrayList<>();

    @Before
    public void setUp() throws Exception {
        // Nulling the three instance fields makes each test build new singletons, so no state from
        // an earlier test is reused.
        activity = Singletons.fresh();
        Singletons.set(RalleRen.class, "instance", null);
        Singletons.set(YYPay.class, "instance", null);
        Singletons.set(YYPlatform.class, "instance", null);
    }

    private final YYInitListener recorder = new YYInitListener() {
        public void onDestroy() {
            calls.add("destroy");
        }

        public void onInitResult(int code, String msg) {
            calls.add("init " + code + " " + msg);
        }

        public void onLoginResult(int code, UToken token) {
            calls.add("login " + code + " " + (token == null ? null : token.getUserID()));
        }

        public void onLogout() {
            calls.add("logout");
        }

        public void onPayResult(int code, String msg) {
            calls.add("pay " + code + " " + msg);
        }

        public void onProductQueryResult(List<ProductQueryResult> list) {
        }

        public void onSwitchAccount(UToken token) {
            calls.add("switch " + token.getUserID());
        }

        public void onResult(int code, String msg) {
            calls.add("result " + code + " " + msg);
        }

        public void onRealnameResult(URealNameInfo info) {
            calls.add("realname " + Singletons.get(info, "type") + " " + Singletons.get(info, "realName") + " "
                    + Singletons.get(info, "time"));
        }

        public void onSinglePayResult(int code, YYOrder order) {
        }
    };

    /**
     * Clears the record, sends one code and message through RalleRen.onResult and returns the
     * calls joined by |, or "" when no listener method ran.
     */
    private String route(int code, String msg) {
        calls.clear();
        RalleRen.getInstance().onResult(code, msg);
        return calls.isEmpty() ? "" : String.join("|", calls);
    }

    @Test
    public void resultCodesReachTheirListenerMethod() {
        YYPlatform.getInstance().init(activity, recorder);
        // Codes 1 and 2 reach onInitResult and 5 is a failed login with no token. Codes 10, 11 and
        // 33 report payment with an empty message, while 34 and 35 keep the message, and 40 ends
        // in onDestroy.
        assertEquals("init 1 m", route(1, "m"));
        assertEquals("init 2 m", route(2, "m"));
        assertEquals("login 5 null", route(5, "m"));
        assertEquals("pay 10 ", route(10, "m"));
        assertEquals("pay 11 ", route(11, "m"));
        assertEquals("pay 33 ", route(33, "m"));
        assertEquals("pay 34 m", route(34, "m"));
        assertEquals("pay 35 m", route(35, "m"));
        assertEquals("destroy", route(40, "m"));
        // For real-name codes the message is the age. 27 with "30" gives type 2, realName true,
        // age 30, and 29 with "0" gives type 1, false, 0. A non-numeric age on 27 reaches no
        // method.
        assertEquals("realname 2 true 30", route(27, "30"));
        assertEquals("realname 1 false 0", route(29, "0"));
        assertEquals("", route(27, "x"));
        assertEquals("result 99 m", route(99, "m"));
        // Once YYPay holds current PayParams, code 10 reports their orderID as the message instead
        // of an empty one.
        PayParams params = new PayParams();
        Singletons.setField(params, "orderID", "o-1");
        Singletons.setField(YYPay.getInstance(), "currPayParams", params);
        assertEquals("pay 10 o-1", route(10, "m"));
    }

    @Test
    public void signInsAndSwitchesAreToldApart() {
        YYPlatform.getInstance().init(activity, recorder);
        calls.clear();
        // Login JSON reaches onLoginResult with code 4 and the userId, and switch JSON reaches
        // onSwitchAccount. Bad JSON on login gives code 5 with no token, while bad JSON on a
        // switch reaches no method.
        RalleRen.getInstance().onLoginResult("{\"token\":\"t1\",\"userId\":\"u1\"}");
        RalleRen.getInstance().onSwitchAccount("{\"token\":\"t2\",\"userId\":\"u2\"}");
        RalleRen.getInstance().onSwitchAccount("not json");
        RalleRen.getInstance().onLoginResult("not json");
        assertEquals(List.of("login 4 u1", "switch u2", "login 5 null"), calls);
    }

    /**
     * Sets YY_ProtocolUrl through a new SDKParams, or leaves it unset when config is null. It then
     * calls one of the showProtocol overloads and returns the url extra of the started activity,
     * or null when none started.
     */
    private String protocol(String config, Integer type) {
        Properties props = new Properties();
        if (config != null) {
            props.setProperty("YY_ProtocolUrl", config);
        }
        Singletons.setField(RalleRen.getInstance(), "sdkParams", new SDKParams(props));
        if (type == null) {
            YYPlatform.getInstance().showProtocol(activity);
        } else {
            YYPlatform.getInstance().showProtocol(activity, type);
        }
        Intent started = shadowOf(activity).getNextStartedActivity();
        return started == null ? null : started.getStringExtra("url");
    }

    @Test
    public void protocolUrlFollowsTheType() {
        // With "u,p", type 1 picks the first URL and type 0 or no type the second. A single URL
        // serves any type, and empty parts or no setting open nothing.
        assertEquals("u", protocol("u,p", 1));
        assertEquals("p", protocol("u,p", 0));
        assertEquals("p", protocol("u,p", null));
        assertEquals("p", protocol("p", 1));
        assertNull(protocol(",", 1));
        assertNull(protocol(null, 1));
        // The String overload opens the given URL as it is.
        YYPlatform.getInstance().showProtocol(activity, "https://x/y");
        assertEquals("https://x/y", shadowOf(activity).getNextStartedActivity().getStringExtra("url"));
    }
}

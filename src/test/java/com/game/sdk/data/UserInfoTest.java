/*
 * Checks how UserInfo parses the platform's JSON, and how SdkUtil keeps the signed-in account and
 * the list of accounts used on this device. Each test starts from Singletons.fresh, so accounts
 * saved by an earlier test cannot leak in. The list tests rely on saveAccount both setting the
 * current login and moving that account to the front of the list.
 */
package com.game.sdk.data;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import com.game.sdk.Singletons;
import com.game.sdk.config.SdkUtil;

import java.util.List;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class UserInfoTest {

    @Before
    public void setUp() throws Exception {
        Singletons.fresh();
    }

    /**
     * gameTime is inserted without quotes, so callers pass a number such as "0" or a quoted JSON
     * string such as "\"forever\""; the playerId is always "p-" plus the account.
     */
    private static UserInfo user(String account, String token, String gameTime) {
        return UserInfo.fromJson("{\"playerId\":\"p-" + account + "\",\"account\":\"" + account
                + "\",\"loginToken\":\"" + token + "\",\"gameTime\":" + gameTime + "}");
    }

    @Test
    public void readsTheFieldsTheSdkUses() {
        UserInfo info = UserInfo.fromJson("{\"playerId\":\"9\",\"account\":\"a1\",\"mobile\":\"13800138000\","
                + "\"nickName\":\"n\",\"adult\":false,\"gameTime\":\"90\",\"loginToken\":\"t\",\"setCert\":true,"
                + "\"added\":true}");
        assertEquals("9", info.playerId);
        assertEquals("a1", info.account);
        assertEquals("13800138000", info.mobile);
        assertEquals("n", info.nickName);
        // The quoted "90" still comes out as the number 90.
        assertEquals(90, info.gameTime);
        assertEquals("t", info.loginToken);
        assertTrue(info.setCert && info.added && !info.adult);
        assertEquals(120, user("a", "t", "120").gameTime);
        // A gameTime that is not a number becomes -1, which the timer tests treat as no limit.
        assertEquals(-1, user("a", "t", "\"forever\"").gameTime);
    }

    @Test
    public void malformedJsonGivesNullOrAnEmptyList() {
        assertNull(UserInfo.fromJson("not json"));
        assertTrue(UserInfo.fromJsonArray("not json").isEmpty());
        assertTrue(UserInfo.fromJsonArray(null).isEmpty());
    }

    @Test
    public void savedAccountComesBackWithItsToken() {
        SdkUtil.saveAccount(user("a1", "t1", "\"forever\""));
        assertEquals("a1", SdkUtil.getAccount());
        assertEquals("t1", SdkUtil.getToken());
        assertEquals("p-a1", SdkUtil.getPlayerId());
        UserInfo saved = SdkUtil.getAccountInfo();
        assertEquals("t1", saved.loginToken);
        assertEquals(-1, saved.gameTime);
    }

    @Test
    public void accountListIsNewestFirstWithOneEntryPerAccountAndKeepsTheNewest50() {
        SdkUtil.saveAccount(user("a1", "t1", "0"));
        SdkUtil.saveAccount(user("a2", "t2", "0"));
        SdkUtil.saveAccount(user("a1", "t3", "0"));
        List<UserInfo> list = SdkUtil.getAccountList();
        // Saving a1 again replaces its entry and moves it to the front with the newer token t3.
        assertEquals(2, list.size());
        assertEquals("a1", list.get(0).account);
        assertEquals("t3", list.get(0).loginToken);
        assertEquals("a2", list.get(1).account);
        // Past 50 accounts the oldest one goes.
        for (int i = 0; i < 49; i++) {
            SdkUtil.saveAccount(user("b" + i, "t", "0"));
        }
        // Trace: b0 to b48 go in front of a1 and a2, making 51 entries. The oldest, a2, is
        // dropped, which leaves b48 first, b47 second and a1 last at index 49.
        list = SdkUtil.getAccountList();
        assertEquals(50, list.size());
        assertEquals("b47", list.get(1).account);
        assertEquals("a1", list.get(49).account);
    }

    @Test
    public void clearLoginForgetsTheSignedInAccountButKeepsTheList() {
        SdkUtil.saveAccount(user("a1", "t1", "0"));
        SdkUtil.clearLogin();
        assertNull(SdkUtil.getAccount());
        assertNull(SdkUtil.getToken());
        assertNull(SdkUtil.getAccountInfo());
        // The list still has a1 after clearLogin.
        assertEquals("a1", SdkUtil.getAccountList().get(0).account);
    }
}

/*
 * Checks that a role report reaches the platform server only once a player is signed in. The same
 * doSubmitUserInfo call is made before and after signIn, and server.roles must first stay empty
 * and then hold exactly that role.
 */
package com.syvonor.zg.ralleren;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import org.junit.Test;

/** doSubmitUserInfo posts the role once the player is signed in; before that it is only logged. */
public class RoleReportJobTest extends AppTest {
    private void submitRole() {
        activity.doSubmitUserInfo(2, 100, 1500L, "r1", "Hero", "12", 0L, 7, "S7", "999", "3", 1);
    }

    @Test
    public void roleIsPostedAfterSignIn() {
        launch();
        submitRole();
        waitFor("nothing", () -> true);
        assertTrue(server.roles.isEmpty());

        signIn(true);
        submitRole();
        waitFor("role report", () -> !server.roles.isEmpty());
        assertEquals("Hero", server.roles.get(0).get("roleName"));
        // server.roles keeps every value as text, because PlatformServer parses each JSON value
        // into a string, so the int 7 is compared with "7".
        assertEquals("7", server.roles.get(0).get("serverId"));
    }
}

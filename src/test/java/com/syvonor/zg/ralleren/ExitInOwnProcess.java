/*
 * Entry point for a child process started by ExitJobTest. main runs one test method by name under
 * JUnitCore. Each test prints MARKER just before the click that should end the process, so the
 * parent can see from the log that the click was reached. If the run returns instead, main exits
 * with 1, which fails the parent's check for exit value 0.
 */
package com.syvonor.zg.ralleren;

import android.app.Dialog;

import com.game.sdk.ui.ExitUI;
import com.yy.sdk.permission2.YYProtocol2Dialog;
import com.yy.sdk.utils.ResourceHelper;

import org.junit.Test;
import org.junit.runner.JUnitCore;
import org.junit.runner.Request;
import org.robolectric.shadows.ShadowDialog;

/**
 * The sides that end the process, each run by ExitJobTest in a JVM of its own (the name keeps
 * surefire from running them): Back and "exit", and the protocol dialog declined. The
 * process ends in the click, so JUnit never reports the run.
 */
public class ExitInOwnProcess extends AppTest {
    /**
     * Printed to standard output right before the final click; ExitJobTest searches the child's
     * log for it.
     */
    static final String MARKER = "clicking exit now";

    /** args[0] names the test method to run; exit status 1 tells that the run came back. */
    public static void main(String[] args) {
        new JUnitCore().run(Request.method(ExitInOwnProcess.class, args[0]));
        System.exit(1);
    }

    @Test
    public void exit() {
        launch();
        activity.onBackPressed();
        ExitUI exit = waitOpen(ExitUI.class);
        System.out.println(MARKER);
        click(exit, "game_sdk_exit");
    }

    @Test
    public void declineProtocol() {
        launch();
        // The agree listener prints "agreed", and the parent checks that this never appears, so
        // declining must end the process without calling it.
        YYProtocol2Dialog.showDialog(activity, "https://localhost:18443/h5/u,https://localhost:18443/h5/p", "portrait",
                null, () -> System.out.println("agreed"));
        Dialog dialog = ShadowDialog.getLatestDialog();
        System.out.println(MARKER);
        // The cancel button is found by its resource name through ResourceHelper, because the
        // dialog is not one of the app's own screens.
        dialog.findViewById(ResourceHelper.getIdentifier(activity, "R.id.yy_protocol_cancel")).performClick();
    }
}

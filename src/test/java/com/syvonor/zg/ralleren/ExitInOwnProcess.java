package com.syvonor.zg.ralleren;

import com.game.sdk.ui.ExitUI;

import org.junit.Test;
import org.junit.runner.JUnitCore;

/**
 * Job 9's exit side, run by ExitJobTest in a JVM of its own (the name keeps surefire from running
 * it): launch, Back, "exit". The process ends in the click, so JUnit never reports the run.
 */
public class ExitInOwnProcess extends AppTest {
    static final String MARKER = "clicking exit now";

    public static void main(String[] args) {
        JUnitCore.main(ExitInOwnProcess.class.getName());
    }

    @Test
    public void exit() {
        launch();
        activity.onBackPressed();
        ExitUI exit = waitOpen(ExitUI.class);
        System.out.println(MARKER);
        click(exit, "game_sdk_exit");
    }
}

/*
 * Covers Back and ExitUI. Cancel is checked in this JVM. The two cases that end the process are
 * each started as a separate java process running ExitInOwnProcess. That process's output goes to
 * a temp log, which is then checked for the marker, for the absence of "agreed", and against the
 * exit value.
 */
package com.syvonor.zg.ralleren;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import com.game.sdk.ui.ExitUI;

import java.io.File;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.util.concurrent.TimeUnit;

import org.junit.Test;

/** Back opens ExitUI; "cancel" keeps the game, "exit" finishes it and ends the process. */
public class ExitJobTest extends AppTest {
    @Test
    public void cancelKeepsTheGame() {
        launch();
        activity.onBackPressed();
        click(waitOpen(ExitUI.class), "game_sdk_exit_no");
        waitFor("ExitUI closed", () -> open(ExitUI.class) == null);
        assertFalse(activity.isFinishing());
        // Cancelling must neither finish the activity nor report onExitSucc to Unity.
        assertNull(unitySent("onExitSucc"));
    }

    /** The exit side ends its JVM, so ExitInOwnProcess runs it in a process of its own. */
    @Test
    public void exitEndsTheProcess() throws Exception {
        endsItsProcess("exit");
    }

    /** Declining the protocol dialog ends the process too. */
    @Test
    public void declinedProtocolEndsTheProcess() throws Exception {
        endsItsProcess("declineProtocol");
    }

    private void endsItsProcess(String method) throws Exception {
        server.stop(); // the child serves the platform on the same port
        File log = File.createTempFile("exit", ".log");
        log.deleteOnExit();
        // The child gets this JVM's class path and trust store settings, so it can start and reach
        // the same HTTPS server setup. Preinstrumented jars are turned off for Robolectric in the
        // child.
        Process p = new ProcessBuilder(System.getProperty("java.home") + "/bin/java", "-cp", System.getProperty("java.class.path"),
                "-Drobolectric.usePreinstrumentedJars=false",
                "-Djavax.net.ssl.trustStore=" + System.getProperty("javax.net.ssl.trustStore"),
                "-Djavax.net.ssl.trustStorePassword=" + System.getProperty("javax.net.ssl.trustStorePassword"),
                ExitInOwnProcess.class.getName(), method).redirectErrorStream(true).redirectOutput(log).start();
        // Allows up to 300 seconds for the child to end; a hang fails here instead of blocking the
        // build.
        assertTrue(p.waitFor(300, TimeUnit.SECONDS));
        String out = new String(Files.readAllBytes(log.toPath()), StandardCharsets.UTF_8);
        // The whole log is the assertion message, so a failure shows the child's output. The
        // marker proves the last click was reached, and exit value 0 proves the process ended in
        // that click rather than at main's System.exit(1).
        assertTrue(out, out.contains(ExitInOwnProcess.MARKER));
        assertFalse(out, out.contains("agreed"));
        assertEquals(0, p.exitValue());
    }
}

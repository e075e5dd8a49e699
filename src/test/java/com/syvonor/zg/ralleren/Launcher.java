/*
 * Only calls launch, so running this class alone shows the start-up messages sent to Unity.
 */
package com.syvonor.zg.ralleren;

import org.junit.Test;

/**
 * Starts the program under Robolectric against the platform stand-in and prints what Unity
 * receives: {@code mvn -q test -Dtest=Launcher}.
 */
public class Launcher extends AppTest {
    @Test
    public void start() {
        launch();
    }
}

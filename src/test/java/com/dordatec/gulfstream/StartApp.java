/*
 * The single test AppMain runs when no class is named. It starts a StandInBackend and then the app
 * from its launcher with screenshots on, which is why native graphics mode is enabled. The backend
 * is stopped in finally even when the app fails.
 */
package com.dordatec.gulfstream;

import com.dordatec.gulfstream.backend.StandInBackend;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.GraphicsMode;

/** Starts the stand-in backend, then the app from its launcher, as AppMain's default run. */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class StartApp {

    @Test
    public void start() throws Exception {
        StandInBackend backend = new StandInBackend().start(0);
        try {
            new AppLauncher().start();
        } finally {
            backend.stop();
        }
    }
}

/*
 * A JUnit rule that clears the static device-manager store and starts a StandInBackend before each
 * test, then stops it after the test. get() returns the running instance, or null before the first
 * test has started.
 */
package com.dordatec.gulfstream;

import com.dordatec.gulfstream.backend.StandInBackend;

import org.junit.rules.ExternalResource;

/** Runs the stand-in backend around each test, with the state seeded afresh. */
public class Backend extends ExternalResource {

    private StandInBackend backend;

    @Override
    protected void before() throws Throwable {
        // A panel's device managers sit in a static store that outlives a test; the screens of
        // earlier tests would still watch them (and take their errors first).
        com.dordatec.gulfstream.models.devices.manager.core.DevicesManagerStore.INSTANCE.clear();
        backend = new StandInBackend().start(0);
    }

    @Override
    protected void after() {
        backend.stop();
    }

    public StandInBackend get() {
        return backend;
    }
}

package com.dordatec.gulfstream;

import com.dordatec.gulfstream.backend.StandInBackend;

import org.junit.rules.ExternalResource;

/** Runs the stand-in backend around each test, with the state seeded afresh. */
public class Backend extends ExternalResource {

    private StandInBackend backend;

    @Override
    protected void before() throws Throwable {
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

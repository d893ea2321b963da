/*
 * Captures every Intent the app enqueues through the platform job scheduler, then replays them by
 * reflection into a JobIntentService. enqueue fills the shared static WORK list. run drains that
 * list on a separate thread while the calling thread keeps advancing the main looper, so work that
 * waits on main-thread results can finish. WORK is static and nothing here clears it between
 * tests, so run must come after the enqueues it should process.
 */
package com.dordatec.gulfstream.reports;

import static org.robolectric.Shadows.shadowOf;

import android.app.job.JobInfo;
import android.app.job.JobWorkItem;
import android.content.Intent;
import android.os.Looper;

import androidx.core.app.JobIntentService;

import com.dordatec.gulfstream.services.SendMessageService;

import org.robolectric.Robolectric;
import org.robolectric.android.controller.ServiceController;
import org.robolectric.annotation.Implementation;
import org.robolectric.annotation.Implements;
import org.robolectric.shadows.ShadowJobScheduler;

import java.lang.reflect.Method;
import java.time.Duration;
import java.util.ArrayList;
import java.util.List;

/**
 * Keeps the work that the app enqueues for its JobIntentService (Robolectric's job scheduler drops
 * it), and hands it to the service as Android's scheduler would: the work in order, then the
 * service is destroyed.
 */
@Implements(className = "android.app.JobSchedulerImpl", isInAndroidSdk = false)
public class QueuedWork extends ShadowJobScheduler.ShadowJobSchedulerImpl {

    /**
     * Shared by every instance and test. enqueue appends to it and run takes from the front, so
     * intents are handled in the order they were enqueued.
     */
    static final List<Intent> WORK = new ArrayList<>();

    @Override
    @Implementation
    public int enqueue(JobInfo job, JobWorkItem work) {
        // The intent is recorded first, and the parent's result is still returned, so the caller
        // sees an ordinary enqueue.
        WORK.add(work.getIntent());
        return super.enqueue(job, work);
    }

    /** Runs the reply queue's waiting work in SendMessageService, on a worker thread as Android does. */
    static void runReplyQueue() throws Exception {
        // A zero tick runs only what is already due on the main looper, without moving the clock.
        run(SendMessageService.class, Duration.ZERO);
    }

    /**
     * Runs the waiting work in this JobIntentService on a worker thread as Android does, the app's
     * clock moving on by tick while the main thread idles.
     */
    public static void run(Class<? extends JobIntentService> type, Duration tick) throws Exception {
        // create() runs the service's onCreate before any work is handed to it.
        ServiceController<? extends JobIntentService> service = Robolectric.buildService(type).create();
        // getDeclaredMethod searches only the given class, so type itself must declare
        // onHandleWork(Intent). An inherited one would throw NoSuchMethodException here.
        Method handle = type.getDeclaredMethod("onHandleWork", Intent.class);
        handle.setAccessible(true);
        Thread worker = new Thread(() -> {
            try {
                while (!WORK.isEmpty()) {
                    // remove(0) takes the oldest intent. The emptiness check is repeated on every
                    // pass, so work enqueued by onHandleWork itself is handled in the same run.
                    handle.invoke(service.get(), WORK.remove(0));
                }
            } catch (ReflectiveOperationException e) {
                // An exception from onHandleWork arrives here wrapped in
                // InvocationTargetException, and rethrowing it ends the worker thread.
                throw new IllegalStateException(e);
            }
        });
        worker.start();
        // Each pass advances the main looper by tick, then waits up to 20 ms for the worker. With
        // a one-second tick, a worker alive for three passes moves the clock three seconds.
        while (worker.isAlive()) {
            shadowOf(Looper.getMainLooper()).idleFor(tick);
            worker.join(20);
        }
        // A last idle runs whatever the worker posted just before it ended. Then destroy ends the
        // service, as the system does once its work is done.
        shadowOf(Looper.getMainLooper()).idle();
        service.destroy();
    }
}

/*
 * Starts a backend before each test and stops it afterwards. The backend's URL reaches
 * SessionStringRequest through a system property. The Robolectric application is available as app.
 * await pumps the main looper repeatedly so that the backend's answers get delivered.
 */
package com.obrotia;

import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;

import com.obrotia.net.SessionStringRequest;

import org.junit.After;
import org.junit.Before;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.util.function.BooleanSupplier;

import backend.Backend;

/**
 * Runs each test against a fresh backend stand-in, with the app pointed at it.
 */
@RunWith(RobolectricTestRunner.class)
public abstract class BackendTest {

    protected Backend backend;
    protected MyApplication app;

    @Before
    public void startBackend() throws Exception {
        backend = Backend.start();
        // This is set before any screen is built, so every request in the test goes to this
        // backend.
        System.setProperty(SessionStringRequest.SERVER_PROPERTY, backend.url());
        app = (MyApplication) RuntimeEnvironment.getApplication();
    }

    @After
    public void stopBackend() {
        backend.stop();
        System.clearProperty(SessionStringRequest.SERVER_PROPERTY);
        MyApplication.releaseImageLoader(); // the shared image loader, as when the app's process ends
    }

    /** Lets requests finish and their answers reach the main looper until the condition holds. */
    protected static void await(BooleanSupplier condition) {
        // Ten-second limit: the loop fails with "timed out" instead of hanging.
        long end = System.currentTimeMillis() + 10000;
        while (true) {
            // Idling runs the callbacks posted to the main thread, which is how answers become
            // visible; the condition is checked right after each idle.
            shadowOf(Looper.getMainLooper()).idle();
            if (condition.getAsBoolean()) {
                return;
            }
            assertTrue("timed out", System.currentTimeMillis() < end);
            try {
                // The short sleep gives request threads time to answer before the next idle.
                Thread.sleep(10);
            } catch (InterruptedException e) {
                throw new AssertionError(e);
            }
        }
    }
}

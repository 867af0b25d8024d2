/*
 * Runs the real contact-service screen against a local BackendServer: before each test the server
 * starts and RetrofitClient's static baseUrl is pointed at it, and after each test it stops. The
 * test polls the phone field, sleeping 50 ms and idling the main looper up to 100 times (about
 * five seconds), then compares the text the server supplied.
 */
package com.search.carproject.act;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;

import com.search.carproject.net.RetrofitClient;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import stubs.server.BackendServer;

/** A request made by a real screen goes to the server the base-URL setting names and comes back to it. */
@RunWith(RobolectricTestRunner.class)
public class ContectServiceActivityTest {
    private BackendServer server;

    @Before
    public void startServer() throws Exception {
        server = BackendServer.start();
        RetrofitClient.baseUrl = server.baseUrl();
    }

    @After
    public void stopServer() {
        server.stop();
    }

    @Test
    public void showsTheServiceContactFromTheServer() throws InterruptedException {
        ContectServiceActivity activity = Robolectric.buildActivity(ContectServiceActivity.class).setup().get();
        for (int i = 0; i < 100 && activity.getContactPhoneView().getText().length() == 0; i++) {
            Thread.sleep(50);
            shadowOf(Looper.getMainLooper()).idle();
        }
        assertEquals("400-000-0000", activity.getContactPhoneView().getText().toString());
    }
}

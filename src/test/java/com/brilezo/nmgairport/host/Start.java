/*
 * Runs StartScreen.home as a plain program. A BackendServer is started on a free port (0), and its
 * URL is given to the app through the nmgairport.server property. Failure traces are printed, the
 * server is stopped, and the exit code is 0 on success and 1 otherwise.
 */
package com.brilezo.nmgairport.host;

import com.brilezo.stub.server.BackendServer;

import org.junit.runner.JUnitCore;
import org.junit.runner.Request;
import org.junit.runner.Result;
import org.junit.runner.notification.Failure;

/**
 * The start: the backend stand-in on 127.0.0.1, the app pointed at it, then the app in its host
 * (Robolectric) from its launcher activity until the home screen shows.
 */
public class Start {
    public static void main(String[] args) {
        BackendServer server = BackendServer.start(0);
        // The property is set before JUnit starts, so it is already in place when the app is
        // launched.
        System.setProperty("nmgairport.server", server.url());
        Result result = new JUnitCore().run(Request.method(StartScreen.class, "home"));
        for (Failure failure : result.getFailures()) System.out.println(failure.getTrace());
        server.stop();
        System.exit(result.wasSuccessful() ? 0 : 1);
    }
}

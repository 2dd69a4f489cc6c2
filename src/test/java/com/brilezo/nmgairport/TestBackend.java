package com.brilezo.nmgairport;

import com.brilezo.nmgairport.config.SystemConfig;
import com.brilezo.stub.server.BackendServer;

import app.baseandroid.common.base.AppConfig;

/** Starts the backend stand-in on a free port and points the app at it, as -Dnmgairport.server does. */
public final class TestBackend {

    public static BackendServer start() {
        BackendServer server = BackendServer.start(0);
        System.setProperty("nmgairport.server", server.url());
        // the app's statics were set when the sandbox first loaded them, so set them again
        SystemConfig.baseUrl2 = server.url();
        AppConfig.serverAddress = "127.0.0.1";
        AppConfig.setBaseUrl(server.url());
        return server;
    }
}

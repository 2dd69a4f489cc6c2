/*
 * Sends a text event through LocalBroadcastManager, so the broadcast stays inside the app's own
 * process, using the context kept by AppBootstrap.
 */
package app.baseandroid.common.utils;

import android.content.Context;
import android.content.Intent;
import android.support.v4.content.LocalBroadcastManager;

import zp.baseandroid.AppBootstrap;

/**
 * Sends event texts (such as request URLs and response bodies) as in-process broadcasts, for
 * whoever listens to ACTION_EVENT.
 */
public class EventBroadcaster {
    public static final String ACTION_EVENT = "app.baseandroid.ACTION_EVENT";
    public static final String EXTRA_EVENT = "event";

    /**
     * Nothing is sent before AppBootstrap.initialize has run.
     */
    public static void broadcast(String event) {
        Context context = AppBootstrap.getContext();
        if (context != null) {
            // Receivers find the text under EXTRA_EVENT in an Intent whose action is ACTION_EVENT.
            // An event sent while no receiver is registered is not kept.
            LocalBroadcastManager.getInstance(context).sendBroadcast(new Intent(ACTION_EVENT).putExtra(EXTRA_EVENT, event));
        }
    }
}

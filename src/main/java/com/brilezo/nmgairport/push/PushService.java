/*
 * A service that does no work of its own and refuses binding.
 */
package com.brilezo.nmgairport.push;

import android.app.Service;
import android.content.Intent;
import android.os.IBinder;

/**
 * 推送服务: keeps the process running so that the push channel opened in MyApp.initPush goes on
 * receiving.
 */
public class PushService extends Service {

    @Override
    public int onStartCommand(Intent intent, int flags, int startId) {
        // START_STICKY asks the system to recreate the service after killing it, calling this
        // method again with a null intent.
        return START_STICKY;
    }

    @Override
    public IBinder onBind(Intent intent) {
        return null;
    }
}

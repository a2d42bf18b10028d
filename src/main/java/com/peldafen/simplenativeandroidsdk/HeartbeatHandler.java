/*
 * Drives a repeating heartbeat on the main looper: each handled message logs one event and posts
 * the next, so the chain runs until onStopHeartBeat clears it.
 */
package com.peldafen.simplenativeandroidsdk;

import android.os.Handler;
import android.os.Looper;
import android.os.Message;
import android.util.Log;

import java.util.HashMap;

/**
 * Logs a heartbeat event every 60 seconds while it runs. The SDK restarts it on resume and stops
 * it on pause.
 */
public class HeartbeatHandler extends Handler {
    static final int BEAT = 1;
    /**
     * 60 000 ms; the first beat comes a full interval after a restart, not at once.
     */
    static final long INTERVAL = 60 * 1000;
    static HeartbeatHandler instance = null;
    private boolean debug;

    HeartbeatHandler(Looper looper, boolean debug) {
        super(looper);
        this.debug = debug;
    }

    public static HeartbeatHandler getInstance() {
        return instance;
    }

    public void onReStartHeartBeat() {
        // Clearing first keeps a repeated restart from running two chains at once.
        removeMessages(BEAT);
        sendEmptyMessageDelayed(BEAT, INTERVAL);
    }

    public void onStopHeartBeat() {
        removeMessages(BEAT);
    }

    @Override
    public void handleMessage(Message msg) {
        if (debug) {
            Log.d(SimpleNativeAndroidSDK.LOG_TAG, "heartbeat");
        }
        SimpleNativeAndroidSDK.log("heartbeat", new HashMap<String, String>());
        sendEmptyMessageDelayed(BEAT, INTERVAL);
    }
}

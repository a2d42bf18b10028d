/*
 * Builds a request template once, from the config and the device info. For each event it copies
 * the template, adds a one-entry __logs__ list and serializes the body on the caller's thread.
 * Only the network call is queued, so log's true means queued, not delivered.
 */
package com.peldafen.simplenativeandroidsdk;

import android.app.Activity;
import android.util.Log;

import com.google.gson.Gson;
import com.google.gson.JsonElement;
import com.google.gson.JsonParser;
import com.peldafen.base.SimpleConfig;
import com.peldafen.base.SimpleStaticInfo;
import com.peldafen.base.log.UploadLogger;

import java.io.IOException;
import java.io.OutputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.util.Collections;
import java.util.HashMap;
import java.util.Map;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

/**
 * Sends each event to the Log Service's web tracking at config.logUrl, one POST an event. The
 * sends run one after another on a background thread; one that fails is logged and dropped.
 */
public class PeldaFenAliUploader implements UploadLogger {
    private static Gson gson = new Gson();
    private ExecutorService sender = Executors.newSingleThreadExecutor();
    private String logUrl;
    /**
     * Filled only in the constructor; each event copies it instead of changing it.
     */
    private Map<String,Object> request = new HashMap<>();

    public PeldaFenAliUploader(Activity activity, SimpleStaticInfo simpleStaticInfo, SimpleConfig config) {
        logUrl = config.logUrl;
        Map<String,String> tags = new HashMap<>();
        // Flattens the device info's JSON to strings, so isVpn 0 becomes "0"; Gson leaves out null
        // fields, so a null field adds no tag.
        for (Map.Entry<String,JsonElement> e : JsonParser.parseString(simpleStaticInfo.toJson()).getAsJsonObject().entrySet()) {
            tags.put(e.getKey(), e.getValue().getAsString());
        }
        request.put("__topic__", config.gameName);
        request.put("__source__", activity.getPackageName());
        request.put("__tags__", tags);
    }

    @Override
    public boolean log(final String event, Map<String,String> map) {
        // Copying leaves the caller's map as it was; event and time overwrite any pairs with the
        // same names.
        Map<String,String> entry = new HashMap<>(map);
        entry.put("event", event);
        // Seconds, not milliseconds: 12 345 ms gives "12".
        entry.put("time", Long.toString(System.currentTimeMillis() / 1000));
        Map<String,Object> body = new HashMap<>(request);
        body.put("__logs__", Collections.singletonList(entry));
        final String json = gson.toJson(body);
        sender.execute(new Runnable() {
            @Override
            public void run() {
                send(event, json);
            }
        });
        return true;
    }

    private void send(String event, String json) {
        try {
            HttpURLConnection conn = (HttpURLConnection) new URL(logUrl).openConnection();
            conn.setRequestMethod("POST");
            conn.setDoOutput(true);
            conn.setRequestProperty("Content-Type", "application/json");
            // LogServer refuses a request without this version header, answering 400.
            conn.setRequestProperty("x-log-apiversion", "0.6.0");
            OutputStream out = conn.getOutputStream();
            out.write(json.getBytes("UTF-8"));
            out.close();
            int code = conn.getResponseCode();
            conn.disconnect();
            // getResponseCode doesn't throw on an error status, so a non-200 answer, such as
            // LogServer's 400, is turned into an IOException and takes the same logged drop.
            if (code != 200) {
                throw new IOException("answer " + code);
            }
        } catch (IOException e) {
            Log.w(SimpleNativeAndroidSDK.LOG_TAG, "log " + event + " dropped", e);
        }
    }
}

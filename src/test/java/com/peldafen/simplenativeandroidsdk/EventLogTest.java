/*
 * Checks what reaches the log server: the start event, logged pairs, payment formatting and the
 * heartbeat's timing. The SDK starts once against a LogServer on a free port, and each test waits
 * for its own event instead of relying on test order.
 */
package com.peldafen.simplenativeandroidsdk;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.os.Looper;

import com.google.gson.JsonObject;
import com.peldafen.TestHost;
import com.peldafen.standin.LogServer;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.time.Duration;
import java.util.Date;
import java.util.HashMap;
import java.util.TimeZone;

@RunWith(RobolectricTestRunner.class)
public class EventLogTest {
    static LogServer logServer;
    static Activity activity;

    @Before
    public void startOnce() throws Exception {
        if (logServer == null) {
            // Port 0 lets the system pick a port; getPort gives the config the real one.
            logServer = new LogServer(0);
            activity = TestHost.start();
            SimpleNativeAndroidSDK.sdkInitWithString(activity, TestHost.config(logServer.getPort()), (result, msg) -> {});
            shadowOf(Looper.getMainLooper()).idle();
        }
    }

    @Test
    public void gameStartCarriesTheDeviceInfo() throws Exception {
        JsonObject gameStart = TestHost.await(logServer, "game_start");
        assertEquals("robolectric", gameStart.get("model").getAsString());
        assertEquals("robolectric", gameStart.get("band").getAsString());
    }

    @Test
    public void logSendsTheEventWithItsPairs() throws Exception {
        assertTrue(SimpleNativeAndroidSDK.log("level_up", new HashMap<String, String>() {{
            put("level", "3");
            put("planet", "moon");
        }}));
        JsonObject levelUp = TestHost.await(logServer, "level_up");
        assertEquals("3", levelUp.get("level").getAsString());
        assertEquals("moon", levelUp.get("planet").getAsString());
        // LogServer copies the request's tags into each entry as __tags__.
        assertEquals("robolectric", levelUp.getAsJsonObject("__tags__").get("band").getAsString());
    }

    @Test
    public void paySuccessHasTheDateInGmt() throws Exception {
        // A zone eight hours ahead shows that the date is formatted in GMT, not in the default
        // zone: epoch zero would read 08:00 in Shanghai.
        TimeZone.setDefault(TimeZone.getTimeZone("Asia/Shanghai"));
        SimpleNativeAndroidSDK.logPaySuccess("google", "t1", "gems", new Date(0), 12345678.0, "$12,345,678.00", "USD");
        JsonObject pay = TestHost.await(logServer, "pay_success");
        assertEquals("1970-01-01 00:00:00", pay.get("purchaseDate").getAsString());
        // The price is sent as Double.toString of the number, not as the display text.
        assertEquals("1.2345678E7", pay.get("price").getAsString());
    }

    @Test
    public void heartbeatRunsOnlyWhileResumed() throws Exception {
        SimpleNativeAndroidSDK.onResume(activity);
        // The first beat is due 60 s after the resume.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(60));
        TestHost.await(logServer, "heartbeat");
        SimpleNativeAndroidSDK.onPause(activity);
        // 120 s would hold two more beats if the pause hadn't cleared them.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(120));
        SimpleNativeAndroidSDK.log("paused", new HashMap<String, String>());
        // The single upload thread sends in order, so once "paused" has arrived, any earlier
        // heartbeat would have arrived too.
        TestHost.await(logServer, "paused");
        assertEquals(1, logServer.find("universeminer", "heartbeat").size());
    }
}

/*
 * Starts the real MainActivity from the bundled config, after first checking that a missing config
 * file fails at once.
 */
package com.veldezo.universeminer;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import com.peldafen.TestHost;
import com.peldafen.simplenativeandroidsdk.SimpleNativeAndroidSDK;
import com.peldafen.standin.LogServer;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowLog;

import java.util.ArrayList;
import java.util.List;

// Also the README's start.
@RunWith(RobolectricTestRunner.class)
public class MainActivityTest {
    @Test
    public void startsFromTheBundledConfig() throws Exception {
        List<String> answers = new ArrayList<>();
        // A missing asset answers false with its name, and nothing else.
        SimpleNativeAndroidSDK.CONFIG_NAME = "Missing.json";
        SimpleNativeAndroidSDK.sdkInit(TestHost.start(), (result, msg) -> answers.add(result + " " + msg));
        assertEquals("[false not found Missing.json]", answers.toString());

        SimpleNativeAndroidSDK.CONFIG_NAME = "PeldaFenConfig.json";
        // The bundled config logs to port 8765, so the server listens there.
        LogServer logServer = new LogServer(8765);
        Robolectric.buildActivity(MainActivity.class).setup();
        TestHost.await(logServer, "game_start");
        // Two lines: the attribution answer and the init answer.
        TestHost.idleUntil(() -> ShadowLog.getLogsForTag("UniverseMiner").size() == 2);
        assertTrue(ShadowLog.getLogsForTag("UniverseMiner").toString().contains("sdk init true sdk start"));
    }
}

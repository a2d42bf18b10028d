/*
 * Runs the Adjust module end to end against AdjustServer, starting the SDK only once per class
 * because its state is static. The method names fix the run order, so the attribution test runs
 * first and sees both attributions.
 */
package com.peldafen.simplenativeadjust;

import static org.junit.Assert.assertEquals;

import android.app.Activity;

import com.peldafen.TestHost;
import com.peldafen.base.Utils;
import com.peldafen.simplenativeandroidsdk.SimpleNativeAndroidSDK;

import org.junit.Before;
import org.junit.FixMethodOrder;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.junit.runners.MethodSorters;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowLog;

import java.util.HashMap;
import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;

@RunWith(RobolectricTestRunner.class)
@FixMethodOrder(MethodSorters.NAME_ASCENDING)
public class SimpleNativeAdjustTest {
    static String saved = "{\"network\":\"Organic\",\"adid\":\"adid-saved\"}";
    static List<String> attributions = new CopyOnWriteArrayList<>();
    static Activity activity;

    @Before
    public void startOnce() throws Exception {
        if (activity == null) {
            activity = TestHost.start();
            // Saved before init, so the module has a stored attribution to replay first.
            Utils.saveDiskData(activity, "peldafen_adjust", "ADJUST", saved);
            SimpleNativeAndroidSDK.getAttrInstance().addAttrCallback((result, msg) -> attributions.add(result + " " + msg));
            // This init sets the uploader, so logged events also reach the Adjust third logger.
            SimpleNativeAndroidSDK.sdkInitWithString(activity, TestHost.config(1), (result, msg) -> {});
        }
    }

    @Test
    public void attributionIsReplayedThenTakenLiveAndSaved() throws Exception {
        TestHost.idleUntil(() -> attributions.size() == 2);
        // The stored text is handed on unchanged, before the live answer arrives.
        assertEquals("true " + saved, attributions.get(0));
        // Gson keeps the field order and leaves out the null adgroup and creative.
        String live = "{\"network\":\"Facebook\",\"campaign\":\"spring\",\"adid\":\"adid-live\"}";
        assertEquals("true " + live, attributions.get(1));
        assertEquals(live, Utils.readDiskData(activity, "peldafen_adjust", "ADJUST"));
        assertEquals("adid-live", SimpleNativeAndroidSDK.getAttrInstance().getAttributionId());
        assertEquals("adjust", SimpleNativeAndroidSDK.getAttrInstance().getAttributionType());
    }

    @Test
    public void onlyAnEventWithATokenIsTrackedByAdjust() throws Exception {
        SimpleNativeAndroidSDK.log("level_up", new HashMap<String, String>());
        SimpleNativeAndroidSDK.log("pay_success", new HashMap<String, String>());
        TestHost.idleUntil(() -> ShadowLog.getLogsForTag("Adjust").toString().contains("(event'b7x2qa')"));
        // Counts the "(event" marks: one mark splits the text in two, so 2 - 1 = 1 tracked event,
        // as only one of the two names has a token.
        assertEquals(1, ShadowLog.getLogsForTag("Adjust").toString().split("\\(event").length - 1);
    }

    @Test
    public void lifecycleReachesAdjust() throws Exception {
        SimpleNativeAndroidSDK.onPause(activity);
        // Adjust's own log lines show that the SDK passed the pause and the resume on to the
        // module.
        TestHost.idleUntil(() -> ShadowLog.getLogsForTag("Adjust").toString().contains("Subsession end"));
        SimpleNativeAndroidSDK.onResume(activity);
        TestHost.idleUntil(() -> ShadowLog.getLogsForTag("Adjust").toString().contains("Subsession start"));
    }
}

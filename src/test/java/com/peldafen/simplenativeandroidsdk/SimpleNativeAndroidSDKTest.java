/*
 * Steps through the SDK's start: calls before init, broken configs, and a good config whose answer
 * waits until the ad module's posted init finish runs.
 */
package com.peldafen.simplenativeandroidsdk;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.os.Looper;

import com.peldafen.TestHost;
import com.peldafen.base.SimpleCallback;
import com.peldafen.simplenativeads.SimpleNativeAds;
import com.peldafen.simplenativepayment.SimpleNativePayment;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

@RunWith(RobolectricTestRunner.class)
public class SimpleNativeAndroidSDKTest {
    @Test
    public void startsFromAStringOnceTheAdModuleHasFinished() throws Exception {
        List<String> answers = new ArrayList<>();
        SimpleCallback cb = (result, msg) -> answers.add(result + " " + msg);
        Activity activity = TestHost.start();
        // Cleared so that the lifecycle calls below meet no attribution module.
        SimpleNativeAndroidSDK.attributionInterface = null;
        // Before init the lifecycle reaches no module, and nothing is logged.
        SimpleNativeAndroidSDK.onResume(activity);
        SimpleNativeAndroidSDK.onPause(activity);
        // No uploader is set yet, so log answers false.
        assertFalse(SimpleNativeAndroidSDK.log("early", new HashMap<String, String>()));

        SimpleNativeAndroidSDK.sdkInitWithString(activity, "{\"debug\":", cb);
        SimpleNativeAndroidSDK.sdkInitWithString(activity, "null", cb);
        SimpleNativeAndroidSDK.sdkInitWithString(activity, TestHost.config(1), cb);
        // Each broken config answers at once; the good one has not answered yet, because the ad
        // module's finish still waits on the main looper.
        assertEquals(2, answers.size());
        // The JSON null answers false.
        assertTrue(answers.get(1).startsWith("false "));
        shadowOf(Looper.getMainLooper()).idle();
        SimpleNativeAndroidSDK.sdkInitWithString(activity, TestHost.config(1), cb);
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals("true sdk start", answers.get(2));
        // The two good inits together give only one answer.
        assertEquals(3, answers.size());

        assertTrue(SimpleNativeAndroidSDK.getAdInstance() instanceof SimpleNativeAds);
        // The payment module got the same activity from init.
        assertSame(activity, ((SimpleNativePayment) SimpleNativeAndroidSDK.getUserPaymentInterface()).activity);
    }
}

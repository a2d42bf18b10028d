/*
 * Starts the SDK from the activity and forwards its lifecycle. The attribution callback is added
 * before init, because a callback only hears attributions given after it joins.
 */
package com.veldezo.universeminer;

import android.app.Activity;
import android.os.Bundle;
import android.util.Log;

import com.peldafen.base.SimpleCallback;
import com.peldafen.simplenativeandroidsdk.SimpleNativeAndroidSDK;

public class MainActivity extends Activity {
    static String LOG_TAG = "UniverseMiner";

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        SimpleNativeAndroidSDK.getAttrInstance().addAttrCallback(new SimpleCallback() {
            @Override
            public void callback(boolean result, String msg) {
                Log.i(LOG_TAG, "attribution " + result + " " + msg);
            }
        });
        // Reads the bundled config named by CONFIG_NAME; a missing file answers false at once.
        SimpleNativeAndroidSDK.sdkInit(this, new SimpleCallback() {
            @Override
            public void callback(boolean result, String msg) {
                Log.i(LOG_TAG, "sdk init " + result + " " + msg);
            }
        });
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Restarts the heartbeat while the activity is in front; onPause stops it.
        SimpleNativeAndroidSDK.onResume(this);
    }

    @Override
    protected void onPause() {
        super.onPause();
        SimpleNativeAndroidSDK.onPause(this);
    }
}

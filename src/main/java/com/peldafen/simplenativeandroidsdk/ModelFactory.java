/*
 * Builds the SDK's shared pieces: the heartbeat handler on the activity's main looper, and
 * optional modules by reflection.
 */
package com.peldafen.simplenativeandroidsdk;

import android.app.Activity;
import android.util.Log;

public class ModelFactory {
    static void initAll(Activity activity, boolean debug) {
        HeartbeatHandler.instance = new HeartbeatHandler(activity.getMainLooper(), debug);
    }

    /**
     * A module is found by its class name; it is null when it isn't on the class path.
     */
    @SuppressWarnings("unchecked")
    static <T> T newModule(String className) {
        try {
            // Needs a public no-argument constructor; a class of the wrong type fails at the
            // caller's cast, not here.
            return (T) Class.forName(className).newInstance();
        } catch (Exception e) {
            Log.d(SimpleNativeAndroidSDK.LOG_TAG, "no module " + className);
            return null;
        }
    }
}

/*
 * Contract for an attribution module loaded by class name: it is initialised with the activity and
 * config, gets the lifecycle, gives its id, and hands attribution JSON to callbacks.
 */
package com.peldafen.base.attribution;

import android.app.Activity;
import android.content.Context;

import com.peldafen.base.SimpleCallback;
import com.peldafen.base.SimpleConfig;

public interface AttributionInterface {
    public void init(Activity activity, SimpleConfig conf);
    public void onResume(Context ctx);
    public void onPause(Context ctx);
    public String getAttributionId();
    public String getAttributionType();
    public String getAttributionVersion();
    public void addAttrCallback(SimpleCallback callback);
}

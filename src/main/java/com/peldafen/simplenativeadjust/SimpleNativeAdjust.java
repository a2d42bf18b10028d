/*
 * Attribution provider on the Adjust SDK. init chooses log level and environment from conf.debug,
 * registers a change listener, starts Adjust and then replays the attribution last saved in
 * SharedPreferences. Each live attribution records the adid, is turned into a
 * SimpleAttributionInfo, saved as JSON and passed on through callAttrCallbackFromThird, which is
 * the same path the replay uses. onResume and onPause forward the activity lifecycle to Adjust.
 */
package com.peldafen.simplenativeadjust;

import android.app.Activity;
import android.content.Context;
import android.content.SharedPreferences;
import android.util.Log;

import com.adjust.sdk.Adjust;
import com.adjust.sdk.AdjustAttribution;
import com.adjust.sdk.AdjustConfig;
import com.adjust.sdk.LogLevel;
import com.adjust.sdk.OnAttributionChangedListener;
import com.google.gson.Gson;
import com.peldafen.base.SimpleConfig;
import com.peldafen.base.attribution.BaseAttribution;
import com.peldafen.base.attribution.SimpleAttributionInfo;

public class SimpleNativeAdjust  extends BaseAttribution {
    String  LOG_TAG = "SimpleAdjust";
    /**
     * Stays empty until the first live attribution callback of this process; the cached copy that
     * readAttrData restores does not set it.
     */
    String attrid="";
    @Override
    public void init(final Activity activity, SimpleConfig conf){
        LogLevel level = LogLevel.INFO;
        String environment = AdjustConfig.ENVIRONMENT_PRODUCTION;
        // Debug configs use verbose logging and the sandbox environment; otherwise INFO logging
        // and production.
        if(conf.debug) {
            level = LogLevel.VERBOSE;
            environment = AdjustConfig.ENVIRONMENT_SANDBOX;
        }
        Log.d(LOG_TAG,"ready to start with " + conf.androidAdjustAppkey);
        AdjustConfig config = new AdjustConfig(activity,conf.androidAdjustAppkey,environment);
        config.setLogLevel(level);
        config.setOnAttributionChangedListener(new OnAttributionChangedListener() {
            @Override
            public void onAttributionChanged(AdjustAttribution attribution) {
                attrid = attribution.adid;
                SimpleAttributionInfo info = new SimpleAttributionInfo(attribution.network,
                        attribution.campaign,
                        attribution.adgroup,
                        attribution.creative,
                        attribution.adid);
                Log.d(LOG_TAG,"get adjust callback:" + gson.toJson(info));
                // Saved before it is forwarded so that the next launch can replay it through
                // readAttrData.
                saveAttrData(activity,gson.toJson(info));
                callAttrCallbackFromThird(info);
            }
        });
        Adjust.onCreate(config);
        // Resumes the session right after onCreate instead of waiting for the host's next
        // onResume.
        Adjust.onResume();
        readAttrData(activity);
        new AdjustThirdUploadLogger().init(conf);
    }


    @Override
    public String getAttributionId(){
        return attrid;
    }



    @Override
    public void onResume(Context ctx) {
        Adjust.onResume();

    }

    @Override
    public void onPause(Context ctx) {
        Adjust.onPause();

    }



    /**
     * Static, so every instance shares one preferences file and key, which hold only the most
     * recent attribution JSON.
     */
    static String FILENAME = "peldafen_" + "adjust";
    static String key = "ADJUST";
    static Gson gson = new Gson();
    void saveAttrData(Activity activity, String data) {
        SharedPreferences spf = activity.getSharedPreferences(FILENAME,Context.MODE_PRIVATE);
        SharedPreferences.Editor edit = spf.edit();
        edit.putString(key,data);
        edit.apply();
        Log.i("peldafen", "save attr data");
    }
    private static SimpleAttributionInfo info = null;
    void readAttrData(Activity activity) {
        SharedPreferences spf = activity.getSharedPreferences(FILENAME, Context.MODE_PRIVATE);
        String data = spf.getString(key, "");
        // Length above 2 rejects the "" default and also "{}", which is what Gson writes for an
        // info object whose fields are all null (Gson leaves out null fields by default); "{}" has
        // length 2 and is skipped.
        if(data != null && data.length() > 2 ){
            Log.i("peldafen","read data from local Shared " + data);
            // Kept in a static field, so the last restored value is shared by all instances.
            info = gson.fromJson(data,SimpleAttributionInfo.class);
            callAttrCallbackFromThird(info);
        }

    }

    @Override
    public String getAttributionType() {
        return "adjust";
    }

    @Override
    public String getAttributionVersion() {
        return "0.3.7";
    }
}

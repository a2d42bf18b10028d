/*
 * Wraps SharedPreferences string storage, keyed by a file name and a key and opened in private
 * mode, and adds a null-or-empty string check and a fixed base version string. Writes and removals
 * use apply, so they are queued for disk rather than finished before return.
 */
package com.peldafen.base;

import android.app.Activity;
import android.content.Context;
import android.content.SharedPreferences;
import android.util.Log;

public class Utils {
    /**
     * Gives true only for a non-null string with at least one character, so both null and "" give
     * false.
     */
    public static boolean notNull(String a){
        return a != null && a.length() >0;
    }
    public static void saveDiskData(Activity activity,String filename,String key, String data) {
        SharedPreferences spf = activity.getSharedPreferences(filename,Context.MODE_PRIVATE);
        SharedPreferences.Editor edit = spf.edit();
        edit.putString(key,data);
        edit.apply();
        Log.i("peldafen","save data to " + filename + " " + key );
    }
    public static String readDiskData(Activity activity,String filename,String key) {

        SharedPreferences spf = activity.getSharedPreferences(filename,Context.MODE_PRIVATE);
        String data = spf.getString(key, "");
        // getString defaults to "", so an absent key and a stored empty string both come back as
        // null, and callers cannot tell them apart.
        if(data == null || data.length() <=0){
            return null;
        }
        Log.i("peldafen","read data from local " + filename + " "  + key + " " + data);
        return data;
    }
    public static void clearDiskData(Activity activity,String filename,String key) {
        SharedPreferences spf = activity.getSharedPreferences(filename, Context.MODE_PRIVATE);
        SharedPreferences.Editor et = spf.edit();
        et.remove(key);
        et.apply();
        Log.i("peldafen","clear data to " + filename + " " + key );
    }
    public static String getBaseVersion(){
        return "0.3.7";
    }
}

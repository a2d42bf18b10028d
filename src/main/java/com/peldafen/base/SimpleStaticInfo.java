/*
 * Gathers device facts once, when built, and Gson turns them into JSON; the uploader sends them as
 * tags with every event.
 */
package com.peldafen.base;

import android.app.Activity;
import android.content.Context;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.os.Build;

import com.google.gson.Gson;

public class SimpleStaticInfo {
    public String gameName;
    public String model = Build.MODEL;
    public String band = Build.BRAND;
    public String network = "none";
    public int isVpn = 0;
    public int isProxy = 0;

    public SimpleStaticInfo(Activity activity, String gameName) {
        this.gameName = gameName;
        ConnectivityManager cm = (ConnectivityManager) activity.getSystemService(Context.CONNECTIVITY_SERVICE);
        // With no active network, or one that isn't connected, network stays "none" and isVpn
        // stays 0; otherwise network takes the type name, and isVpn is 1 only for a VPN.
        NetworkInfo info = cm.getActiveNetworkInfo();
        if (info != null && info.isConnected()) {
            network = info.getTypeName();
            isVpn = info.getType() == ConnectivityManager.TYPE_VPN ? 1 : 0;
        }
        isProxy = Utils.notNull(System.getProperty("http.proxyHost")) ? 1 : 0;
    }

    public String toJson() {
        return new Gson().toJson(this);
    }
}

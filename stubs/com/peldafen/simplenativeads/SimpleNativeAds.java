/*
 * Implements AdapterInterface with every listener setter, banner call and lifecycle call left
 * empty, so only the init callback ever fires; the show calls just log, and both has checks always
 * report false.
 */
package com.peldafen.simplenativeads;

import android.app.Activity;
import android.content.Context;
import android.os.Handler;
import android.os.Looper;
import android.util.Log;

import com.peldafen.base.SimpleConfig;
import com.peldafen.base.simplenativead.AdapterInitCallback;
import com.peldafen.base.simplenativead.AdapterInterface;
import com.peldafen.base.simplenativead.PeldaFenBannerAdListener;
import com.peldafen.base.simplenativead.PeldaFenInterstitialAdListener;
import com.peldafen.base.simplenativead.PeldaFenRewardedVideoListener;

import java.util.HashMap;
import java.util.Map;

/**
 * Stand-in for an ad mediation module, an ad service that isn't rebuilt here. Init finishes by a
 * post to the main looper, after init returns, as a mediation does. No ad ever loads.
 */
public class SimpleNativeAds implements AdapterInterface {
    static String LOG_TAG = "SimpleNativeAds";

    @Override
    public void init(Activity activity, SimpleConfig simpleConfig, final AdapterInitCallback initCallback) {
        new Handler(Looper.getMainLooper()).post(new Runnable() {
            @Override
            public void run() {
                initCallback.initFinish();
            }
        });
    }

    @Override
    public void setPeldaFenInterstitialAdListener(PeldaFenInterstitialAdListener listener) {}
    @Override
    public void setPeldaFenBannerAdListener(PeldaFenBannerAdListener listener) {}
    @Override
    public void setPeldaFenRewardedVideoListener(PeldaFenRewardedVideoListener listener) {}

    @Override
    public void showInterstitial(String tag) {
        Log.d(LOG_TAG, "no interstitial is loaded for " + tag);
    }

    @Override
    public void showReward(String tag) {
        Log.d(LOG_TAG, "no reward is loaded for " + tag);
    }

    @Override
    public boolean hasReward() {
        return false;
    }

    @Override
    public boolean hasInterstitial() {
        return false;
    }

    @Override
    public void showOrReShowBanner(int gravity) {}
    @Override
    public void setBannerRect(float width, float height, float offx, float offy) {}
    @Override
    public void setBannerBackGround(int color) {}
    @Override
    public void hideBanner() {}
    @Override
    public void removeBanner() {}
    @Override
    public void onResume(Context ctx) {}
    @Override
    public void onPause(Context ctx) {}

    @Override
    public String getMediationType() {
        return "stub";
    }

    @Override
    public String getMediationVersion() {
        return "0";
    }

    @Override
    public Map<String, String> getLoadingStatusSummary() {
        return new HashMap<>();
    }
}

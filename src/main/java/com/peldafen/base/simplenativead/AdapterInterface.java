/*
 * Contract an ad mediation adapter fulfils so the SDK can drive interstitial, rewarded and banner
 * ads and report loading status without knowing the network behind it. SimpleNativeAndroidSDK
 * calls init with an AdapterInitCallback and marks itself initialised only when initFinish fires.
 * After that it forwards activity resume and pause through onResume and onPause.
 */
package com.peldafen.base.simplenativead;

import android.app.Activity;
import android.content.Context;

import com.peldafen.base.SimpleConfig;

import java.util.Map;

public interface AdapterInterface {
    public void init(Activity activity, SimpleConfig simpleConfig, AdapterInitCallback initCallback) ;
    public void setPeldaFenInterstitialAdListener(PeldaFenInterstitialAdListener listener);
    public void setPeldaFenBannerAdListener(PeldaFenBannerAdListener listener);
    public void setPeldaFenRewardedVideoListener(PeldaFenRewardedVideoListener listener) ;
    public void showInterstitial(String tag);
    public void showReward(String tag);
    public boolean hasReward();
    public boolean hasInterstitial();
    public void showOrReShowBanner(final int gravity);
    public void setBannerRect(float width,float height,float offx,float offy) ;
    public void setBannerBackGround(int color);
    public void hideBanner() ;
    public void removeBanner() ;
    public void onResume(Context ctx) ;
    public void onPause(Context ctx) ;
    public String getMediationType();
    public String getMediationVersion();
    Map<String,String> getLoadingStatusSummary();
}

/*
 * Payment module contract: init gets the activity, device info and config, and the module then
 * gets the activity's resume and pause.
 */
package com.peldafen.base.userpayment;

import android.app.Activity;
import android.content.Context;

import com.peldafen.base.SimpleConfig;
import com.peldafen.base.SimpleStaticInfo;

public interface UserPaymentInterface {
    public enum ITEM_TYPE { consume, unconsume, subscription }
    public void init(Activity activity, SimpleStaticInfo simpleStaticInfo, SimpleConfig simpleConfig);
    public void onResume(Context ctx);
    public void onPause(Context ctx);
}

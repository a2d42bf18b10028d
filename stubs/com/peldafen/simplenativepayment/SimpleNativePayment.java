package com.peldafen.simplenativepayment;

import android.app.Activity;
import android.content.Context;

import com.peldafen.base.SimpleConfig;
import com.peldafen.base.SimpleStaticInfo;
import com.peldafen.base.userpayment.UserPaymentInterface;

/**
 * Stand-in for a payment module, a billing service that isn't rebuilt here. It keeps what init
 * gives; nothing is ever paid.
 */
public class SimpleNativePayment implements UserPaymentInterface {
    public Activity activity;
    public SimpleStaticInfo simpleStaticInfo;
    public SimpleConfig simpleConfig;

    @Override
    public void init(Activity activity, SimpleStaticInfo simpleStaticInfo, SimpleConfig simpleConfig) {
        this.activity = activity;
        this.simpleStaticInfo = simpleStaticInfo;
        this.simpleConfig = simpleConfig;
    }

    @Override
    public void onResume(Context ctx) {
    }

    @Override
    public void onPause(Context ctx) {
    }
}

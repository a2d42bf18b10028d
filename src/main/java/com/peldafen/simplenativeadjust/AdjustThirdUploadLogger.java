/*
 * Mirrors SDK events to Adjust: init takes the config's event-to-token map and joins the upload
 * service's third loggers, so every logged event passes through log here.
 */
package com.peldafen.simplenativeadjust;

import com.adjust.sdk.Adjust;
import com.adjust.sdk.AdjustEvent;
import com.peldafen.base.SimpleConfig;
import com.peldafen.base.log.PeldaFenUploadService;
import com.peldafen.base.log.UploadLogger;

import java.util.HashMap;
import java.util.Map;

public class AdjustThirdUploadLogger implements UploadLogger {
    /**
     * Empty by default, so when the config has no tokens every event is skipped.
     */
    Map<String,String> eventTokens = new HashMap<>();

    public void init(SimpleConfig conf) {
        if (conf.androidAdjustEventTokens != null) {
            eventTokens = conf.androidAdjustEventTokens;
        }
        PeldaFenUploadService.addThirdLogger(this);
    }

    @Override
    public boolean log(String event, Map<String,String> map) {
        String token = eventTokens.get(event);
        // With no token, no Adjust event is sent; the upload service ignores this false.
        if (token == null) {
            return false;
        }
        AdjustEvent adjustEvent = new AdjustEvent(token);
        for (Map.Entry<String,String> entry : map.entrySet()) {
            adjustEvent.addCallbackParameter(entry.getKey(), entry.getValue());
        }
        Adjust.trackEvent(adjustEvent);
        return true;
    }
}

package com.peldafen.simplenativeandroidsdk;

import com.peldafen.base.attribution.AttributionInterface;

public class AttrbutionInterfaceFactory {
    static AttributionInterface newInstance() {
        return ModelFactory.newModule("com.peldafen.simplenativeadjust.SimpleNativeAdjust");
    }
}

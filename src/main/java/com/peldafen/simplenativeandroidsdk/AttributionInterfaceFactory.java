/*
 * Creates the attribution module by class name, or null when it isn't on the class path.
 */
package com.peldafen.simplenativeandroidsdk;

import com.peldafen.base.attribution.AttributionInterface;

public class AttributionInterfaceFactory {
    static AttributionInterface newInstance() {
        return ModelFactory.newModule("com.peldafen.simplenativeadjust.SimpleNativeAdjust");
    }
}

/*
 * Creates the ad module by class name, or null when it isn't on the class path.
 */
package com.peldafen.simplenativeandroidsdk;

import com.peldafen.base.simplenativead.AdapterInterface;

public class AdapterInterfaceFactory {
    static AdapterInterface newInstance() {
        return ModelFactory.newModule("com.peldafen.simplenativeads.SimpleNativeAds");
    }
}

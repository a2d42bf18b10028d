/*
 * Told when an ad module's init is done; the SDK's start waits for it.
 */
package com.peldafen.base.simplenativead;

public interface AdapterInitCallback {
    public void initFinish();
}

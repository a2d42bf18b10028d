/*
 * Marker with no methods, handed to an ad module as its interstitial listener.
 */
package com.peldafen.base.simplenativead;

public interface PeldaFenInterstitialAdListener {
}

/*
 * Marker with no methods, handed to an ad module as its rewarded video listener.
 */
package com.peldafen.base.simplenativead;

public interface PeldaFenRewardedVideoListener {
}

/*
 * Carries one answer: a success flag and a message, such as attribution JSON.
 */
package com.peldafen.base;

public interface SimpleCallback {
    public void callback(boolean result, String msg);
}

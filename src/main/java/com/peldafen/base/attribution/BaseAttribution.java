/*
 * Keeps the attribution callbacks and hands each new attribution to all of them.
 */
package com.peldafen.base.attribution;

import com.google.gson.Gson;
import com.peldafen.base.SimpleCallback;

import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;

public abstract class BaseAttribution implements AttributionInterface {
    private List<SimpleCallback> attrCallbacks = new CopyOnWriteArrayList<>();

    @Override
    public void addAttrCallback(SimpleCallback callback) {
        attrCallbacks.add(callback);
    }

    /**
     * Every callback gets true and the same JSON; a callback added while this loops is not called
     * this time.
     */
    protected void callAttrCallbackFromThird(SimpleAttributionInfo info) {
        String json = new Gson().toJson(info);
        for (SimpleCallback callback : attrCallbacks) {
            callback.callback(true, json);
        }
    }
}

/*
 * One event sink: it takes an event name and its pairs, and answers whether it took them.
 */
package com.peldafen.base.log;

import java.util.Map;

public interface UploadLogger {
    public boolean log(String event, Map<String,String> map);
}

/*
 * Settings from the SDK's JSON config: the uploader uses gameName and logUrl, and the Adjust
 * logger uses the event tokens.
 */
package com.peldafen.base;

import java.util.Map;

public class SimpleConfig {
    public boolean debug;
    public String gameName;
    public String androidAdjustAppkey;
    public String androidRychannel;
    public String adtag;
    // .../logstores/{logstore}/track
    public String logUrl;
    // Event name to Adjust event token
    public Map<String,String> androidAdjustEventTokens;
}

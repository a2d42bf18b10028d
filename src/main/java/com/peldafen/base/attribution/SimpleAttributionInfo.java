/*
 * Attribution fields that callbacks receive as Gson JSON, in which a null field is left out.
 */
package com.peldafen.base.attribution;

public class SimpleAttributionInfo {
    public String network;
    public String campaign;
    public String adgroup;
    public String creative;
    public String adid;

    public SimpleAttributionInfo(String network, String campaign, String adgroup, String creative, String adid) {
        this.network = network;
        this.campaign = campaign;
        this.adgroup = adgroup;
        this.creative = creative;
        this.adid = adid;
    }
}

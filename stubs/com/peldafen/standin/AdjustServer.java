package com.peldafen.standin;

import com.adjust.sdk.AdjustFactory;

import java.io.ByteArrayInputStream;
import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.URL;
import java.security.cert.Certificate;

import javax.net.ssl.HttpsURLConnection;

/**
 * Stand-in for Adjust's servers, which can't be reached from here. Through the real Adjust SDK's
 * own hook, AdjustFactory.setHttpsURLConnection, it answers each request that Adjust sends with
 * the adid and attribution it was given.
 */
public class AdjustServer extends HttpsURLConnection {
    private String answer;

    public AdjustServer(String adid, String network, String campaign) throws IOException {
        super(new URL("https://localhost/"));
        answer = "{\"adid\":\"" + adid + "\",\"attribution\":{\"network\":\"" + network
                + "\",\"campaign\":\"" + campaign + "\"}}";
        AdjustFactory.setHttpsURLConnection(this);
    }

    @Override
    public OutputStream getOutputStream() {
        // Discards Adjust's request body, which a real HttpsURLConnection would send.
        return new ByteArrayOutputStream();
    }

    @Override
    public int getResponseCode() {
        // Always 200, where a real connection gives the server's status.
        return 200;
    }

    @Override
    public InputStream getInputStream() {
        return new ByteArrayInputStream(answer.getBytes());
    }

    /**
     * Opens nothing, unlike a real connect.
     */
    @Override
    public void connect() {
    }

    @Override
    public void disconnect() {
    }

    @Override
    public boolean usingProxy() {
        return false;
    }

    @Override
    public String getCipherSuite() {
        return null;
    }

    @Override
    public Certificate[] getLocalCertificates() {
        return null;
    }

    @Override
    public Certificate[] getServerCertificates() {
        return null;
    }
}

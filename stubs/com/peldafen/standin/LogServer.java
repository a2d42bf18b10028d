/*
 * Records tracked log entries per logstore on a loopback HTTP server for later lookup by find,
 * which returns the entries whose event field equals the given name; handle stores entries from
 * the server's thread into concurrent, copy-on-write collections, so find can read them meanwhile.
 */
package com.peldafen.standin;

import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpHandler;
import com.sun.net.httpserver.HttpServer;

import java.io.IOException;
import java.io.InputStreamReader;
import java.net.InetSocketAddress;
import java.util.ArrayList;
import java.util.List;
import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;
import java.util.concurrent.CopyOnWriteArrayList;

/**
 * Stand-in for Aliyun Log Service's web tracking, which can't be reached from here. It takes
 * POST /logstores/{logstore}/track with the header x-log-apiversion: 0.6.0, keeps each entry of
 * __logs__ with the request's __tags__ under its logstore, prints it as one line and answers 200;
 * a request it can't read gets 400.
 */
public class LogServer implements HttpHandler {
    private Map<String, List<JsonObject>> logstores = new ConcurrentHashMap<>();
    private HttpServer server;

    public LogServer(int port) throws IOException {
        server = HttpServer.create(new InetSocketAddress("127.0.0.1", port), 0);
        server.createContext("/logstores/", this);
        server.start();
    }

    public int getPort() {
        return server.getAddress().getPort();
    }

    @Override
    public void handle(HttpExchange exchange) throws IOException {
        int code = 200;
        try {
            String[] path = exchange.getRequestURI().getPath().split("/");
            if (path.length != 4 || !path[3].equals("track") || !exchange.getRequestMethod().equals("POST")
                    || !"0.6.0".equals(exchange.getRequestHeaders().getFirst("x-log-apiversion"))) {
                throw new IllegalArgumentException(exchange.getRequestURI().toString());
            }
            JsonObject body = JsonParser.parseReader(new InputStreamReader(exchange.getRequestBody(), "UTF-8")).getAsJsonObject();
            for (JsonElement log : body.getAsJsonArray("__logs__")) {
                JsonObject entry = log.getAsJsonObject();
                entry.add("__tags__", body.get("__tags__"));
                logstores.computeIfAbsent(path[2], k -> new CopyOnWriteArrayList<>()).add(entry);
                System.out.println("log server " + path[2] + ": " + entry);
            }
        } catch (RuntimeException e) {
            code = 400;
        }
        exchange.sendResponseHeaders(code, -1);
        exchange.close();
    }

    public List<JsonObject> find(String logstore, String event) {
        List<JsonObject> found = new ArrayList<>();
        for (JsonObject entry : logstores.getOrDefault(logstore, new ArrayList<JsonObject>())) {
            if (event.equals(entry.get("event").getAsString())) {
                found.add(entry);
            }
        }
        return found;
    }
}

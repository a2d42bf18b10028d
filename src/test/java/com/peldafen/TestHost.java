/*
 * Shared setup for the Robolectric tests: a started activity with AdjustServer answering Adjust, a
 * config aimed at a local LogServer, and polling that runs the main looper while background sends
 * finish.
 */
package com.peldafen;

import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Activity;
import android.os.Looper;

import com.google.gson.JsonObject;
import com.peldafen.standin.AdjustServer;
import com.peldafen.standin.LogServer;

import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;

import java.nio.file.Files;
import java.nio.file.Paths;
import java.util.function.BooleanSupplier;

/**
 * The device: the permissions that Android grants at install, Adjust's servers answered here, an
 * activity, and time for the main looper to run.
 */
public class TestHost {
    public static Activity start() throws Exception {
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.INTERNET, Manifest.permission.ACCESS_NETWORK_STATE);
        // Registers itself with Adjust, so Adjust's requests get adid-live with the network and
        // campaign given here.
        new AdjustServer("adid-live", "Facebook", "spring");
        return Robolectric.buildActivity(Activity.class).setup().get();
    }

    /**
     * The bundled config, logging to a log server on this port.
     */
    public static String config(int logPort) throws Exception {
        // Swaps the bundled :8765/ for the given port, so a test can use the free port that
        // LogServer(0) picked.
        return new String(Files.readAllBytes(Paths.get("src/main/assets/PeldaFenConfig.json"))).replace(":8765/", ":" + logPort + "/");
    }

    public static void idleUntil(BooleanSupplier done) throws InterruptedException {
        // Up to 100 rounds of 100 ms, about 10 s; each round runs the main looper's due tasks,
        // which Robolectric holds until the looper is idled.
        for (int i = 0; i < 100 && !done.getAsBoolean(); i++) {
            shadowOf(Looper.getMainLooper()).idle();
            Thread.sleep(100);
        }
        assertTrue(done.getAsBoolean());
    }

    public static JsonObject await(LogServer logServer, String event) throws InterruptedException {
        idleUntil(() -> !logServer.find("universeminer", event).isEmpty());
        return logServer.find("universeminer", event).get(0);
    }
}

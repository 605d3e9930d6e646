/*
 * Robolectric checks of WifiTools.connect, which looks for a scanned access point whose SSID
 * starts with a given prefix and reports a Boolean through a callback. The setup turns Wi-Fi on
 * and seeds two scan results, and only one of them starts with "STRN_". Each connect runs on its
 * own thread and drops its result into a one-slot queue, so the test thread stays free to drive
 * the ConnectivityManager shadow and wait with a timeout. Three paths are covered: the
 * network-request path, the saved-configuration path with SDK_INT forced to P, and the case where
 * nothing matches.
 */
package com.elvifen.module_add_device.utils;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Context;
import android.net.ConnectivityManager;
import android.net.wifi.WifiConfiguration;
import android.net.wifi.WifiManager;
import android.os.Build;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowNetwork;
import org.robolectric.shadows.ShadowScanResult;
import org.robolectric.util.ReflectionHelpers;

import java.util.Arrays;
import java.util.List;
import java.util.concurrent.ArrayBlockingQueue;
import java.util.concurrent.BlockingQueue;
import java.util.concurrent.TimeUnit;

@RunWith(RobolectricTestRunner.class)
public class WifiToolsTest {
    /**
     * Capacity 1 holds one result per connect; the second test polls before it starts the next
     * connect, so the slot is empty again.
     */
    private final BlockingQueue<Boolean> results = new ArrayBlockingQueue<>(1);
    private ConnectivityManager connectivityManager;
    private WifiManager wifiManager;

    @Before
    public void nearbyNetworks() {
        Context app = RuntimeEnvironment.getApplication();
        wifiManager = (WifiManager) app.getSystemService(Context.WIFI_SERVICE);
        wifiManager.setWifiEnabled(true);
        // The arguments are SSID, BSSID, capabilities, signal level and frequency; the open
        // "STRN_CAM1" network is the only prefix match.
        shadowOf(wifiManager).setScanResults(Arrays.asList(
                ShadowScanResult.newInstance("Home", "00:00:00:00:00:01", "[WPA2]", -40, 2412),
                ShadowScanResult.newInstance("STRN_CAM1", "00:00:00:00:00:02", "", -60, 2437)));
        connectivityManager = (ConnectivityManager) app.getSystemService(Context.CONNECTIVITY_SERVICE);
    }

    private void connectInBackground(String prefix) {
        // results::add puts the reported Boolean into the queue.
        new Thread(() -> new WifiTools().connect(prefix, "12345678", 3, results::add)).start();
    }

    @Test
    public void joinsTheAccessPointThatStartsWithThePrefix() throws Exception {
        connectInBackground("STRN_");
        // The callback is registered from the background thread, so wait up to 30 s for it to
        // appear instead of checking once.
        long deadline = System.currentTimeMillis() + 30_000;
        while (shadowOf(connectivityManager).getNetworkCallbacks().isEmpty() && System.currentTimeMillis() < deadline) {
            Thread.sleep(100);
        }
        assertEquals(1, shadowOf(connectivityManager).getNetworkCallbacks().size());
        // The shadow never connects by itself, so onAvailable is called by hand with net id 7;
        // success and a process bound to net id 7 are then expected.
        shadowOf(connectivityManager).getNetworkCallbacks().iterator().next().onAvailable(ShadowNetwork.newInstance(7));
        assertTrue(results.poll(5, TimeUnit.SECONDS));
        assertEquals(7, shadowOf(connectivityManager.getBoundNetworkForProcess()).getNetId());
    }

    @Test
    public void olderAndroidAddsTheAccessPointThenEnablesTheSavedOne() throws Exception {
        int sdk = Build.VERSION.SDK_INT;
        // Forcing SDK_INT to P sends connect down its pre-Android-10 branch; the finally block
        // restores the real value even if an assertion fails.
        ReflectionHelpers.setStaticField(Build.VERSION.class, "SDK_INT", Build.VERSION_CODES.P);
        try {
            connectInBackground("STRN_");
            assertTrue(results.poll(30, TimeUnit.SECONDS));
            // A second connect to the same SSID must still report success and must leave exactly
            // one saved configuration, not two.
            connectInBackground("STRN_");
            assertTrue(results.poll(30, TimeUnit.SECONDS));
        } finally {
            ReflectionHelpers.setStaticField(Build.VERSION.class, "SDK_INT", sdk);
        }
        List<WifiConfiguration> saved = wifiManager.getConfiguredNetworks();
        assertEquals(1, saved.size());
        // WifiConfiguration stores the SSID wrapped in double quotes.
        assertEquals("\"STRN_CAM1\"", saved.get(0).SSID);
    }

    @Test
    public void reportsFailureWhenNoNetworkMatches() throws Exception {
        connectInBackground("NVR_");
        // poll returns null on timeout, and unboxing null inside assertFalse throws, so false must
        // actually arrive within 30 s.
        assertFalse(results.poll(30, TimeUnit.SECONDS));
        // When nothing matches, no network request is ever registered.
        assertTrue(shadowOf(connectivityManager).getNetworkCallbacks().isEmpty());
    }
}

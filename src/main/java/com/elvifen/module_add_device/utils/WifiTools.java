/*
 * Finds nearby Wi-Fi networks whose SSID starts with a given prefix and tries to join them,
 * strongest signal first, then reports the result through OnConnectCallback. connect turns Wi-Fi
 * on, or shows a warning from Android Q on. It then scans up to twice and calls connectWifi for
 * each match until one succeeds. Scanning and connecting both block the caller on one shared lock
 * object, which a broadcast receiver or a network callback wakes. From Android Q joining uses a
 * network request and binds the process to the network; older versions use WifiConfiguration
 * entries.
 */
package com.elvifen.module_add_device.utils;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.net.ConnectivityManager;
import android.net.Network;
import android.net.NetworkCapabilities;
import android.net.NetworkRequest;
import android.net.wifi.ScanResult;
import android.net.wifi.WifiConfiguration;
import android.net.wifi.WifiManager;
import android.net.wifi.WifiNetworkSpecifier;
import android.os.Build;
import android.widget.Toast;

import androidx.annotation.NonNull;

import com.elvifen.module_add_device.R;
import com.fenrofen.base.app.FenrofenApplication;
import com.fenrofen.sdk.utils.Logger;
import com.dormelin.utils.FenrofenExecutors;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;
import java.util.concurrent.Executor;

public class WifiTools {

  /**
   * Receives the outcome once per connect call: true when a matching network was joined, false
   * when nothing matched or every attempt failed. It runs on whatever thread called connect.
   */
  public interface OnConnectCallback{
      void onSuccess(boolean connectSSIDSuccess);
  }

  private static final String TAG = "WifiTools";
  private static WifiTools instance;

  private final Context context;
  /**
   * Kept in a field so the callback's own onLost can unregister the same instance that was
   * registered.
   */
  private ConnectivityManager.NetworkCallback networkCallback;
  private BroadcastReceiver broadcastReceiver;
  private final WifiManager wifiManager;
  /**
   * Monitor shared by scanWifi and connectWifi: each waits on it, and notifyAll from the receiver
   * or network callback wakes every thread waiting on it at that moment.
   */
  private final Object lock;

  public WifiTools() {
    context = FenrofenApplication.getInstance();
    wifiManager = (WifiManager) context.getApplicationContext().getSystemService(Context.WIFI_SERVICE);
    lock = new Object();
    // Wakes any thread waiting in scanWifi once scan results arrive, then unregisters itself so a
    // later scan can register it again.
    broadcastReceiver = new BroadcastReceiver() {
      @Override
      public void onReceive(Context context, Intent intent) {
        synchronized (lock) {
          Logger.i(TAG, "scanWifi notifyAll");
          lock.notifyAll();
        }
        context.unregisterReceiver(broadcastReceiver);
      }
    };

  }

  /**
   * Creates the shared instance lazily on first call and returns that same instance afterwards.
   */
  public static WifiTools getInstance() {
    if (instance == null) {
      instance = new WifiTools();
    }
    return instance;
  }

  /**
   * Does nothing when Wi-Fi is already on.
   */
  private void openWifi() {
    if (!wifiManager.isWifiEnabled()) {
      // From Android Q ordinary apps can no longer switch Wi-Fi on with setWifiEnabled, so the
      // user is shown a warning instead; earlier versions enable it directly.
      if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.Q) {
        toast(context.getString(R.string.device_location_warning));
      } else {
        wifiManager.setWifiEnabled(true);
      }
    }
  }

  /**
   * Starts a scan, blocks for up to 10 seconds, then returns the scan results whose SSID starts
   * with beginStr. An empty prefix matches every result, and an empty list means no match.
   */
  private List<ScanResult> scanWifi(String beginStr) {

    // On Android R and later a results callback is registered instead of the broadcast receiver,
    // so the wait below is not woken by that receiver and ends on its timeout. The callback is
    // unregistered after the wait.
    WifiManager.ScanResultsCallback scanResultsCallback = null;
    if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.R) {
      scanResultsCallback = new WifiManager.ScanResultsCallback() {
        @Override
        public void onScanResultsAvailable() {}
      };
      wifiManager.registerScanResultsCallback(new Executor() {
        @Override
        public void execute(Runnable command) {}
      }, scanResultsCallback);
    } else {
      IntentFilter filter = new IntentFilter();
      filter.addAction(WifiManager.SCAN_RESULTS_AVAILABLE_ACTION);
      context.registerReceiver(broadcastReceiver, filter);
    }

    wifiManager.startScan();

    synchronized (lock) {
      try {
        Logger.i(TAG, "scanWifi wait");
        // Timed wait: if no broadcast arrives within 10000 ms, the results the system currently
        // holds are read anyway. An interrupt is logged and also falls through to reading them.
        lock.wait(10000);
      } catch (InterruptedException e) {
        e.printStackTrace();
      }
    }
    if (scanResultsCallback != null) {
      wifiManager.unregisterScanResultsCallback(scanResultsCallback);
    }

    List<ScanResult> results = new ArrayList<>();
    List<ScanResult> allResults = wifiManager.getScanResults();
    for (ScanResult scanResult : allResults) {
      // The prefix match is case-sensitive.
      if (scanResult.SSID.startsWith(beginStr)) {
        Logger.i(TAG, "scanWifi ssid " + scanResult.SSID);
        results.add(scanResult);
      }
    }
    return results;
  }

  /**
   * Tries to join one network and returns whether that worked. On older Android versions, type
   * picks the security settings (1 open, 2 WEP, 3 WPA2). From Android Q type 1 joins an open
   * network and any other type uses a WPA2 passphrase.
   */
  private boolean connectWifi(String ssid, String password, int type) {
    if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.Q) {
      // A one-element array lets the anonymous callback set the result that is read after the
      // wait.
      final boolean[] isSuccess = new boolean[1];

      // Type 1 is an open network, which takes no passphrase.
      WifiNetworkSpecifier.Builder specifierBuilder = new WifiNetworkSpecifier.Builder()
          .setSsid(ssid);
      if (type != 1) {
        specifierBuilder.setWpa2Passphrase(password);
      }
      WifiNetworkSpecifier wifiNetworkSpecifier = specifierBuilder.build();

      // Removing the internet capability lets a network without internet access, such as a
      // device's own access point, satisfy the request.
      NetworkRequest networkRequest = new NetworkRequest.Builder()
          .addTransportType(NetworkCapabilities.TRANSPORT_WIFI)
          .removeCapability(NetworkCapabilities.NET_CAPABILITY_INTERNET)
          .setNetworkSpecifier(wifiNetworkSpecifier)
          .build();

      ConnectivityManager connectivityManager = (ConnectivityManager) context.getSystemService(Context.CONNECTIVITY_SERVICE);

      networkCallback = new ConnectivityManager.NetworkCallback() {
        @Override
        public void onAvailable(@NonNull Network network) {
          super.onAvailable(network);
          // Binding the process routes this app's traffic over the joined network before the
          // waiting caller is released.
          connectivityManager.bindProcessToNetwork(network);
          synchronized (lock) {
            isSuccess[0] = true;
            lock.notifyAll();
          }
        }

        @Override
        public void onUnavailable() {
          super.onUnavailable();
          // A request that cannot be met is withdrawn, so failed attempts leave no callback.
          connectivityManager.unregisterNetworkCallback(this);
          synchronized (lock) {
            isSuccess[0] = false;
            lock.notifyAll();
          }
        }

        @Override
        public void onLost(@NonNull Network network) {
          super.onLost(network);
          // When the network is lost, the process binding is cleared and this callback unregisters
          // itself.
          connectivityManager.bindProcessToNetwork(null);
          connectivityManager.unregisterNetworkCallback(networkCallback);
        }
      };
      synchronized (lock) {
        try {
          // The request is made while the lock is held, so the callback cannot notify before
          // this thread waits. Waits with no timeout until onAvailable or onUnavailable notifies.
          connectivityManager.requestNetwork(networkRequest, networkCallback);
          lock.wait();
        } catch (InterruptedException e) {
          e.printStackTrace();
        }
      }
      return isSuccess[0];
    } else {
      // Older path based on saved network configurations; a null list returns false without
      // adding any network.
      List<WifiConfiguration> configurations = wifiManager.getConfiguredNetworks();
      if (configurations == null) {
        return false;
      }
      // Saved SSIDs carry surrounding quotes, which are stripped before the prefix comparison.
      if (configurations.size() == 1 && configurations.get(0).SSID.replace("\"", "").startsWith(ssid)) {
        return wifiManager.enableNetwork(configurations.get(0).networkId, true);
      } else {
        // Unless the one saved network is this one, a new configuration is built. Its security
        // bit sets are cleared here and then filled in for the given type.
        WifiConfiguration configuration = new WifiConfiguration();
        configuration.allowedAuthAlgorithms.clear();
        configuration.allowedGroupCiphers.clear();
        configuration.allowedKeyManagement.clear();
        configuration.allowedPairwiseCiphers.clear();
        configuration.allowedProtocols.clear();

        // WifiConfiguration expects a plain-text SSID wrapped in double quotes.
        configuration.SSID = "\"" + ssid + "\"";
        // Any type other than 1, 2 or 3 leaves all security sets empty.
        switch (type) {
          case 1:
            // 无密码
            configuration.allowedKeyManagement.set(WifiConfiguration.KeyMgmt.NONE);
            break;
          case 2:
            // WEP 加密
            configuration.hiddenSSID = true;
            configuration.wepKeys[0] = "\"" + password + "\"";
            configuration.allowedAuthAlgorithms.set(WifiConfiguration.AuthAlgorithm.SHARED);
            configuration.allowedGroupCiphers.set(WifiConfiguration.GroupCipher.CCMP);
            configuration.allowedGroupCiphers.set(WifiConfiguration.GroupCipher.TKIP);
            configuration.allowedGroupCiphers.set(WifiConfiguration.GroupCipher.WEP40);
            configuration.allowedGroupCiphers.set(WifiConfiguration.GroupCipher.WEP104);
            configuration.allowedKeyManagement.set(WifiConfiguration.KeyMgmt.NONE);
            configuration.wepTxKeyIndex = 0;
            break;
          case 3:
            // WPA2 加密
            configuration.preSharedKey = "\"" + password + "\"";
            configuration.hiddenSSID = true;
            configuration.allowedAuthAlgorithms.set(WifiConfiguration.AuthAlgorithm.OPEN);
            configuration.allowedGroupCiphers.set(WifiConfiguration.GroupCipher.TKIP);
            configuration.allowedKeyManagement.set(WifiConfiguration.KeyMgmt.WPA_PSK);
            configuration.allowedPairwiseCiphers.set(WifiConfiguration.PairwiseCipher.TKIP);
            configuration.allowedGroupCiphers.set(WifiConfiguration.GroupCipher.CCMP);
            configuration.allowedPairwiseCiphers.set(WifiConfiguration.PairwiseCipher.CCMP);
            configuration.status = WifiConfiguration.Status.ENABLED;
            break;
          default:
            break;
        }
        // addNetwork returns -1 on failure. enableNetwork with true also disables the other
        // configured networks so that this one is attempted.
        int netId = wifiManager.addNetwork(configuration);
        return wifiManager.enableNetwork(netId, true);
      }
    }
  }

  /**
   * Blocks the calling thread through the scan waits and each connection attempt. It reports
   * through the callback exactly once, either on the first success or with false at the end.
   */
  public void connect(String beginStr, String password, int type, OnConnectCallback onConnectCallback) {
    openWifi();
    List<ScanResult> scanResults = scanWifi(beginStr);
    // A second scan runs only when the first finds no matching SSID.
    if (scanResults.size() == 0) {
      scanResults = scanWifi(beginStr);
    }
    boolean connected = false;
    if (scanResults.size() > 0) {
      // Sorts strongest first. Level is in dBm, so for -45 and -70 the comparator gives -70 -
      // (-45) = -25, and -45 comes first.
      Collections.sort(scanResults, (o1, o2) -> o2.level - o1.level);
      for (ScanResult scanResult : scanResults) {
        Logger.i(TAG, "scanWifi level " + scanResult.SSID + " || " + scanResult.level);
        // Every candidate is tried in turn with the same password and type, and the first success
        // ends the loop.
        connected = connectWifi(scanResult.SSID, password, type);
        if (connected) {
          onConnectCallback.onSuccess(true);
          return;
        }
      }
    }

    onConnectCallback.onSuccess(false);
  }

  /**
   * Shorthand for an open network: empty password and type 1.
   */
  public void connect(String beginStr, OnConnectCallback onConnectCallback) {
    connect(beginStr, "", 1, onConnectCallback);
  }

  /**
   * Posts to the main thread so the toast shows correctly whatever thread openWifi runs on.
   */
  private void toast(String content) {
    FenrofenExecutors.runOnMainThread(new Runnable() {
      @Override
      public void run() {
        Toast.makeText(context, content, Toast.LENGTH_SHORT).show();
      }
    });
  }


}

/*
 * Reads the add-device bundle for the reset-guide screens, plays the spoken guide and picks the
 * next step in clickNext from the device type and the distribution type.
 */
package com.elvifen.module_add_device.presenter;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.media.AudioAttributes;
import android.media.SoundPool;
import android.net.ConnectivityManager;
import android.os.Bundle;

import com.elvifen.module_add_device.R;
import com.elvifen.module_add_device.contract.ResetDeviceContract;
import com.elvifen.module_add_device.view.chime.ChimeProNetActivity;
import com.fenrofen.base.common.Distribution;
import com.fenrofen.base.common.Preference;
import com.fenrofen.base.entity.add_device.GetScanCodeDeviceStatus;
import com.fenrofen.base.util.NetUtil;
import com.fenrofen.sdk.common.DeviceType;

import javax.inject.Inject;

public class ResetDevicePresenter implements ResetDeviceContract.Presenter {
    /**
     * Bundle keys read by the getters below; earlier steps put their values under these same
     * names.
     */
    public static final String DEVICE_TYPE_ID = "deviceTypeID";
    public static final String LOCAL_SERIES_ID = "localSeriesId";
    public static final String BELL_TYPE_ID = "bellTypeID";
    public static final String ADD_4G_RESET_STATUS = "ADD_4G_RESET_STATUS";
    public static final String NVR_HELP = "NVR_HELP";
    public static final String DISTRIBUTION_TYPE = "DistributionType";

    private final ResetDeviceContract.View view;
    private Context context;
    public Bundle bundle;
    public int distributionType;
    public boolean isInsertReticle;
    private SoundPool soundPool;
    /**
     * soundId is the loaded clip; streamId is the last started playback, which clickSoundIcon
     * stops.
     */
    private int soundId;
    private int streamId;
    /**
     * Last Wi-Fi state seen by the receiver; clickNext also checks NetUtil.isWifi directly, so a
     * false value here does not by itself block the router step.
     */
    private boolean wifiConnected;
    private BroadcastReceiver wifiReceiver;

    @Inject
    public ResetDevicePresenter(ResetDeviceContract.View view) {
        this.view = view;
    }

    public void initData(Context context, Bundle bundle) {
        this.context = context;
        this.bundle = bundle == null ? new Bundle() : bundle;
        // A bundle without a distribution type is treated as Distribution.QR_CODE.
        distributionType = this.bundle.getInt(DISTRIBUTION_TYPE, Distribution.QR_CODE);
        isInsertReticle = this.bundle.getBoolean(ChimeProNetActivity.INSERTRETICLE, false);
    }

    public int getDeviceTypeID() {
        // The bundle is read on every call, so a value put later, such as the 4G reset status, is
        // seen at once. With no device type the default is 1.
        return bundle.getInt(DEVICE_TYPE_ID, 1);
    }

    public int getLocalSeriesId() {
        return bundle.getInt(LOCAL_SERIES_ID, 0);
    }

    public int getBellTypeID() {
        return bundle.getInt(BELL_TYPE_ID, 0);
    }

    /** 4G guide: 0 power on, 1 the camera must be reset first, 2 the reset steps. */
    public int getAdd4GResetStatus() {
        return bundle.getInt(ADD_4G_RESET_STATUS, 0);
    }

    public boolean isNvrHelp() {
        return bundle.getBoolean(NVR_HELP, false);
    }

    /**
     * 4G cameras: a scanned camera still bound gets the reset notice, status 1 opens the reset
     * steps (status 2), else device operation. A chime scans its code. Any other device goes by
     * its distribution type: AP, Bluetooth, cable, smart Wi-Fi; a QR-code one enters the router's
     * Wi-Fi when the phone is on Wi-Fi, else sets up Wi-Fi first.
     */
    @Override
    public void clickNext() {
        // 4G cameras are checked first, so their distribution type is never looked at.
        if (DeviceType.is4GCamera(getDeviceTypeID())) {
            GetScanCodeDeviceStatus status = (GetScanCodeDeviceStatus) bundle.getSerializable("SCAN_DEVICE_STATUS");
            // A scan status of 1 wins over the reset status stored in the bundle.
            if (status != null && status.getStatus() == 1) {
                view.show4GResetDialog(bundle);
            } else if (getAdd4GResetStatus() == 1) {
                // The shared bundle moves to status 2 before the reset screen opens. When Next is
                // pressed there, status 2 no longer matches 1 and the flow goes to device
                // operation, unless the scan status is 1.
                bundle.putInt(ADD_4G_RESET_STATUS, 2);
                view.goResetActivity(bundle);
            } else {
                view.goDeviceOperationActivity(bundle);
            }
            return;
        }
        // Device type 9 goes to the chime scan screen whatever its distribution type.
        if (getDeviceTypeID() == 9) {
            view.goChimeScanCodeActivity(bundle);
            return;
        }
        switch (distributionType) {
            case Distribution.AP:
                view.goAp(bundle);
                break;
            case Distribution.BLE:
                view.goScanBtDeviceActivity(bundle);
                break;
            case Distribution.CABLE:
                view.goConnectDeviceActivity(bundle);
                break;
            // No-config and smart distribution share the smart Wi-Fi screen.
            case Distribution.NO_CONFIG:
            case Distribution.SMART:
                view.goSmartWiFiActivity(bundle);
                break;
            default:
                // Either the receiver's last state or a fresh check is enough. If registerWifi was
                // never called, wifiConnected stays false and only the fresh check counts.
                if (wifiConnected || NetUtil.isWifi(context)) {
                    view.goRouterWiFiActivity(bundle);
                } else {
                    view.goConfigWifiActivity(bundle);
                }
                break;
        }
    }

    public void initSoundPlay() {
        // Only one stream can play at a time, so starting the clip again cuts off an earlier
        // playback.
        soundPool = new SoundPool.Builder().setMaxStreams(1)
                .setAudioAttributes(new AudioAttributes.Builder().setUsage(AudioAttributes.USAGE_MEDIA).build())
                .build();
        // load is asynchronous. The returned id is kept for clickSoundIcon, while the first
        // playback waits for the load listener.
        soundId = soundPool.load(context, R.raw.voice_0022_base_network_cable, 1);
        soundPool.setOnLoadCompleteListener((pool, id, status) -> {
            // Plays only when the load succeeded (status 0) and sound is on in preferences;
            // otherwise nothing plays until the icon is tapped.
            if (status == 0 && Preference.getPreference().isPlay()) {
                streamId = pool.play(id, 1, 1, 0, 0, 1);
            }
        });
    }

    public void initSoundIcon() {
        view.switchSoundIcon(Preference.getPreference().isPlay());
        // The pool is built only when none exists; releasePool sets it back to null, so a later
        // call builds a new one.
        if (soundPool == null) {
            initSoundPlay();
        }
    }

    public void clickSoundIcon() {
        // The toggled value is saved before playing or stopping, so the load listener and later
        // screens read the new setting.
        boolean play = !Preference.getPreference().isPlay();
        Preference.getPreference().setPlay(play);
        // With no pool, only the saved setting and the icon change.
        if (soundPool != null) {
            if (play) {
                streamId = soundPool.play(soundId, 1, 1, 0, 0, 1);
            } else {
                // Stops the last started stream; if none was started, streamId is 0 and the stop
                // has no effect.
                soundPool.stop(streamId);
            }
        }
        view.switchSoundIcon(play);
    }

    public void releasePool() {
        if (soundPool != null) {
            soundPool.release();
            // Nulled so that initSoundIcon can build a new pool and a repeated release skips the
            // call.
            soundPool = null;
        }
    }

    /** Follows the phone's Wi-Fi while the screen is visible. */
    public void registerWifi() {
        // A second register is ignored, so the receiver is registered at most once and the single
        // unregister in unRegisterWifi balances it.
        if (wifiReceiver != null) {
            return;
        }
        // Seeded at once, because the receiver only updates when a connectivity broadcast arrives.
        wifiConnected = NetUtil.isWifi(context);
        wifiReceiver = new BroadcastReceiver() {
            @Override
            public void onReceive(Context ctx, Intent intent) {
                wifiConnected = NetUtil.isWifi(ctx);
            }
        };
        // Registered on the context from initData, so initData must run first; unRegisterWifi uses
        // the same context.
        context.registerReceiver(wifiReceiver, new IntentFilter(ConnectivityManager.CONNECTIVITY_ACTION));
    }

    public void unRegisterWifi() {
        if (wifiReceiver != null) {
            context.unregisterReceiver(wifiReceiver);
            wifiReceiver = null;
        }
    }

    /**
     * Each step checks for null first, so finish also works when sound or the receiver was never
     * set up.
     */
    public void finish() {
        releasePool();
        unRegisterWifi();
    }
}

/*
 * Robolectric checks of ResetDeviceActivity's routing. The device type and distribution extras
 * decide which screen next opens and with which request code. A 4G reset status of 1 brings the
 * same screen back with 2. The NVR-help flag ends the flow, and the 4G light-status dialog sends
 * each choice to a screen. In the AP case, a handler message 4112 polls the connected Wi-Fi until
 * its SSID matches the scanned device, and destroying the screen must stop that polling. Wi-Fi and
 * main-looper state come from Robolectric shadows, and the polling checks wait on real time.
 */
package com.elvifen.module_add_device.view;

import static com.fenrofen.base.Clicks.click;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.net.wifi.WifiInfo;
import android.net.wifi.WifiManager;
import android.os.Bundle;
import android.os.Looper;

import com.elvifen.module_add_device.R;
import com.elvifen.module_add_device.presenter.ResetDevicePresenter;
import com.elvifen.module_add_device.view.chime.ChimeProNetActivity;
import com.fenrofen.base.common.Distribution;
import com.fenrofen.base.entity.add_device.GetScanCodeDeviceStatus;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowWifiInfo;

@RunWith(RobolectricTestRunner.class)
public class ResetDeviceActivityTest {
    /**
     * Builds the extras under the presenter's keys; other keys are added per test.
     */
    private static Bundle guide(int type, int distribution) {
        Bundle bundle = new Bundle();
        bundle.putInt(ResetDevicePresenter.DEVICE_TYPE_ID, type);
        bundle.putInt(ResetDevicePresenter.DISTRIBUTION_TYPE, distribution);
        return bundle;
    }

    private static ResetDeviceActivity start(Bundle bundle) {
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), ResetDeviceActivity.class).putExtras(bundle);
        return Robolectric.buildActivity(ResetDeviceActivity.class, intent).setup().get();
    }

    /**
     * Each call starts a fresh activity, ticks the box and taps next, so the routing cases do not
     * share state.
     */
    private static ShadowActivity.IntentForResult next(Bundle bundle) {
        ResetDeviceActivity activity = start(bundle);
        activity.cb_confirm.setChecked(true);
        click(activity.tv_next);
        return shadowOf(activity).getNextStartedActivityForResult();
    }

    /**
     * The class name and request code are compared; the extras are checked separately where they
     * matter.
     */
    private static void assertNext(Class<?> screen, int requestCode, ShadowActivity.IntentForResult next) {
        assertEquals(screen.getName(), next.intent.getComponent().getClassName());
        assertEquals(requestCode, next.requestCode);
    }

    @Test
    public void checkBoxEnablesNextWhichGoesToWifiSetup() {
        ResetDeviceActivity activity = start(guide(1, Distribution.QR_CODE));
        assertEquals(activity.getString(R.string.add_camera), activity.title.getText().toString());
        activity.cb_confirm.setChecked(true);
        // tv_next follows the checkbox both ways.
        assertTrue(activity.tv_next.isEnabled());
        activity.cb_confirm.setChecked(false);
        assertFalse(activity.tv_next.isEnabled());
        activity.cb_confirm.setChecked(true);
        click(activity.tv_next);
        ShadowActivity.IntentForResult next = shadowOf(activity).getNextStartedActivityForResult();
        assertNext(ConfigWifiActivity.class, 61, next);
        // The getIntExtra default of 0 makes sure the type is really passed on, not just matched.
        assertEquals(1, next.intent.getIntExtra(ResetDevicePresenter.DEVICE_TYPE_ID, 0));

        click(activity.iv_play_sound);
        assertEquals(R.mipmap.sound_img_off, shadowOf(activity.iv_play_sound.getDrawable()).getCreatedFromResId());
    }

    @Test
    public void typeAndDistributionPickTheNextScreen() {
        // Type 1 with each other distribution; type 1 with a QR code goes to ConfigWifiActivity
        // with 61, as checked above.
        assertNext(NoSenseApConnectActivity.class, 35, next(guide(1, Distribution.AP)));
        assertNext(BleSearchDeviceActivity.class, 94, next(guide(1, Distribution.BLE)));
        assertNext(ConnectDeviceActivity.class, 93, next(guide(1, Distribution.CABLE)));
        assertNext(SmartWiFiActivity.class, 35, next(guide(1, Distribution.SMART)));
        assertNext(ScanAddDeviceActivity.class, 35, next(guide(9, Distribution.QR_CODE)));
        assertNext(DeviceOperationActivity.class, 35, next(guide(7, Distribution.QR_CODE)));

        Bundle again = guide(18, Distribution.QR_CODE);
        // A status of 1 reopens this same screen with the status raised to 2.
        again.putInt(ResetDevicePresenter.ADD_4G_RESET_STATUS, 1);
        ShadowActivity.IntentForResult reset = next(again);
        assertNext(ResetDeviceActivity.class, 35, reset);
        assertEquals(2, reset.intent.getIntExtra(ResetDevicePresenter.ADD_4G_RESET_STATUS, 0));

        Bundle chime = guide(9, Distribution.QR_CODE);
        // With the INSERTRETICLE flag, type 9 goes to ChimeApConnectActivity with request code 60
        // instead of ScanAddDeviceActivity.
        chime.putBoolean(ChimeProNetActivity.INSERTRETICLE, true);
        assertNext(ChimeApConnectActivity.class, 60, next(chime));
    }

    @Test
    public void nvrHelpLeavesTheAddFlow() {
        Bundle bundle = guide(102, Distribution.QR_CODE);
        // With NVR_HELP set, the button reads done and tapping it starts nothing.
        bundle.putBoolean(ResetDevicePresenter.NVR_HELP, true);
        ResetDeviceActivity activity = start(bundle);
        assertEquals(activity.getString(R.string.com_done), activity.tv_next.getText().toString());
        click(activity.tv_next);
        assertNull(shadowOf(activity).getNextStartedActivity());
    }

    @Test
    public void lightDialogPicksSimHelpOrGoesOn() {
        ResetDeviceActivity activity = start(guide(7, Distribution.QR_CODE));
        // Red and red-blue both lead to the SIM-type help screen, blue leads to
        // DeviceOperationActivity, and a choice closes the dialog.
        activity.show4GLightStatusDialog(new Bundle());
        Dialog dialog = ShadowDialog.getLatestDialog();
        click(dialog.findViewById(R.id.rl_red));
        assertNext(Camera4GHelpSelectSimTypeActivity.class, 35, shadowOf(activity).getNextStartedActivityForResult());
        assertFalse(dialog.isShowing());

        activity.show4GLightStatusDialog(new Bundle());
        click(ShadowDialog.getLatestDialog().findViewById(R.id.rl_red_blue));
        assertNext(Camera4GHelpSelectSimTypeActivity.class, 35, shadowOf(activity).getNextStartedActivityForResult());

        activity.show4GLightStatusDialog(new Bundle());
        click(ShadowDialog.getLatestDialog().findViewById(R.id.rl_blue));
        assertNext(DeviceOperationActivity.class, 35, shadowOf(activity).getNextStartedActivityForResult());
    }

    /**
     * Sets the SSID the WifiManager shadow reports as the current connection.
     */
    private static void onWifi(String ssid) {
        WifiInfo info = ShadowWifiInfo.newInstance();
        shadowOf(info).setSSID(ssid);
        shadowOf((WifiManager) RuntimeEnvironment.getApplication().getSystemService(Context.WIFI_SERVICE)).setConnectionInfo(info);
    }

    private static void tick(ResetDeviceActivity activity) throws InterruptedException {
        // The message is queued from another thread, so wait up to 50 x 100 ms = 5 s for message
        // 4112, then idle the main looper to run it.
        for (int i = 0; i < 50 && !activity.mEventHandle.hasMessages(4112); i++) {
            Thread.sleep(100);
        }
        shadowOf(Looper.getMainLooper()).idle();
    }

    @Test
    public void apPollingWaitsForTheScannedDevicesApAndStopsWithTheScreen() throws Exception {
        Bundle bundle = guide(1, Distribution.AP);
        // Serial SN0012AB: the access point STRN_12AB, ending in the serial's last four
        // characters, moves on, while STRN_9999 does not.
        bundle.putSerializable("SCAN_DEVICE_STATUS", new GetScanCodeDeviceStatus("SN0012AB", 0));
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), ResetDeviceActivity.class).putExtras(bundle);
        ActivityController<ResetDeviceActivity> controller = Robolectric.buildActivity(ResetDeviceActivity.class, intent).setup();
        ResetDeviceActivity activity = controller.get();
        onWifi("STRN_9999");
        // A RESULT_OK result starts the polling; null data is passed.
        activity.onActivityResult(0, Activity.RESULT_OK, null);
        tick(activity);
        // No screen opens while the SSID does not match.
        assertNull(shadowOf(activity).getNextStartedActivity());
        onWifi("STRN_12AB");
        tick(activity);
        assertNext(NewApWifiListActivity.class, 35, shadowOf(activity).getNextStartedActivityForResult());

        // Polling is started again, then the screen is destroyed. After idling and a 1.2 s wait,
        // no 4112 message may remain, so destroy must stop the loop.
        activity.onActivityResult(0, Activity.RESULT_OK, null);
        controller.pause().stop().destroy();
        shadowOf(Looper.getMainLooper()).idle();
        Thread.sleep(1200);
        assertFalse(activity.mEventHandle.hasMessages(4112));
    }
}

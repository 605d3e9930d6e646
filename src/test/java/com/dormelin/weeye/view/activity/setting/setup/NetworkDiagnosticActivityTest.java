/*
 * Robolectric tests for the network diagnostic screen: each starts it with a CameraInfo carrying a
 * signal value, a 1920x1080 pixel list and optional extras, then checks the strength icon, the
 * texts and what Next does. Live updates are pushed as the screen receives them, a local broadcast
 * whose JSON item 1007 carries the new signal value. A weak signal makes Next warn, while a good
 * signal, or a strong enough push, lets it finish.
 */
package com.dormelin.weeye.view.activity.setting.setup;

import static com.fenrofen.base.Clicks.click;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlertDialog;
import android.app.Dialog;
import android.content.Intent;
import android.os.Bundle;
import android.os.Looper;
import android.widget.EditText;

import androidx.localbroadcastmanager.content.LocalBroadcastManager;

import com.dormelin.weeye.R;
import com.elvifen.module_add_device.view.AddCameraSuccessActivity;
import com.fenrofen.sdk.bean.CameraInfo;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.time.Duration;

@RunWith(RobolectricTestRunner.class)
public class NetworkDiagnosticActivityTest {
    private static CameraInfo camera(String sn, int type, int signal) {
        // Type goes to CameraInfo unchanged; the tests pair type 7 with the 4G icons and use 12
        // for the bell camera.
        CameraInfo info = new CameraInfo(sn, type);
        info.setSignal(signal);
        info.setPixel("1920x1080");
        return info;
    }

    private static NetworkDiagnosticActivity start(CameraInfo info, Bundle extras) {
        // The given bundle is changed: the camera is put into it before it is attached to the
        // intent.
        extras.putSerializable("cameraInfo", info);
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), NetworkDiagnosticActivity.class).putExtras(extras);
        return Robolectric.buildActivity(NetworkDiagnosticActivity.class, intent).setup().get();
    }

    @Test
    public void recreatedScreenStillShowsTheCamera() {
        Bundle extras = new Bundle();
        extras.putSerializable("cameraInfo", camera("CAM-WEAK", 1, 45));
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), NetworkDiagnosticActivity.class).putExtras(extras);
        // recreate rebuilds the activity, which must not finish for lack of its camera extra.
        NetworkDiagnosticActivity activity = Robolectric.buildActivity(NetworkDiagnosticActivity.class, intent).setup().recreate().get();
        assertFalse(activity.isFinishing());
        assertEquals(R.drawable.ic_instruction_wifi_2, strengthIcon(activity));
    }

    private static int strengthIcon(NetworkDiagnosticActivity activity) {
        // Reads back the drawable resource the icon was made from, so it can be compared with the
        // ic_instruction ids.
        return shadowOf(activity.ivWifiStrength.getDrawable()).getCreatedFromResId();
    }

    @Test
    public void weakWifiIsShownAndNextWarnsInsteadOfLeaving() {
        NetworkDiagnosticActivity activity = start(camera("CAM-WEAK", 1, 45), new Bundle());
        // Signal 45 gives the level-2 Wi-Fi icon and the low-strength texts.
        assertEquals(R.drawable.ic_instruction_wifi_2, strengthIcon(activity));
        assertEquals(activity.getString(R.string.device_setting_wifi_strength_low), activity.tvWifiStrength.getText().toString());
        assertEquals(activity.getString(R.string.device_setting_current_signal_low), activity.tvContent.getText().toString());
        // Shows 455KB/s here; the password test shows the text stays empty while that dialog is
        // open.
        assertEquals("455KB/s", activity.tvBitrate.getText().toString());

        click(activity.tvNext);
        AlertDialog warning = ShadowAlertDialog.getLatestAlertDialog();
        assertEquals(activity.getString(R.string.device_setting_wifi_signal_low_alert_tip), shadowOf(warning).getMessage().toString());
        assertFalse(activity.isFinishing());

        Intent pushed = new Intent("fenrofen.device.refresh.property").putExtra("mqttData", "{\"items\":{\"1007\":{\"value\":70}}}");
        // sendBroadcastSync delivers on this thread, so the assertions below see the update at
        // once.
        LocalBroadcastManager.getInstance(activity).sendBroadcastSync(pushed);
        assertEquals(R.drawable.ic_instruction_wifi_3, strengthIcon(activity));
        assertEquals(activity.getString(R.string.device_setting_current_signal_normal), activity.tvContent.getText().toString());
        // A push of 70 raises the icon to level 3 and dismisses the pending warning.
        assertFalse(warning.isShowing());
    }

    @Test
    public void goodSignalInRoomSetupGoesToSuccessAndFinishes() {
        Bundle extras = new Bundle();
        // isSetRoom with SCAN_CODE 1 puts the screen on the add-device path, where Next opens the
        // success screen.
        extras.putString("isSetRoom", "isSetRoom");
        extras.putInt("SCAN_CODE", 1);
        NetworkDiagnosticActivity activity = start(camera("CAM-4G", 7, 20), extras);
        // Signal 20 on type 7 counts as normal, shown by the 4G level-3 icon.
        assertEquals(R.drawable.ic_instruction_4g_3, strengthIcon(activity));
        assertEquals(activity.getString(R.string.device_setting_wifi_strength_normal), activity.tvWifiStrength.getText().toString());

        click(activity.tvNext);
        assertEquals(AddCameraSuccessActivity.class.getName(), shadowOf(activity).getNextStartedActivity().getComponent().getClassName());
        assertTrue(activity.isFinishing());
    }

    @Test
    public void videoPasswordIsAskedAndAnEmptyOneIsRefused() {
        CameraInfo info = camera("CAM-PWD", 1, 90);
        info.setVideoPwd("s3cret");
        NetworkDiagnosticActivity activity = start(info, new Bundle());
        assertEquals(R.drawable.ic_instruction_wifi_4, strengthIcon(activity));
        Dialog dialog = ShadowDialog.getLatestDialog();
        assertTrue(dialog.isShowing());
        // Empty while the password dialog is still open.
        assertEquals("", activity.tvBitrate.getText().toString());

        click(dialog.findViewById(R.id.positiveButton));
        // An empty password is refused with a toast, and the dialog stays up.
        assertEquals(activity.getString(R.string.toast_null_password), ShadowToast.getTextOfLatestToast());
        ((EditText) dialog.findViewById(R.id.et_password)).setText("s3cret");
        click(dialog.findViewById(R.id.positiveButton));
        assertFalse(dialog.isShowing());
        // The entered password matches the camera's, so the dialog closes and the bitrate appears.
        assertEquals("455KB/s", activity.tvBitrate.getText().toString());
    }

    @Test
    public void previewShowsPairedViewOrRetryAndWifiDefaults() {
        CameraInfo pair = camera("CAM-PAIR", 1, 70);
        // With msc set to 2, the paired video view is shown.
        pair.setMsc("2");
        assertTrue(start(pair, new Bundle()).cd_pair_video_view.isShown());

        CameraInfo offline = camera("CAM-OFF", 1, 70);
        offline.setOnline(false);
        NetworkDiagnosticActivity activity = start(offline, new Bundle());
        // Advances the main looper 200 ms so delayed UI work runs before the retry button is
        // checked.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(200));
        assertTrue(activity.btn_refresh.isShown());
        assertEquals(activity.getString(R.string.device_setting_wifi_signal_strength), activity.tv_des_title.getText().toString());
        // An offline camera shows the level-0 Wi-Fi icon and the signal-strength title.
        assertEquals(R.drawable.ic_instruction_wifi_0, strengthIcon(activity));
    }

    @Test
    public void bellAndPushedStrengthsCountForNext() {
        NetworkDiagnosticActivity bell = start(camera("BELL", 12, 90), new Bundle());
        click(bell.tvNext);
        // Type 12 at signal 90 finishes on Next without any warning dialog.
        assertNull(ShadowAlertDialog.getLatestAlertDialog());
        assertTrue(bell.isFinishing());

        // Signal 10 on type 7 still warns when Next is tapped.
        NetworkDiagnosticActivity activity = start(camera("CAM-4G-LOW", 7, 10), new Bundle());
        click(activity.tvNext);
        AlertDialog warning = ShadowAlertDialog.getLatestAlertDialog();
        Intent pushed = new Intent("fenrofen.device.refresh.property").putExtra("mqttData", "{\"items\":{\"1007\":{\"value\":27}}}");
        // A push of 27 is enough to dismiss the warning and count as a good signal.
        LocalBroadcastManager.getInstance(activity).sendBroadcastSync(pushed);
        assertFalse(warning.isShowing());
        click(activity.tvNext);
        // The same latest dialog proves the second tap made no new warning before finishing.
        assertSame(warning, ShadowAlertDialog.getLatestAlertDialog());
        assertTrue(activity.isFinishing());
    }
}

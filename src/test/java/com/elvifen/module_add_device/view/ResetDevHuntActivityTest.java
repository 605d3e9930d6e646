/*
 * Robolectric checks of the hunting-camera reset guide, with Bluetooth permissions and adapter
 * state set through shadows before each start. For the default type, starting with permission
 * granted and Bluetooth off asks to enable Bluetooth, hides the checkbox and shows help. The next
 * button asks again until Bluetooth is on, then shows a toast. A denied permission result shows a
 * tip dialog. Another type goes the usual way through the presenter: checkbox, then
 * ConfigWifiActivity with request code 61, the sound toggle and back.
 */
package com.elvifen.module_add_device.view;

import static com.fenrofen.base.Clicks.click;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.AlertDialog;
import android.bluetooth.BluetoothAdapter;
import android.bluetooth.BluetoothManager;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.os.Bundle;
import android.view.View;

import com.elvifen.module_add_device.R;
import com.elvifen.module_add_device.presenter.ResetDevicePresenter;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowToast;

@RunWith(RobolectricTestRunner.class)
public class ResetDevHuntActivityTest {
    private static ResetDevHuntActivity start() {
        // Type 16 is the value whose Bluetooth-first screen the first two tests check.
        return start(16);
    }

    private static ResetDevHuntActivity start(int type) {
        Bundle bundle = new Bundle();
        // The type is read under the presenter's key, so the constant is used rather than a
        // literal.
        bundle.putInt(ResetDevicePresenter.DEVICE_TYPE_ID, type);
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), ResetDevHuntActivity.class).putExtras(bundle);
        return Robolectric.buildActivity(ResetDevHuntActivity.class, intent).setup().get();
    }

    @Test
    public void grantedPermissionShowsBluetoothGuideAndNextAsksForBluetooth() {
        // Permissions are granted before start, because the checks run as the screen comes up.
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(
                Manifest.permission.BLUETOOTH_CONNECT, Manifest.permission.BLUETOOTH_SCAN);
        BluetoothAdapter adapter = ((BluetoothManager) RuntimeEnvironment.getApplication()
                .getSystemService(Context.BLUETOOTH_SERVICE)).getAdapter();
        // Bluetooth off is what makes the screen ask to enable it.
        shadowOf(adapter).setEnabled(false);
        ResetDevHuntActivity activity = start();
        // The enable request is made as soon as the screen starts, before any tap.
        assertEquals(BluetoothAdapter.ACTION_REQUEST_ENABLE, shadowOf(activity).getNextStartedActivity().getAction());
        assertEquals(activity.getString(R.string.device_hunting_camera_add), activity.title.getText().toString());
        assertEquals(View.GONE, activity.cb_confirm.getVisibility());
        assertEquals(View.VISIBLE, activity.tv_help.getVisibility());

        click(activity.tv_next);
        // A tap on next while Bluetooth is still off asks to enable it again.
        assertEquals(BluetoothAdapter.ACTION_REQUEST_ENABLE, shadowOf(activity).getNextStartedActivity().getAction());
        shadowOf(adapter).setEnabled(true);
        click(activity.tv_next);
        // Once Bluetooth is on, next shows a toast with this literal text instead of starting a
        // screen.
        assertEquals("跳转", ShadowToast.getTextOfLatestToast());
    }

    @Test
    public void deniedPermissionShowsTheBluetoothPermissionTip() {
        ResetDevHuntActivity activity = start();
        // Nothing was granted, so the screen asked for permissions; the denial is replayed with
        // the same request code and permission array.
        ShadowActivity.PermissionsRequest request = shadowOf(activity).getLastRequestedPermission();
        activity.onRequestPermissionsResult(request.requestCode, request.requestedPermissions,
                new int[] {PackageManager.PERMISSION_DENIED, PackageManager.PERMISSION_DENIED});
        AlertDialog dialog = ShadowAlertDialog.getLatestAlertDialog();
        assertEquals(activity.getString(R.string.tip_no_ble_permission), shadowOf(dialog).getMessage().toString());
        assertTrue(dialog.isShowing());
    }

    @Test
    public void otherTypesGoOnThroughThePresenter() {
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(
                Manifest.permission.BLUETOOTH_CONNECT, Manifest.permission.BLUETOOTH_SCAN);
        shadowOf(((BluetoothManager) RuntimeEnvironment.getApplication()
                .getSystemService(Context.BLUETOOTH_SERVICE)).getAdapter()).setEnabled(true);
        ResetDevHuntActivity activity = start(1);
        // The checkbox is ticked first because this type needs it before next acts.
        activity.cb_confirm.setChecked(true);
        click(activity.tv_next);
        ShadowActivity.IntentForResult next = shadowOf(activity).getNextStartedActivityForResult();
        assertEquals(ConfigWifiActivity.class.getName(), next.intent.getComponent().getClassName());
        assertEquals(61, next.requestCode);

        click(activity.iv_play_sound);
        // One tap turns the sound icon to its off image, so the sound starts on.
        assertEquals(R.mipmap.sound_img_off, shadowOf(activity.iv_play_sound.getDrawable()).getCreatedFromResId());
        click(activity.findViewById(R.id.iv_back));
        // Back closes the guide.
        assertTrue(activity.isFinishing());
    }
}

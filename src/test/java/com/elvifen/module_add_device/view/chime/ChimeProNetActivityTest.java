/*
 * Checks the chime pairing screen under Robolectric: where the confirmed Next step leads, how the
 * sound toggle is stored, and that the audio set up for the screen is undone when it closes.
 * confirmNext taps Next, then the positive button of the dialog that tap shows. The target
 * therefore depends on the network faked before start(): Wi-Fi leads to the router Wi-Fi screen
 * with the chime flag, otherwise the reset screen. The sound test starts a second activity to show
 * the off state comes from Preference rather than view state.
 */
package com.elvifen.module_add_device.view.chime;

import static com.fenrofen.base.Clicks.click;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlertDialog;
import android.content.Context;
import android.content.Intent;
import android.media.AudioManager;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.os.Bundle;

import com.elvifen.module_add_device.R;
import com.elvifen.module_add_device.view.ResetDeviceActivity;
import com.elvifen.module_add_device.view.RouterWiFiActivity;
import com.fenrofen.base.common.Preference;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowNetworkInfo;

@RunWith(RobolectricTestRunner.class)
public class ChimeProNetActivityTest {
    private ChimeProNetActivity start() {
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), ChimeProNetActivity.class).putExtras(new Bundle());
        return Robolectric.buildActivity(ChimeProNetActivity.class, intent).setup().get();
    }

    /**
     * Nothing starts until the dialog is confirmed; getLatestAlertDialog returns the one the Next
     * tap just showed.
     */
    private ShadowActivity.IntentForResult confirmNext(ChimeProNetActivity activity) {
        click(activity.tv_next);
        click(ShadowAlertDialog.getLatestAlertDialog().getButton(AlertDialog.BUTTON_POSITIVE));
        return shadowOf(activity).getNextStartedActivityForResult();
    }

    @Test
    public void nextGoesToRouterWifiOnWifi() {
        ConnectivityManager cm = (ConnectivityManager) RuntimeEnvironment.getApplication().getSystemService(Context.CONNECTIVITY_SERVICE);
        // A connected TYPE_WIFI network must be active before start(), since Next picks its target
        // from the active network.
        shadowOf(cm).setActiveNetworkInfo(ShadowNetworkInfo.newInstance(NetworkInfo.DetailedState.CONNECTED,
                ConnectivityManager.TYPE_WIFI, 0, true, NetworkInfo.State.CONNECTED));
        ShadowActivity.IntentForResult next = confirmNext(start());
        assertEquals(RouterWiFiActivity.class.getName(), next.intent.getComponent().getClassName());
        assertEquals(60, next.requestCode);
        assertTrue(next.intent.getBooleanExtra(ChimeProNetActivity.CHIME_FLAG_WIFI_INFO, false));
    }

    @Test
    public void nextGoesToResetOffWifiAndSoundToggleIsStored() {
        // No network is faked here, so Robolectric's default active network, which is not Wi-Fi,
        // sends Next to the reset screen.
        ChimeProNetActivity activity = start();
        ShadowActivity.IntentForResult next = confirmNext(activity);
        assertEquals(ResetDeviceActivity.class.getName(), next.intent.getComponent().getClassName());
        assertTrue(next.intent.getBooleanExtra(ChimeProNetActivity.INSERTRETICLE, false));

        // The first tap turns sound off, which assumes it starts on; the tap at the end checks the
        // toggle turns it back on.
        click(activity.iv_play_sound);
        assertFalse(Preference.getPreference().isPlay());
        assertEquals(R.mipmap.sound_img_off, shadowOf(activity.iv_play_sound.getDrawable()).getCreatedFromResId());
        // A newly started activity must also show the off icon, so the stored Preference, not this
        // view's state, decides the icon on start.
        assertEquals(R.mipmap.sound_img_off, shadowOf(start().iv_play_sound.getDrawable()).getCreatedFromResId());
        click(activity.iv_play_sound);
        assertTrue(Preference.getPreference().isPlay());
    }

    @Test
    public void leavingPutsTheAudioModeBack() {
        AudioManager audio = (AudioManager) RuntimeEnvironment.getApplication().getSystemService(Context.AUDIO_SERVICE);
        // Voice-call volume is set to 2 first, so the last assertion shows it is 2 again after
        // destroy, whatever the screen changed it to.
        audio.setStreamVolume(AudioManager.STREAM_VOICE_CALL, 2, 0);
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), ChimeProNetActivity.class).putExtras(new Bundle());
        ActivityController<ChimeProNetActivity> controller = Robolectric.buildActivity(ChimeProNetActivity.class, intent).setup();
        assertEquals(AudioManager.MODE_IN_CALL, audio.getMode());
        assertTrue(audio.isSpeakerphoneOn());
        // All three steps run, so the asserts hold whichever of onPause, onStop or onDestroy
        // restores the audio.
        controller.pause().stop().destroy();
        assertEquals(AudioManager.MODE_NORMAL, audio.getMode());
        assertFalse(audio.isSpeakerphoneOn());
        assertEquals(2, audio.getStreamVolume(AudioManager.STREAM_VOICE_CALL));
    }
}

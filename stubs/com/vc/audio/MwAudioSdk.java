/* Stand-in for the audio SDK: steps the music stream's volume and reports the new level. */
package com.vc.audio;

import android.content.Context;
import android.media.AudioManager;

import com.fenrofen.base.app.FenrofenApplication;

public class MwAudioSdk {
    public static void addAudioVolume(MwAudioListener listener) {
        adjust(AudioManager.ADJUST_RAISE, listener);
    }

    public static void downAudioVolume(MwAudioListener listener) {
        adjust(AudioManager.ADJUST_LOWER, listener);
    }

    private static void adjust(int direction, MwAudioListener listener) {
        AudioManager am = (AudioManager) FenrofenApplication.getInstance().getSystemService(Context.AUDIO_SERVICE);
        if (am == null) {
            listener.PPFailureError(-1, "no audio");
            return;
        }
        am.adjustStreamVolume(AudioManager.STREAM_MUSIC, direction, 0);
        listener.PPSuccessHandler(String.valueOf(am.getStreamVolume(AudioManager.STREAM_MUSIC)));
    }
}

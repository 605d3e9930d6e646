/*
 * Walks the user through one chime setup step: it shows an animated setup picture, can play a
 * voice prompt, and after the user confirms a cable dialog it opens the next screen. The extras
 * bundle from the launching intent is changed and passed on to that next screen. The isPlay flag
 * starts from a saved preference and is shared by the sound button, onStop and initSoundPool. The
 * sound pool reads soundResId, so initView must set soundResId before it calls initSoundPool.
 */
package com.elvifen.module_add_device.view.chime;

import android.content.Context;
import android.media.AudioAttributes;
import android.media.AudioManager;
import android.media.SoundPool;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.elvifen.module_add_device.R;
import com.elvifen.module_add_device.R2;
import com.elvifen.module_add_device.view.ResetDeviceActivity;
import com.elvifen.module_add_device.view.RouterWiFiActivity;
import com.facebook.drawee.backends.pipeline.Fresco;
import com.facebook.drawee.controller.AbstractDraweeController;
import com.facebook.drawee.view.SimpleDraweeView;
import com.fenrofen.base.base.activity.BaseActivity;
import com.fenrofen.base.common.Preference;
import com.fenrofen.base.util.CommonUtils;
import com.fenrofen.base.util.CustomUiManager;
import com.fenrofen.base.util.NetUtil;

public class ChimeProNetActivity extends BaseActivity {

    /**
     * Keys for booleans added to the bundle passed on. In the shown code, CHIME_FLAG_WIFI_INFO is
     * set only on the Android Q or later path when the phone is on Wi-Fi.
     */
    public static final String CHIME_CONNECT_WIFI_NAME = "CHIME_WIFI_NAME";
    public static final String CHIME_CONNECT_WIFI_PWD = "CHIME_WIFI_PWD";
    public static final String CHIME_FLAG_WIFI_INFO = "CHIME_FLAG_WIFI_INFO";
    public static final String INSERTRETICLE = "INSERTRETICLE";
    @BindView(R2.id.sdv_sketch)
    SimpleDraweeView sdv_sketch;
    @BindView(R2.id.tv_next)
    TextView tv_next;
    @BindView(R2.id.iv_play_sound)
    ImageView iv_play_sound;
    /**
     * Holds the extras from the launching intent, so keys set by earlier steps travel on together
     * with the flags added here.
     */
    private Bundle bundle;
    private SoundPool soundPool;
    private boolean isPlay;
    private int soundID;
    /**
     * ID of the stream most recently started by play. onStop and the sound button use it to stop
     * that stream.
     */
    private int streamID;
    private int soundResId;
    /**
     * Audio mode, and call volume when the speakerphone was switched on, as they were before
     * initSoundPool changed them; onDestroy puts them back. Null while unchanged.
     */
    private Integer savedAudioMode;
    private Integer savedCallVolume;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_add_chimepro);
        CustomUiManager.initStatusBar(this, toolbarLayout);
        bundle = getIntent().getExtras();
        initView();
    }

    @Override
    public void initView() {
        Uri uri = Uri.parse("res://" + getPackageName() + "/" + R.mipmap.add_power_chime_network);
        AbstractDraweeController controller = Fresco.newDraweeControllerBuilder()
                .setAutoPlayAnimations(true)
                .setUri(uri)
                .build();
        sdv_sketch.setController(controller);
        setTitle(getString(R.string.add_chime_pro));
        // This must be set before initSoundPool below, because soundPool.load reads it.
        soundResId = R.raw.voice_0022_base_network_cable;
        // The sound on/off choice comes from the saved preference, so a choice made on one screen
        // carries over to this one.
        isPlay = Preference.getPreference().isPlay();
        switchSoundIcon(isPlay);
        if (soundPool == null) {
            initSoundPool();
        }

    }

    @Override
    protected void onStop() {
        super.onStop();
        // Stops the prompt when the screen leaves view. It is skipped when sound is off or no pool
        // exists.
        if (isPlay && null != soundPool) {
            soundPool.stop(streamID);
        }

    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        if (null != soundPool) {
            soundPool.release();
        }
        AudioManager audioManager = (AudioManager) getSystemService(Context.AUDIO_SERVICE);
        if (savedAudioMode != null) {
            audioManager.setMode(savedAudioMode);
        }
        if (savedCallVolume != null) {
            audioManager.setSpeakerphoneOn(false);
            audioManager.setStreamVolume(AudioManager.STREAM_VOICE_CALL, savedCallVolume, 0);
        }
    }

    @OnClick({R2.id.tv_next, R2.id.iv_back, R2.id.iv_play_sound})
    public void onViewClicked(View v) {
        int id = v.getId();
        if (id == R.id.tv_next) {
            CommonUtils.showDlg(this, getString(R.string.alert_tips), getString(R.string.device_add_gateway_whether_cable), getString(R.string.com_ok), (dialog, which) -> {
                // On Android Q or later with Wi-Fi connected, the user goes to the router Wi-Fi
                // screen with the Wi-Fi flag set. Every other case goes to the reset-device
                // screen. All branches pass request code 60.
                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.Q) {
                    if (NetUtil.isWifi(this)) {
                        bundle.putBoolean(INSERTRETICLE, true);
                        bundle.putBoolean(CHIME_FLAG_WIFI_INFO, true);
                        intoNextStep(RouterWiFiActivity.class, bundle, 60);
                        dialog.dismiss();
                    } else {
                        bundle.putBoolean(INSERTRETICLE, true);
                        intoNextStep(ResetDeviceActivity.class, bundle, 60);
                        dialog.dismiss();
                    }
                } else {
                    bundle.putBoolean(INSERTRETICLE, true);
                    intoNextStep(ResetDeviceActivity.class, bundle, 60);
                    dialog.dismiss();
                }
            }, getString(R.string.com_cancel), (dialog, which) -> dialog.dismiss(), true);
        } else if (id == R.id.iv_back) {
            finish();
        } else if (id == R.id.iv_play_sound) {
            // The toggle works only when the add-device voice setting returns 1. With any other
            // value, a tap changes neither the sound nor the icon.
            if (CustomUiManager.getAddDeviceVoice(this)==1) {
                if (isPlay) {
                    Preference.getPreference().setPlay(false);
                    isPlay = false;
                    if (null != soundPool) {
                        soundPool.stop(streamID);
                    }
                } else {
                    Preference.getPreference().setPlay(true);
                    isPlay = true;
                    // With no pool yet, initSoundPool starts playback once loading finishes,
                    // because isPlay is already true. Otherwise the loaded sound is replayed at
                    // full volume, once, at rate 1.
                    if (null == soundPool) {
                        initSoundPool();
                    } else streamID = soundPool.play(soundID, 1, 1, 0, 0, 1);
                }
                switchSoundIcon(isPlay);
            }

        }
    }

    public void switchSoundIcon(boolean isPlay) {
        if (isPlay) {
            iv_play_sound.setImageResource(R.mipmap.sound_img_on);
        } else {
            iv_play_sound.setImageResource(R.mipmap.sound_img_off);
        }
    }

    public void initSoundPool() {
        SoundPool.Builder builder = new SoundPool.Builder();
        // With one stream allowed, a new play takes the place of any stream still sounding.
        builder.setMaxStreams(1);
        AudioAttributes.Builder attrBuilder = new AudioAttributes.Builder();
        attrBuilder.setLegacyStreamType(AudioManager.STREAM_MUSIC);
        builder.setAudioAttributes(attrBuilder.build());
        soundPool = builder.build();
        // load runs asynchronously and returns the sound ID at once. Playback therefore waits for
        // the load-complete callback.
        soundID = soundPool.load(this, soundResId, 1);
        // The listener is added only when sound is on. If sound is turned on later, playback
        // starts from the click handler instead.
        if (isPlay) {
            soundPool.setOnLoadCompleteListener((pool, sampleId, status) -> streamID = pool.play(soundID, 1, 1, 0, 0, 1));

        }
        //        播放声音设置为免提；
        AudioManager audioManager = (AudioManager) getSystemService(Context.AUDIO_SERVICE);
        // Sets in-call mode, turns on the speakerphone and sets the voice-call stream to its
        // maximum volume. The volume and speaker changes happen only when the speaker was off. The
        // values before are kept for onDestroy. Any exception is printed and ignored, so setup
        // carries on.
        try {
            savedAudioMode = audioManager.getMode();
            audioManager.setMode(AudioManager.MODE_IN_CALL);
            if (!audioManager.isSpeakerphoneOn()) {
                audioManager.setMode(AudioManager.MODE_IN_CALL);
                savedCallVolume = audioManager.getStreamVolume(AudioManager.STREAM_VOICE_CALL);
                audioManager.setSpeakerphoneOn(true);
                audioManager.setStreamVolume(AudioManager.STREAM_VOICE_CALL,audioManager.getStreamMaxVolume
                        (AudioManager.STREAM_VOICE_CALL), 0);
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }
}

/*
 * What the network-diagnostic screen and its presenter say to each other. The View carries the
 * whole preview-screen surface that a play presenter may call; this screen leaves most of it empty.
 */
package com.dormelin.weeye.presenter.setting.setup;

import android.content.Context;
import android.net.Uri;
import android.os.Bundle;

import com.dormelin.ppsplayer.PPSGLSurfaceView;
import com.dormelin.weeye.presenter.device.SingleVideoPlayPresenter;
import com.dormelin.weeye.view.fragment.BasePlayToolFragment;
import com.dormelin.weeye.widget.media.IjkVideoView;
import com.fenrofen.sdk.bean.VideoTimeRecord;
import com.fenrofen.sdk.listener.FenrofenSetPwdDeviceListener;

import java.util.ArrayList;
import java.util.List;

/**
 * Declares only the View side; NetworkDiagnosticPresenter takes an implementation of it in its
 * constructor.
 */
public interface NetworkDiagnosticContract {
    /**
     * Of these methods, NetworkDiagnosticPresenter calls setVideoPwdDialog, videoViewStatus,
     * setNetworkStrengthView, setNetworkStrengthViewIot and setBitRateView.
     */
    interface View {
        boolean isMultiCamera();
        PPSGLSurfaceView[] getMultiVideoView();
        boolean isBackground();
        /**
         * The screen reports back through the listener: onSuccess with the entered password makes
         * the presenter start the preview with it, and onFailed makes it send the refresh status.
         */
        void setVideoPwdDialog(FenrofenSetPwdDeviceListener fenrofenSetPwdDeviceListener);
        void connectFailed(int errorCode);
        void playSuccess(int playMode);
        void playFailed(int videoPlayMode);
        /**
         * Receives NetworkDiagnosticActivity status constants: STATUS_LOADING then STATUS_PLAY
         * before a preview, STATUS_PLAYING when it starts, STATUS_LOGIN_FAILED when it fails, and
         * STATUS_REFRESH when the password dialog fails.
         */
        void videoViewStatus(int videoPlayMode);
        void showPlayToast(String msg);
        void showPlayToast(int currentType, String msg);
        void setSleepView(int sleepStatus);
        void stopSleepView();
        void setMotionView(boolean isSleepSupport, boolean isSleepOpen);
        void setLightSwitchView(boolean isLightSwitchSupport, boolean isLightSwitchOpen);
        void setVoiceView(int currentPosition, boolean isVoiceSupport);
        void setVoiceTalkView(boolean isTalkSupport, boolean isTalkRecord);
        void onChangeScreen();
        void setBatteryPercent(boolean isSupport, boolean isCharging, int value);
        void changePreviewVideo(int currentVideoSelect);
        /**
         * Unlike PlayVideoMode.onRefreshClick, this is a screen method; the presenter does not
         * call it.
         */
        void onRefreshClick();
        /**
         * Gets the device type id and the raw signal string for every device except type 12.
         */
        void setNetworkStrengthView(int camera_type, String content);
        /**
         * Called for device type 12 with the signal already parsed from the reply string, e.g. "3"
         * arrives as 3.
         */
        void setNetworkStrengthViewIot(int value);
        /**
         * Gets the bitrate string exactly as the device returned it, and only after a preview has
         * started.
         */
        void setBitRateView(String content);
        void autoHideToolView();
        void setPauseView(int currentPosition, boolean isPauseSupport);
        void setRgbLightSwitchView(boolean isRgbLightSwitchSupport, boolean isRgbLightSwitchOpen);
        void setSoundLightSwitchView(boolean isSoundLightSwitchSupport, boolean isSoundLightSwitchOpen);
        void setNightColorSwitchView(boolean isSoundLightSwitchSupport, boolean isSoundLightSwitchOpen);
        void setCloseCamera(boolean isCloseCameraSupport, boolean isCloseCameraOpen);
        void setPirAlarmView(boolean isPirAlarmSupport, boolean isPirAlarmOpen);
        void setTamperAlarmView(boolean isTamperAlarmSupport, boolean isTamperAlarmOpen);
        void freshCurPlayTime(int currentType, int hour, int minute, int second);
        void refreshAlarmList(int currentListType, ArrayList<VideoTimeRecord> videoRecords);
        void addAlarmTime(int currentListType, ArrayList<VideoTimeRecord> videoRecords);
        void release();
        void showBackView(boolean isLive);
        void seekAlarmVideo(VideoTimeRecord videoRecord, boolean isAll);
        void showLoadingView(boolean isShow);
        void showRecordView(boolean isShow);
        void showPauseView(boolean isPaused);
        void showAlarmList(int currentListType, boolean isShow);
        void showSpeedDialog(boolean isLive);
        void showScreenShotImage(Uri uri, int recordPoi);
        void hiddenScreenShotImage();
        void initData(Context context, Bundle bundle);
        void showPlayRecordView(int playMode, boolean isShow, boolean isHistory);
        void setVideoTime(List<VideoTimeRecord> videoRecords, boolean isEnable);
        boolean onCheckAudioPermissionClick();
        void requestAudioPermissionClick();
        void setTalkVoiceVolume(int volume);
        /**
         * BasePlayToolFragment is a bare Fragment subclass with no members of its own.
         */
        BasePlayToolFragment getPreviewFragment();
        void setDelayedChangeProgressRule();
        void freshDoubleTalkView(String timeString);
        void showDoubleTalkView(boolean isDoubleTalkTime, String timeString);
        void resetRulerViewRecord();
        void setTemperature(float temperature);
        void setEnableProgress(boolean isEnableProgress);
        void setHumidity(int humidity);
        void initSetView();
        void showCustomToast(String msg);
        void startLightSchedule();
        void setHumitureView(boolean open, boolean isHumitureSupport);
        void setCharmView(boolean isNightShowFlag, boolean isSupport);
        void poorTransmission();
        void resetScreen();
        IjkVideoView getCloudVideoView();
        int getCurrentPosition();
        boolean isRecording(int life_play);
        boolean isPlaybackPause();
        void showBottomCall(boolean isEnable);
        void showBottomRecord(boolean isEnable);
        void startMusicPlay();
        void startShowSirenTimeView(int time);
        /**
         * The return type is the base play presenter, so a NetworkDiagnosticPresenter can be
         * returned here.
         */
        SingleVideoPlayPresenter getPresenter();
        void finishActivity();
    }
}

/*
 * Drives the network-diagnostic screen: plays the camera's preview (asking for its video password
 * when the stored one doesn't match), reports the preview state through videoViewStatus, and asks
 * the device for its Wi-Fi or 4G signal and the stream's bitrate.
 */
package com.dormelin.weeye.presenter.setting.setup;

import android.content.Context;
import android.os.Bundle;

import com.dormelin.ppsplayer.PPSGLSurfaceView;
import com.dormelin.weeye.play.PlayVideoMode;
import com.dormelin.weeye.presenter.device.SingleVideoPlayPresenter;
import com.dormelin.weeye.view.activity.setting.setup.NetworkDiagnosticActivity;
import com.fenrofen.base.util.CommonUtils;
import com.fenrofen.sdk.FenrofenUser;
import com.fenrofen.sdk.bean.CameraInfo;
import com.fenrofen.sdk.listener.FenrofenDeviceListener;
import com.fenrofen.sdk.listener.FenrofenSetPwdDeviceListener;
import com.fenrofen.sdk.utils.MMKVUtil;

import java.util.List;

public class NetworkDiagnosticPresenter extends SingleVideoPlayPresenter {
    /** Device types without a camera: only their signal is diagnosed. */
    private static final int TYPE_CHIME = 9;
    private static final int TYPE_CHIME_PRO = 17;
    /**
     * Compared in onResumePreview to pick the numeric signal view; type 12 is not in isNoVideo, so
     * its preview still plays.
     */
    private static final int TYPE_BELL = 12;
    /**
     * The only route to the screen; every status and reading goes through it.
     */
    private final NetworkDiagnosticContract.View view;

    public NetworkDiagnosticPresenter(NetworkDiagnosticContract.View view) {
        this.view = view;
    }

    public void initData(Context context, Bundle bundle) {
        // Needs a non-null bundle; a missing "cameraInfo" extra leaves cameraInfo null, which
        // makes onResumePreview return at once.
        cameraInfo = (CameraInfo) bundle.getSerializable("cameraInfo");
        if (cameraInfo != null) {
            // Only a non-null camera is made current on the shared FenrofenUser.
            FenrofenUser.getInstance().setCameraInfo(cameraInfo);
        }
    }

    public boolean isNoVideo() {
        // Dereferences cameraInfo with no check, so it must be called after initData has set it.
        return cameraInfo.getDevTypeID() == TYPE_CHIME || cameraInfo.getDevTypeID() == TYPE_CHIME_PRO;
    }

    /**
     * The surface argument is not kept: any earlier modes are replaced by one mode at position 0,
     * whose refresh re-sends the loading and play statuses; play's callbacks need this mode to
     * exist.
     */
    public void setVideoView(PPSGLSurfaceView videoView) {
        playModes.clear();
        playModes.add(new PlayVideoMode(() -> {
            view.videoViewStatus(NetworkDiagnosticActivity.STATUS_LOADING);
            view.videoViewStatus(NetworkDiagnosticActivity.STATUS_PLAY);
        }));
    }

    /** Shows the loading state, starts the preview, and asks for the signal. */
    public void onResumePreview() {
        if (cameraInfo == null) {
            return;
        }
        // Chime types and a presenter with no mode from setVideoView skip the preview statuses,
        // but the signal request below still runs for both.
        if (!isNoVideo() && getPlayVideoMode() != null) {
            view.videoViewStatus(NetworkDiagnosticActivity.STATUS_LOADING);
            view.videoViewStatus(NetworkDiagnosticActivity.STATUS_PLAY);
        }
        // getDeviceController is non-null here because cameraInfo was checked above.
        getDeviceController().getNetworkStrength(new FenrofenDeviceListener() {
            @Override
            public void onSuccess(String result) {
                if (cameraInfo.getDevTypeID() == TYPE_BELL) {
                    // A reply that is not a whole number throws NumberFormatException inside this
                    // callback.
                    view.setNetworkStrengthViewIot(Integer.parseInt(result));
                } else {
                    view.setNetworkStrengthView(cameraInfo.getDevTypeID(), result);
                }
            }

            @Override
            public void onFailed(String error) {
            }
        });
    }

    /** Plays the stream with the stored video password, first asking for it when it is wrong. */
    public void startPreview3(PPSGLSurfaceView surfaceView, int streamType) {
        // The stored password is keyed by DEVICE_VIDEO_PASSWORD joined to the serial number, so
        // each device has its own entry.
        String saved = MMKVUtil.getData(MMKVUtil.DEVICE_VIDEO_PASSWORD + cameraInfo.getSnNum());
        // The dialog appears only when the device has a video password that differs from the
        // stored one; a null device password plays with the stored value, which may itself be
        // null.
        if (cameraInfo.getVideoPwd() != null && !cameraInfo.getVideoPwd().equals(saved)) {
            view.setVideoPwdDialog(new FenrofenSetPwdDeviceListener() {
                @Override
                public void onSuccess(String password) {
                    // The entered password goes straight to play; this code does not store it.
                    play(streamType, password);
                }

                @Override
                public void onFailed() {
                    view.videoViewStatus(NetworkDiagnosticActivity.STATUS_REFRESH);
                }
            });
        } else {
            play(streamType, saved);
        }
    }

    private void play(int streamType, String password) {
        getDeviceController().startPreview(streamType, password, new FenrofenDeviceListener() {
            @Override
            public void onSuccess(String result) {
                // Clears the failed flag, so a later refresh is not counted as reconnecting.
                getPlayVideoMode().onPlayResult(true);
                view.videoViewStatus(NetworkDiagnosticActivity.STATUS_PLAYING);
                // The first two entries of this list are passed to getBitRate in that order, so it
                // needs at least two.
                List<Integer> size = CommonUtils.getPixel(cameraInfo, streamType, 0);
                // The bitrate is asked for only once the preview has started.
                getDeviceController().getBitRate(size.get(0), size.get(1), new FenrofenDeviceListener() {
                    @Override
                    public void onSuccess(String bitRate) {
                        view.setBitRateView(bitRate);
                    }

                    @Override
                    public void onFailed(String error) {
                    }
                });
            }

            @Override
            public void onFailed(String error) {
                // Records the failure, so the next onRefreshClick on this mode marks it as
                // reconnecting.
                getPlayVideoMode().onPlayResult(false);
                view.videoViewStatus(NetworkDiagnosticActivity.STATUS_LOGIN_FAILED);
            }
        });
    }

    public void finish() {
        // Cancels every pending request on the shared FenrofenUser, not only those this presenter
        // started.
        FenrofenUser.getInstance().cancelAllRequest();
    }
}

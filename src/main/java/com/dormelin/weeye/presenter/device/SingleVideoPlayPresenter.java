/*
 * Base of the presenters that play one camera: it holds the camera, its device controller and
 * the play mode of each preview position.
 */
package com.dormelin.weeye.presenter.device;

import com.dormelin.weeye.play.PlayVideoMode;
import com.fenrofen.sdk.FenrofenDeviceController;
import com.fenrofen.sdk.FenrofenUser;
import com.fenrofen.sdk.bean.CameraInfo;

import java.util.ArrayList;
import java.util.List;

public class SingleVideoPlayPresenter {
    /**
     * Set by subclasses; while it is null, getDeviceController returns null and stopPlay does
     * nothing.
     */
    protected CameraInfo cameraInfo;
    /**
     * Indexed by preview position.
     */
    protected final List<PlayVideoMode> playModes = new ArrayList<>();

    public CameraInfo getCameraInfo() {
        return cameraInfo;
    }

    public FenrofenDeviceController getDeviceController() {
        return cameraInfo == null ? null : FenrofenUser.getInstance().getDeviceController(cameraInfo);
    }

    public PlayVideoMode getCurPlayMode(int position) {
        // Only the upper bound is checked: a position equal to or past the size gives null, e.g.
        // position 1 when one mode is held.
        return position < playModes.size() ? playModes.get(position) : null;
    }

    public PlayVideoMode getPlayVideoMode() {
        return getCurPlayMode(0);
    }

    public void stopPlay(int position) {
        if (getDeviceController() != null && getCurPlayMode(position) != null) {
            // stopPreview takes no position, so the position only decides whether the call is
            // made.
            getDeviceController().stopPreview();
        }
    }

    /**
     * Stops position 0 before clearing, since stopPlay needs that mode still in the list.
     */
    public void onDestroy() {
        stopPlay(0);
        playModes.clear();
    }
}

/*
 * Shows a live camera preview next to the device's Wi-Fi or 4G signal strength and bitrate, and
 * turns each reported strength into an icon, a level label and advice text. onCreate builds the
 * presenter, registers a local receiver and loads the bundle; initView then creates the video
 * surface. After that the presenter drives the screen through videoViewStatus codes,
 * setNetworkStrengthView, setNetworkStrengthViewIot and setBitRateView, while the receiver feeds
 * pushed strength values into the same setSuggestion mapping. onPause and onResume toggle
 * mIsBackground, which gates the UI updates. The Next button checks the last parsed strength and
 * either warns about a weak signal or routes onward according to bundle flags, and it always
 * finishes through the finish override, which also finishes the presenter.
 */
package com.dormelin.weeye.view.activity.setting.setup;

import android.app.Dialog;
import android.bluetooth.BluetoothHeadset;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.IntentFilter;
import android.content.SharedPreferences;
import android.content.pm.ActivityInfo;
import android.content.res.Configuration;
import android.graphics.Outline;
import android.graphics.Rect;
import android.net.Uri;
import android.os.Bundle;
import android.os.CountDownTimer;
import android.os.Handler;
import android.text.InputType;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.KeyEvent;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewOutlineProvider;
import android.view.Window;
import android.view.WindowManager;
import android.view.inputmethod.InputMethodManager;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.cardview.widget.CardView;
import androidx.localbroadcastmanager.content.LocalBroadcastManager;

import butterknife.BindView;
import butterknife.OnClick;

import com.elvifen.module_add_device.view.AddCameraSuccessActivity;
import com.fenrofen.base.base.activity.BaseActivity;
import com.fenrofen.base.common.Constant;
import com.fenrofen.base.util.ARouterUtil;
import com.fenrofen.base.util.AppUtil;
import com.fenrofen.base.util.CloudPwdHelper;
import com.fenrofen.base.util.CommonUtils;
import com.fenrofen.base.util.CustomUiManager;
import com.fenrofen.base.util.DisplayUtil;
import com.fenrofen.base.util.NetUtil;
import com.fenrofen.base.util.NoDoubleClickUtil;
import com.fenrofen.base.view.ChrysanthemumView;
import com.fenrofen.base.view.widget.CustomDialog;
import com.fenrofen.sdk.FenrofenDeviceController;
import com.fenrofen.sdk.FenrofenUser;
import com.fenrofen.sdk.bean.VideoTimeRecord;
import com.fenrofen.sdk.common.DeviceType;
import com.fenrofen.sdk.json.BaseJSONObject;
import com.fenrofen.sdk.listener.FenrofenSetPwdDeviceListener;
import com.fenrofen.sdk.utils.Logger;
import com.fenrofen.sdk.utils.MMKVUtil;
import com.fenrofen.sdk.utils.FenrofenDeviceUtil;
import com.dormelin.ppsplayer.PPSGLSurfaceView;
import com.dormelin.ppsplayer.PairPPSGLSurfaceView;
import com.dormelin.weeye.R;
import com.dormelin.weeye.play.PlayVideoMode;
import com.dormelin.weeye.presenter.device.SingleVideoPlayPresenter;
import com.dormelin.weeye.presenter.setting.setup.NetworkDiagnosticContract;
import com.dormelin.weeye.presenter.setting.setup.NetworkDiagnosticPresenter;
import com.dormelin.weeye.view.fragment.BasePlayToolFragment;
import com.dormelin.weeye.widget.media.IjkVideoView;
import com.vc.audio.MwAudioListener;
import com.vc.audio.MwAudioSdk;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONException;

/**
 * Implements NetworkDiagnosticContract.View. Most playback callbacks of that contract are empty
 * here; the working ones drive the preview, loading indicator, signal strength and bitrate views.
 */
public class NetworkDiagnosticActivity extends BaseActivity implements NetworkDiagnosticContract.View{

    /**
     * Created first in onCreate. initData fills it from the bundle with the camera info that
     * initView, setSuggestion and the button handlers read.
     */
    NetworkDiagnosticPresenter presenter;

    /**
     * Last created screen, set in onCreate. isBackground treats a null value as being in the
     * background.
     */
    private static NetworkDiagnosticActivity instance = null;

    @BindView(R.id.ll_video_view)
    LinearLayout ll_video_view;
    @BindView(R.id.cd_pair_video_view)
    CardView cd_pair_video_view;
    @BindView(R.id.ll_preview)
    View ll_preview;
    @BindView(R.id.loading_view)
    ChrysanthemumView loading_view;
    @BindView(R.id.tvReconnectionDes)
    TextView tvReconnectionDes;
    @BindView(R.id.tvProgress)
    TextView tvProgress;
    @BindView(R.id.img_black)
    ImageView img_black;

    @BindView(R.id.btn_refresh)
    ImageView btn_refresh;
    @BindView(R.id.ivWifiStrength)
    ImageView ivWifiStrength;
    @BindView(R.id.tvWifiStrength)
    TextView tvWifiStrength;
    @BindView(R.id.tvBitrate)
    TextView tvBitrate;
    @BindView(R.id.tvContent)
    TextView tvContent;
    @BindView(R.id.next)
    TextView tvNext;

    @BindView(R.id.surfaceView_start)
    PairPPSGLSurfaceView surfaceViewStart;
    @BindView(R.id.surfaceView_end)
    PairPPSGLSurfaceView surfaceViewEnd;

    @BindView(R.id.tvSleep)
    TextView tvSleep;

    @BindView(R.id.tv_des_title)
    TextView tv_des_title;
    @BindView(R.id.iv_pic)
    ImageView iv_pic;

    /**
     * Status codes the presenter passes to videoViewStatus. STATUS_NONE has no case there and
     * changes nothing.
     */
    public static final int STATUS_LOGIN_FAILED = -1;
    public static final int STATUS_LOADING = 0;
    public static final int STATUS_REFRESH = 1;
    public static final int STATUS_PLAY = 2;
    public static final int STATUS_PLAYING = 3;
    public static final int STATUS_NONE = 4;

    /**
     * Simulated load percentage shown in tvProgress. startLoadingProgress resets it to 1, and each
     * timer tick raises it by a random step.
     */
    private int loadingProgress = 1;
    private PPSGLSurfaceView videoSurfaceView;
    /**
     * At most one loading timer is kept here. Each path that starts or ends loading cancels and
     * clears it first, so an older timer cannot keep rewriting the progress text.
     */
    private CountDownTimer countDownTimer;

    /**
     * Last strength reported by setNetworkStrengthView, setNetworkStrengthViewIot or a pushed
     * "1007" value. The Next button compares it with 16 for 4G devices and with 60 for others. It
     * starts at 0, which counts as weak.
     */
    private int wifiStrength;
    private Bundle bundle;
    /**
     * Kept so setSuggestion can close the warning once a reading reaches the normal or high band.
     */
    CustomDialog weakSignalDialog;
    /**
     * True between onPause and onResume. While it is set, videoViewStatus and dealPlayVideoView
     * skip all UI work.
     */
    public boolean mIsBackground;
    private LocalBroadcastManager localBroadcastManager;
    private WifiStrengthReceiver wifiStrengthReceiver;

    /**
     * The order matters here. The presenter must exist before initData hands it the bundle, and
     * initView reads the camera info that initData loaded. The intent extras are read even after
     * recreation, since no saved state holds the camera info.
     */
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_network_diagnostic);
        CustomUiManager.initStatusBar(this, toolbarLayout);
        presenter = new NetworkDiagnosticPresenter(this);
        instance = this;
        initBroadcastReceiver();

        initData(getIntent().getExtras());
        initView();
        FenrofenUser.getInstance().setCachedDeviceParamsNull();
    }

    /**
     * Falls back to the intent extras when no bundle was given and finishes when neither exists;
     * onCreate still goes on to initView, which finishes too if the presenter has no camera. The
     * isSetRoom extra, matched on the exact string "isSetRoom", turns the toolbar's right text
     * into a Skip button that ignores double taps.
     */
    @Override
    public void initData(Bundle savedInstanceState) {
        if (savedInstanceState != null) {
            bundle = savedInstanceState;
        } else {
            bundle = getIntent().getExtras();
        }
        if (null == bundle) {
            finish();
            return;
        }
        if (bundle.getString("isSetRoom", "").equals("isSetRoom")) {
            rightText.setVisibility(View.VISIBLE);
            rightText.setText(getResources().getString(R.string.com_skip));
            rightText.setTextColor(getResources().getColor(R.color.color_main));
            rightText.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    if (NoDoubleClickUtil.isDoubleClick()) {
                        return;
                    }
                    sureIsSkip();
                }
            });
        }
        presenter.initData(this, bundle);
    }

    /**
     * A camera counts as multi-lens when its info exists and its msc value is non-empty. This
     * choice picks the paired container in initOpenGL2 and the sizing branch in initVideoViewSize.
     */
    @Override
    public boolean isMultiCamera() {
        return presenter.getCameraInfo() != null && !TextUtils.isEmpty(presenter.getCameraInfo().getMsc());
    }

    /**
     * Returns the two paired surfaces in a fixed start-then-end order.
     */
    @Override
    public PPSGLSurfaceView[] getMultiVideoView() {
        return new PairPPSGLSurfaceView[]{surfaceViewStart, surfaceViewEnd};
    }

    /**
     * Asks for confirmation before leaving the setup flow; Cancel only dismisses the dialog. On OK
     * with can_add_to_base set, it broadcasts the exit action with msgId 1, resets the NVR channel
     * to 0, puts the camera info back into the bundle and opens the NVR main route. Otherwise
     * SCAN_CODE 1 opens AddCameraSuccessActivity, and any other value opens the app main route.
     */
    private void sureIsSkip() {
        CommonUtils.getDlg(this, getString(R.string.alert_tips), getString(R.string.com_device_skip_guide_right),
                getString(R.string.com_ok), (di, i) -> {
                    di.dismiss();

                    if (bundle.getBoolean("can_add_to_base", false)) {
                        Intent intent = new Intent();
                        intent.putExtra("msgId", 1);
                        intent.setAction("com.fenrofen.test.exit_app");
                        sendBroadcast(intent);
                        presenter.getCameraInfo().setNvrChannelId(0);
                        bundle.putSerializable("cameraInfo", presenter.getCameraInfo());
                        ARouterUtil.goActivity("/module_device/nvr/main", bundle);
                    } else {
                        int type = getIntent().getExtras().getInt("SCAN_CODE", 0);
                        if (type == 1) {
                            start2Activity(AddCameraSuccessActivity.class, bundle);
                        } else {
                            ARouterUtil.goActivity("/app/main/activity");
                        }
                    }
                    // Reached in every confirmed branch, and it also runs presenter.finish through
                    // the finish override.
                    finish();
                }, getString(R.string.com_cancel), (di, i) -> di.dismiss(), true).show();
    }

    /**
     * Finishes early when the presenter has no camera info. For 4G devices it swaps the Wi-Fi
     * icon, bitrate picture and title for 4G versions before any strength arrives. Devices without
     * video hide the preview box and never create a surface.
     */
    @Override
    public void initView() {
        setTitle(getString(R.string.device_setting_network_diagnostic));
        if (null == presenter.getCameraInfo()) {
            finish();
            return;
        }
        if (DeviceType.is4GCamera(presenter.getCameraInfo().getDevTypeID())) {
            iv_pic.setImageResource(R.drawable.ic_network_4g_diagnostic_bitrate);
            ivWifiStrength.setImageResource(R.drawable.ic_instruction_4g_0);
            tv_des_title.setText(getString(R.string.device_setting_4g_signal_strength));
        }
        if (!presenter.isNoVideo()) {
            initOpenGL2();
            initVideoViewSize(getResources().getConfiguration().orientation);
        }
        if (presenter.isNoVideo()) {
            ll_preview.setVisibility(View.GONE);
        }

    }

    /**
     * Shows either the single or the paired container. In both cases it then creates the single
     * surface at the screen size held in Constant, adds it to ll_video_view, stretches it to fill
     * and hands it to the presenter; in multi-lens mode that container stays hidden. The outline
     * provider together with clipping rounds the corners by 6 dp.
     */
    private void initOpenGL2() {
        if (isMultiCamera()) {
            ll_video_view.setVisibility(View.GONE);
            cd_pair_video_view.setVisibility(View.VISIBLE);
        } else {
            ll_video_view.setVisibility(View.VISIBLE);
            cd_pair_video_view.setVisibility(View.GONE);
        }
        videoSurfaceView = new PPSGLSurfaceView(this, Constant.width, Constant.height);
        videoSurfaceView.setKeepScreenOn(true);
        ll_video_view.addView(videoSurfaceView);
        LinearLayout.LayoutParams layoutParams = (LinearLayout.LayoutParams) videoSurfaceView.getLayoutParams();

        layoutParams.width = ViewGroup.LayoutParams.MATCH_PARENT;
        layoutParams.height = ViewGroup.LayoutParams.MATCH_PARENT;
        videoSurfaceView.setLayoutParams(layoutParams);
        videoSurfaceView.setOutlineProvider(new TextureVideoViewOutlineProvider(DisplayUtil.dpToPx(this, 6)));
        videoSurfaceView.setClipToOutline(true);
        presenter.setVideoView(videoSurfaceView);

        // Fish-eye parameters are applied only for cameras whose info reports calibration support.
        if (presenter.getCameraInfo() != null && FenrofenDeviceUtil.isSupportFishEyeCalibration(presenter.getCameraInfo())) {
            videoSurfaceView.setFishEye(FenrofenDeviceUtil.getFishEyeParams(presenter.getCameraInfo()));
        }
    }

    /**
     * Registered on the LocalBroadcastManager, so only broadcasts sent through that manager inside
     * the app arrive. onReceive acts only on the property refresh action. The receiver is
     * unregistered in onDestroy.
     */
    private void initBroadcastReceiver() {
        wifiStrengthReceiver = new WifiStrengthReceiver();
        IntentFilter filter = new IntentFilter();
        filter.addAction("fenrofen.device.refresh.property");
        filter.addAction(Intent.ACTION_HEADSET_PLUG);
        filter.addAction(BluetoothHeadset.ACTION_CONNECTION_STATE_CHANGED);
        localBroadcastManager = LocalBroadcastManager.getInstance(this);
        localBroadcastManager.registerReceiver(wifiStrengthReceiver, filter);
    }

    public static NetworkDiagnosticActivity getInstance() {
        return instance;
    }

    /**
     * Reports background when no screen has ever been created; otherwise it mirrors mIsBackground.
     */
    @Override
    public boolean isBackground() {
        if (null == getInstance()) {
            return true;
        }
        return mIsBackground;
    }


    /**
     * Asks for the device's video password in a dialog that cannot be cancelled. The keyboard's
     * editor action and the OK button run the same steps for a non-empty trimmed entry: store it
     * in MMKV under the video password key plus the serial number, add that key to MMKV's delete
     * list, and save it through CloudPwdHelper. The listener gets onSuccess only if the presenter
     * has a play mode at position 0. An empty entry shows a toast and leaves the dialog open.
     */
    @Override
    public void setVideoPwdDialog(FenrofenSetPwdDeviceListener fenrofenSetPwdDeviceListener) {
        Dialog pwdDialog = new Dialog(this);
        View view = getLayoutInflater().inflate(com.fenrofen.base.R.layout.dialog_video_pwd, null);
        TextView negativeButton = view.findViewById(R.id.negativeButton);
        TextView positiveButton = view.findViewById(R.id.positiveButton);

        EditText etPassword = view.findViewById(R.id.et_password);
        etPassword.setInputType(InputType.TYPE_CLASS_TEXT | InputType.TYPE_TEXT_VARIATION_PASSWORD);
        etPassword.setOnEditorActionListener(new TextView.OnEditorActionListener() {
            @Override
            public boolean onEditorAction(TextView v, int actionId, KeyEvent event) {
                String s = etPassword.getText().toString().trim();
                if (!AppUtil.isNull2(s)) {
                    MMKVUtil.addDeleteList(MMKVUtil.DEVICE_VIDEO_PASSWORD + presenter.getCameraInfo().getSnNum());
                    MMKVUtil.setData(MMKVUtil.DEVICE_VIDEO_PASSWORD + presenter.getCameraInfo().getSnNum(), s);
                    CloudPwdHelper.savePwd(presenter.getCameraInfo().getSnNum(), s);
                    if (presenter.getCurPlayMode(getCurrentPosition()) != null) {
                        fenrofenSetPwdDeviceListener.onSuccess(s);
                    }
                    CommonUtils.hideKeyBoard(NetworkDiagnosticActivity.this, view);
                    pwdDialog.dismiss();
                } else {
                    showToast(getString(R.string.toast_null_password));
                }
                // Returning false lets the default editor handling continue after the password has
                // been processed.
                return false;
            }
        });

        // Cancel reports onFailed to the listener, hides the keyboard and also finishes the whole
        // screen.
        negativeButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                fenrofenSetPwdDeviceListener.onFailed();
                CommonUtils.hideKeyBoard(NetworkDiagnosticActivity.this, etPassword);
                pwdDialog.dismiss();
                finish();
            }
        });
        positiveButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                String s = etPassword.getText().toString().trim();
                if (!AppUtil.isNull2(s)) {
                    MMKVUtil.addDeleteList(MMKVUtil.DEVICE_VIDEO_PASSWORD + presenter.getCameraInfo().getSnNum());
                    MMKVUtil.setData(MMKVUtil.DEVICE_VIDEO_PASSWORD + presenter.getCameraInfo().getSnNum(), s);
                    CloudPwdHelper.savePwd(presenter.getCameraInfo().getSnNum(), s);
                    if (presenter.getCurPlayMode(getCurrentPosition()) != null) {
                        fenrofenSetPwdDeviceListener.onSuccess(s);
                    }
                    CommonUtils.hideKeyBoard(NetworkDiagnosticActivity.this, view);
                    pwdDialog.dismiss();
                } else {
                    showToast(getString(R.string.toast_null_password));
                }

            }
        });
        // This is queued before show() below and delayed by 200 ms, so focus and the forced soft
        // keyboard are requested only after the dialog is on screen.
        etPassword.postDelayed(() -> {
            etPassword.setFocusable(true);
            etPassword.setFocusableInTouchMode(true);
            etPassword.requestFocus();
            InputMethodManager imm = (InputMethodManager) getSystemService(Context.INPUT_METHOD_SERVICE);
            imm.showSoftInput(etPassword, InputMethodManager.SHOW_FORCED);
        }, 200);

        pwdDialog.setCancelable(false);
        // With wrap-content sizing, the dialog takes the inflated layout's own size.
        Window window = pwdDialog.getWindow();
        WindowManager.LayoutParams layoutParams = window.getAttributes();
        layoutParams.width = ViewGroup.LayoutParams.WRAP_CONTENT;
        layoutParams.height = ViewGroup.LayoutParams.WRAP_CONTENT;
        window.setAttributes(layoutParams);
        pwdDialog.setContentView(view);
        pwdDialog.show();
    }

    /**
     * The connect and play result callbacks are empty. This screen reacts to playback only through
     * videoViewStatus.
     */
    @Override
    public void connectFailed(int errorCode) {

    }

    @Override
    public void playSuccess(int playMode) {

    }

    @Override
    public void playFailed(int videoPlayMode) {

    }

    /**
     * Maps presenter status codes to the loading spinner, progress text and refresh button.
     * Nothing happens while the screen is finishing or in the background.
     */
    @Override
    public void videoViewStatus(int videoPlayMode) {
        if (!this.isFinishing() && !mIsBackground) {
            switch (videoPlayMode) {
                case STATUS_LOGIN_FAILED:
                    // The runnable checks the finishing and background state again, because either
                    // can change during the 150 ms delay. The failure toast is shown at once.
                    new Handler().postDelayed(new Runnable() {
                        @Override
                        public void run() {
                            if (!NetworkDiagnosticActivity.this.isFinishing() && !mIsBackground) {
                                loading_view.setVisibility(View.GONE);
                                tvProgress.setVisibility(View.GONE);
                                tvReconnectionDes.setVisibility(View.GONE);
                                loading_view.stopAnimation();

                                btn_refresh.setVisibility(View.VISIBLE);
                            }
                        }
                    }, 150L);
                    CommonUtils.showToast(R.string.toast_video_fail);
                    break;
                // Cancels any running timer before startLoadingProgress creates a new one, so only
                // one timer ticks. While the play mode is reconnecting, the reconnection text
                // replaces the percentage.
                case STATUS_LOADING:
                    if (countDownTimer != null) {
                        countDownTimer.cancel();
                        countDownTimer = null;
                    }
                    loading_view.stopAnimation();
                    btn_refresh.setVisibility(View.GONE);
                    tvSleep.setVisibility(View.INVISIBLE);
                    loading_view.setVisibility(View.VISIBLE);
                    loading_view.startAnimation();
                    startLoadingProgress();
                    if (presenter.getPlayVideoMode().isReconnecting()) {
                        tvReconnectionDes.setVisibility(View.VISIBLE);
                        tvProgress.setVisibility(View.GONE);
                    }
                    break;
                case STATUS_REFRESH:
                    // Same as the login failure path but without the toast. This runnable checks
                    // only whether the screen is finishing, not the background state.
                    new Handler().postDelayed(new Runnable() {
                        @Override
                        public void run() {
                            if (!NetworkDiagnosticActivity.this.isFinishing()) {
                                loading_view.setVisibility(View.GONE);
                                tvProgress.setVisibility(View.GONE);
                                tvReconnectionDes.setVisibility(View.GONE);
                                loading_view.stopAnimation();

                                btn_refresh.setVisibility(View.VISIBLE);
                            }
                        }
                    }, 150L);
                    break;
                case STATUS_PLAY:
                    dealPlayVideoView();
                    break;
                // Sets the text to 100% and stops the timer so no tick overwrites it, then hides
                // the loading views after 150 ms. The black cover image is removed at once so the
                // video shows.
                case STATUS_PLAYING:
                    btn_refresh.setVisibility(View.GONE);
                    loading_view.stopAnimation();
                    tvProgress.setText(getString(R.string.video_play_state_2_desc) + " " + 100 + "%");
                    if (null != countDownTimer) {
                        countDownTimer.cancel();
                        countDownTimer = null;
                    }

                    new Handler().postDelayed(new Runnable() {
                        @Override
                        public void run() {
                            if (NetworkDiagnosticActivity.this.isFinishing()) {
                                return;
                            }
                            loading_view.setVisibility(View.GONE);
                            tvProgress.setVisibility(View.GONE);
                            tvReconnectionDes.setVisibility(View.GONE);
                        }
                    }, 150L);
                    img_black.setVisibility(View.GONE);
                default:
                    break;
            }
        }
    }

    /**
     * Runs a 100 s timer that ticks once per second. Each tick adds a random step from 1 to 5,
     * since (int)(Math.random()*5+1) covers exactly that range. Starting from 1, reaching 100
     * takes between 20 and 99 ticks; an average step of 3 gives about 33 s. Reaching 100, or the
     * timer running out, hides the spinner and shows the refresh button.
     */
    void startLoadingProgress() {
        loadingProgress = 1;
        tvProgress.setVisibility(View.VISIBLE);
        countDownTimer = new CountDownTimer(100000L, 1000L) {

            @Override
            public void onTick(long l) {
                // Ticks that arrive after the view has closed are ignored.
                if (isViewClose()) {
                    return;
                }
                loadingProgress += (int) (Math.random() * 5 + 1);
                if (loadingProgress >= 100) {
                    if (countDownTimer != null) {
                        countDownTimer.cancel();
                        countDownTimer = null;
                    }

                    loading_view.setVisibility(View.GONE);
                    tvProgress.setVisibility(View.GONE);
                    tvReconnectionDes.setVisibility(View.GONE);
                    btn_refresh.setVisibility(View.VISIBLE);

                } else {
                    tvProgress.setText(getString(R.string.video_play_state_2_desc) + " " + loadingProgress + "%");
                }
            }

            @Override
            public void onFinish() {

                if (isViewClose()) {
                    return;
                }
                // Only cleared, not cancelled, because the timer has already run out.
                countDownTimer = null;
                loading_view.setVisibility(View.GONE);
                tvProgress.setVisibility(View.GONE);
                tvReconnectionDes.setVisibility(View.GONE);
                btn_refresh.setVisibility(View.VISIBLE);
            }
        }.start();
    }

    /**
     * Starts the preview on the single surface with the camera's default stream id. A non-numeric
     * id is printed and falls back to stream 0. Nothing starts while the screen is in the
     * background.
     */
    private void dealPlayVideoView() {
        if (!mIsBackground) {

            // Raises the surface above its siblings in its parent before playback starts.
            videoSurfaceView.bringToFront();
            String streamId = CommonUtils.getDefaultStreamId(presenter.getCameraInfo());
            int currentType = 0;
            try {
                currentType = Integer.parseInt(streamId);
            } catch (NumberFormatException e) {
                e.printStackTrace();
            }
            presenter.startPreview3(videoSurfaceView, currentType);
        }
    }

    /**
     * Both toast variants ignore the stream type and show the message as given.
     */
    @Override
    public void showPlayToast(String msg) {
        showToast(msg);
    }

    @Override
    public void showPlayToast(int currentType, String msg) {
        showToast(msg);
    }

    /**
     * The sleep, switch, alarm, playback, talk and sensor callbacks from here on have no effect on
     * this screen.
     */
    @Override
    public void setSleepView(int sleepStatus) {

    }

    @Override
    public void stopSleepView() {

    }

    @Override
    public void setMotionView(boolean isSleepSupport, boolean isSleepOpen) {

    }

    @Override
    public void setLightSwitchView(boolean isLightSwitchSupport, boolean isLightSwitchOpen) {

    }

    @Override
    public void setVoiceView(int currentPosition, boolean isVoiceSupport) {

    }

    @Override
    public void setVoiceTalkView(boolean isTalkSupport, boolean isTalkRecord) {

    }

    @Override
    public void onChangeScreen() {

    }

    @Override
    public void setBatteryPercent(boolean isSupport, boolean isCharging, int value) {

    }

    @Override
    public void changePreviewVideo(int currentVideoSelect) {

    }

    /**
     * Shows a network error toast and stops when the phone has no connection. Otherwise the
     * current play mode, if one exists, handles the refresh itself.
     */
    @Override
    public void onRefreshClick() {
        if (!NetUtil.isConnected(this)) {
            CommonUtils.showToast(R.string.toast_network_error);
            return;
        }
        PlayVideoMode playVideoMode = presenter.getPlayVideoMode();
        if (playVideoMode != null) {
            playVideoMode.onRefreshClick();
        }
    }

    /**
     * Drops the last character and parses the rest, so "65%" gives 65. The content must end in
     * exactly one non-digit character, or parseInt throws. The value is stored in wifiStrength for
     * the Next check.
     */
    @Override
    public void setNetworkStrengthView(int camera_type, String content) {
        wifiStrength = Integer.parseInt(content.substring(0, content.length() - 1));
        setSuggestion(wifiStrength);
    }

    /**
     * Takes an already numeric value, stores it in wifiStrength for the Next check and shows it.
     */
    @Override
    public void setNetworkStrengthViewIot(int value) {
        wifiStrength = value;
        setSuggestion(value);
    }

    /**
     * Maps a strength to one of five icon levels, with a low, normal or high label and matching
     * advice text. 4G uses steps of 8: 0 is level 0, 1 to 7 is level 1, 8 to 15 is level 2, 16 to
     * 23 is level 3, and 24 and up is level 4. Other devices use steps of 20, so 45 gives level 2
     * with a low label and 75 gives level 3 with a normal label. Reaching the normal or high band
     * dismisses a visible weak signal dialog.
     */
    void setSuggestion(int value) {
        if (DeviceType.is4GCamera(presenter.getCameraInfo().getDevTypeID())) {
            if (value == 0) {
                ivWifiStrength.setImageResource(R.drawable.ic_instruction_4g_0);
                tvWifiStrength.setText(getString(R.string.device_setting_wifi_strength_low));
                tvContent.setText(getString(R.string.device_setting_current_signal_low));
            } else if (value < 8) {
                ivWifiStrength.setImageResource(R.drawable.ic_instruction_4g_1);
                tvWifiStrength.setText(getString(R.string.device_setting_wifi_strength_low));
                tvContent.setText(getString(R.string.device_setting_current_signal_low));
            } else if (value < 16) {
                ivWifiStrength.setImageResource(R.drawable.ic_instruction_4g_2);
                tvWifiStrength.setText(getString(R.string.device_setting_wifi_strength_low));
                tvContent.setText(getString(R.string.device_setting_current_signal_low));
            } else if (value < 24) {
                ivWifiStrength.setImageResource(R.drawable.ic_instruction_4g_3);
                tvWifiStrength.setText(getString(R.string.device_setting_wifi_strength_normal));
                tvContent.setText(getString(R.string.device_setting_current_signal_normal));
                if (weakSignalDialog != null && weakSignalDialog.isShowing()) {
                    weakSignalDialog.dismiss();
                }
            } else {
                ivWifiStrength.setImageResource(R.drawable.ic_instruction_4g_4);
                tvWifiStrength.setText(getString(R.string.device_setting_wifi_strength_high));
                tvContent.setText(getString(R.string.device_setting_current_signal_good));
                if (weakSignalDialog != null && weakSignalDialog.isShowing()) {
                    weakSignalDialog.dismiss();
                }
            }
        } else if (presenter.getCameraInfo().getDevTypeID() == 12) {
            if (value < 20) {
                ivWifiStrength.setImageResource(R.drawable.ic_instruction_wifi_0);
                tvWifiStrength.setText(getString(R.string.device_setting_wifi_strength_low));
                tvContent.setText(getString(R.string.bell_setting_current_signal_low));
            } else if (value < 40) {
                ivWifiStrength.setImageResource(R.drawable.ic_instruction_wifi_1);
                tvWifiStrength.setText(getString(R.string.device_setting_wifi_strength_low));
                tvContent.setText(getString(R.string.bell_setting_current_signal_low));
            } else if (value < 60) {
                ivWifiStrength.setImageResource(R.drawable.ic_instruction_wifi_2);
                tvWifiStrength.setText(getString(R.string.device_setting_wifi_strength_low));
                tvContent.setText(getString(R.string.bell_setting_current_signal_low));
            } else if (value < 80) {
                ivWifiStrength.setImageResource(R.drawable.ic_instruction_wifi_3);
                tvWifiStrength.setText(getString(R.string.device_setting_wifi_strength_normal));
                tvContent.setText(getString(R.string.bell_setting_current_signal_normal));
                if (weakSignalDialog != null && weakSignalDialog.isShowing()) {
                    weakSignalDialog.dismiss();
                }
            } else {
                ivWifiStrength.setImageResource(R.drawable.ic_instruction_wifi_4);
                tvWifiStrength.setText(getString(R.string.device_setting_wifi_strength_high));
                tvContent.setText(getString(R.string.bell_setting_current_signal_good));
                if (weakSignalDialog != null && weakSignalDialog.isShowing()) {
                    weakSignalDialog.dismiss();
                }
            }

        } else {
            if (value < 20) {
                ivWifiStrength.setImageResource(R.drawable.ic_instruction_wifi_0);
                tvWifiStrength.setText(getString(R.string.device_setting_wifi_strength_low));
                tvContent.setText(getString(R.string.device_setting_current_signal_low));
            } else if (value < 40) {
                ivWifiStrength.setImageResource(R.drawable.ic_instruction_wifi_1);
                tvWifiStrength.setText(getString(R.string.device_setting_wifi_strength_low));
                tvContent.setText(getString(R.string.device_setting_current_signal_low));
            } else if (value < 60) {
                ivWifiStrength.setImageResource(R.drawable.ic_instruction_wifi_2);
                tvWifiStrength.setText(getString(R.string.device_setting_wifi_strength_low));
                tvContent.setText(getString(R.string.device_setting_current_signal_low));
            } else if (value < 80) {
                ivWifiStrength.setImageResource(R.drawable.ic_instruction_wifi_3);
                tvWifiStrength.setText(getString(R.string.device_setting_wifi_strength_normal));
                tvContent.setText(getString(R.string.device_setting_current_signal_normal));
                if (weakSignalDialog != null && weakSignalDialog.isShowing()) {
                    weakSignalDialog.dismiss();
                }
            } else {
                ivWifiStrength.setImageResource(R.drawable.ic_instruction_wifi_4);
                tvWifiStrength.setText(getString(R.string.device_setting_wifi_strength_high));
                tvContent.setText(getString(R.string.device_setting_current_signal_good));
                if (weakSignalDialog != null && weakSignalDialog.isShowing()) {
                    weakSignalDialog.dismiss();
                }
            }
        }
    }

    /**
     * Shows the bitrate text exactly as the presenter formatted it.
     */
    @Override
    public void setBitRateView(String content) {
        tvBitrate.setText(content);
    }

    @Override
    public void autoHideToolView() {

    }

    @Override
    public void setPauseView(int currentPosition, boolean isPauseSupport) {

    }

    @Override
    public void setRgbLightSwitchView(boolean isRgbLightSwitchSupport, boolean isRgbLightSwitchOpen) {

    }

    @Override
    public void setSoundLightSwitchView(boolean isSoundLightSwitchSupport, boolean isSoundLightSwitchOpen) {

    }

    @Override
    public void setNightColorSwitchView(boolean isSoundLightSwitchSupport, boolean isSoundLightSwitchOpen) {

    }

    @Override
    public void setCloseCamera(boolean isCloseCameraSupport, boolean isCloseCameraOpen) {

    }

    @Override
    public void setPirAlarmView(boolean isPirAlarmSupport, boolean isPirAlarmOpen) {

    }

    @Override
    public void setTamperAlarmView(boolean isTamperAlarmSupport, boolean isTamperAlarmOpen) {

    }

    @Override
    public void freshCurPlayTime(int currentType, int hour, int minute, int second) {

    }

    @Override
    public void refreshAlarmList(int currentListType, ArrayList<VideoTimeRecord> videoRecords) {

    }

    @Override
    public void addAlarmTime(int currentListType, ArrayList<VideoTimeRecord> videoRecords) {

    }

    @Override
    public void release() {

    }

    @Override
    public void showBackView(boolean isLive) {

    }

    @Override
    public void seekAlarmVideo(VideoTimeRecord videoRecord, boolean isAll) {

    }

    @Override
    public void showLoadingView(boolean isShow) {

    }

    @Override
    public void showRecordView(boolean isShow) {

    }

    @Override
    public void showPauseView(boolean isPaused) {

    }

    @Override
    public void showAlarmList(int currentListType, boolean isShow) {

    }

    @Override
    public void showSpeedDialog(boolean isLive) {

    }

    @Override
    public void showScreenShotImage(Uri uri, int recordPoi) {

    }

    @Override
    public void hiddenScreenShotImage() {

    }

    @Override
    public void initData(Context context, Bundle bundle) {

    }

    @Override
    public void showPlayRecordView(int playMode, boolean isShow, boolean isHistory) {

    }

    @Override
    public void setVideoTime(List<VideoTimeRecord> videoRecords, boolean isEnable) {

    }

    @Override
    public boolean onCheckAudioPermissionClick() {
        return false;
    }

    @Override
    public void requestAudioPermissionClick() {

    }

    @Override
    public void setTalkVoiceVolume(int volume) {

    }

    /**
     * This screen has no preview tool fragment and no cloud video view, so this getter and
     * getCloudVideoView both return null.
     */
    @Override
    public BasePlayToolFragment getPreviewFragment() {
        return null;
    }

    @Override
    public void setDelayedChangeProgressRule() {

    }

    @Override
    public void freshDoubleTalkView(String timeString) {

    }

    @Override
    public void showDoubleTalkView(boolean isDoubleTalkTime, String timeString) {

    }

    @Override
    public void resetRulerViewRecord() {

    }

    @Override
    public void setTemperature(float temperature) {

    }

    @Override
    public void setEnableProgress(boolean isEnableProgress) {

    }

    @Override
    public void setHumidity(int humidity) {

    }

    @Override
    public void initSetView() {

    }

    @Override
    public void showCustomToast(String msg) {

    }

    @Override
    public void startLightSchedule() {

    }

    @Override
    public void setHumitureView(boolean open, boolean isHumitureSupport) {
    }

    @Override
    public void setCharmView(boolean isNightShowFlag, boolean isSupport) {

    }

    @Override
    public void poorTransmission() {

    }

    @Override
    public void resetScreen() {

    }

    @Override
    public IjkVideoView getCloudVideoView() {
        return null;
    }

    /**
     * Always 0, matching the stopPlay(0) call in onPause and the play mode lookup in the password
     * dialog.
     */
    @Override
    public int getCurrentPosition() {
        return 0;
    }

    @Override
    public boolean isRecording(int life_play) {
        return false;
    }

    @Override
    public boolean isPlaybackPause() {
        return false;
    }

    @Override
    public void showBottomCall(boolean isEnable) {

    }

    @Override
    public void showBottomRecord(boolean isEnable) {

    }

    @Override
    public void startMusicPlay() {

    }

    @Override
    public void startShowSirenTimeView(int time) {

    }

    /**
     * Next decides by the stored wifiStrength. A value below 16 for 4G, or below 60 for other
     * devices, shows the weak signal dialog and keeps the screen open. These limits match the
     * start of the normal band in setSuggestion.
     */
    @OnClick({R.id.iv_back, R.id.btn_refresh, R.id.next})
    public void onClickView(View view) {
        switch (view.getId()) {
            case R.id.iv_back:
                finish();
                break;
            case R.id.btn_refresh:
                Logger.i(TAG, "deviceController-NetworkDiagnosticActivity-btn_refresh");
                onRefreshClick();
                break;
            case R.id.next:
                boolean isNotWifiGood;
                if (DeviceType.is4GCamera(presenter.getCameraInfo().getDevTypeID())) {
                    isNotWifiGood = wifiStrength < 16;
                } else {
                    isNotWifiGood = wifiStrength < 60;
                }
                if (isNotWifiGood) {
                    showWeakSignalDialog();
                } else {
                    // With can_add_to_base set, Next follows the same NVR route as sureIsSkip. In
                    // the room setup flow, SCAN_CODE 1 leads to AddCameraSuccessActivity unless
                    // INPUT_SN_CODE is also 1 on a non-4G camera. For example, SCAN_CODE 1 with
                    // INPUT_SN_CODE 1 opens the success screen for 4G but the main route for
                    // Wi-Fi. Without either flag the screen just finishes.
                    if (bundle.getBoolean("can_add_to_base", false)) {
                        Intent intent = new Intent();
                        intent.putExtra("msgId", 1);
                        intent.setAction("com.fenrofen.test.exit_app");
                        sendBroadcast(intent);
                        presenter.getCameraInfo().setNvrChannelId(0);
                        bundle.putSerializable("cameraInfo", presenter.getCameraInfo());
                        ARouterUtil.goActivity("/module_device/nvr/main", bundle);
                    } else if (bundle.getString("isSetRoom", "").equals("isSetRoom")) {
                        int type = getIntent().getExtras().getInt("SCAN_CODE", 0);
                        if (type == 1 && (getIntent().getExtras().getInt("INPUT_SN_CODE", 0) != 1 || DeviceType.is4GCamera(presenter.getCameraInfo().getDevTypeID()))) {
                            start2Activity(AddCameraSuccessActivity.class, bundle);
                        } else {
                            ARouterUtil.goActivity("/app/main/activity");
                        }
                    }
                    finish();
                }
                break;
            default:
                break;
        }
    }

    /**
     * Picks the 4G or the Wi-Fi warning text. Only the room setup flow adds a Skip button, and it
     * goes through sureIsSkip's confirmation. The dialog is kept in weakSignalDialog so a later
     * normal or high reading can close it.
     */
    void showWeakSignalDialog() {
        String content = getString(R.string.device_setting_wifi_signal_low_alert_tip);
        if (DeviceType.is4GCamera(presenter.getCameraInfo().getDevTypeID())) {
            content = getString(R.string.device_setting_4g_signal_low_alert_tip);
        }
        if (bundle.getString("isSetRoom", "").equals("isSetRoom")) {
            weakSignalDialog = CommonUtils.showDlg(this, getString(R.string.alert_tips), content, getString(R.string.com_ok), (di, i) -> di.dismiss(), getString(R.string.com_skip), new DialogInterface.OnClickListener() {
                @Override
                public void onClick(DialogInterface dialogInterface, int i) {
                    sureIsSkip();
                }
            }, false);
        } else {
            weakSignalDialog = CommonUtils.showDlg(this, getString(R.string.alert_tips), content, getString(R.string.com_ok), (di, i) -> di.dismiss(), null, null, false);
        }

    }

    /**
     * Back in landscape switches to portrait and returns without calling super, so that press does
     * not leave the screen.
     */
    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        if (KeyEvent.KEYCODE_BACK == keyCode) {
            int orientation = getResources().getConfiguration().orientation;
            if (orientation == Configuration.ORIENTATION_LANDSCAPE) {
                setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_PORTRAIT);
                return false;
            }
            return super.onKeyDown(keyCode, event);
        }
        // For the volume keys, when bit 0x10 of the controller status is set, the SDK's audio
        // volume is stepped and the key is consumed. With a controller but no bit set, the default
        // handling runs. With no controller at all, the key is consumed and nothing happens.
        FenrofenDeviceController fenrofenDeviceController = presenter.getDeviceController();
        //音量键控制
        if (KeyEvent.KEYCODE_VOLUME_UP == keyCode) {
            if (fenrofenDeviceController != null && (fenrofenDeviceController.getStatus() & 0x10) == 0x10) {
                MwAudioSdk.addAudioVolume(new MwAudioListener() {
                    @Override
                    public void PPFailureError(int i, String s) {

                    }

                    @Override
                    public void PPSuccessHandler(String s) {

                    }
                });
                return true;
            } else if (fenrofenDeviceController != null) {
                return super.onKeyDown(keyCode, event);
            }
            return true;
        } else if (KeyEvent.KEYCODE_VOLUME_DOWN == keyCode) {
            if (fenrofenDeviceController != null && (fenrofenDeviceController.getStatus() & 0x10) == 0x10) {
                MwAudioSdk.downAudioVolume(new MwAudioListener() {
                    @Override
                    public void PPFailureError(int i, String s) {

                    }

                    @Override
                    public void PPSuccessHandler(String s) {

                    }
                });
                return true;
            } else if (fenrofenDeviceController != null) {
                return super.onKeyDown(keyCode, event);
            }
            return true;
        }
        return super.onKeyDown(keyCode, event);
    }

    /**
     * Clears the background flag before resuming the preview, so status callbacks that arrive
     * while resuming update the UI.
     */
    @Override
    public void onResume() {
        super.onResume();
        mIsBackground = false;
        presenter.onResumePreview();
    }

    /**
     * Sets the background flag and stops playback at position 0. Status updates that arrive after
     * this are ignored until onResume.
     */
    @Override
    protected void onPause() {
        super.onPause();
        mIsBackground = true;
        presenter.stopPlay(0);
    }

    /**
     * Releases the presenter, unregisters the local receiver and cancels the loading timer, so no
     * tick touches views after destruction.
     */
    @Override
    protected void onDestroy() {
        super.onDestroy();
        getPresenter().onDestroy();
        if (localBroadcastManager != null) {
            localBroadcastManager.unregisterReceiver(wifiStrengthReceiver);
        }

        if (countDownTimer != null) {
            countDownTimer.cancel();
            countDownTimer = null;
        }
    }

    @Override
    public SingleVideoPlayPresenter getPresenter() {
        return presenter;
    }

    @Override
    public void finishActivity() {
        finish();
    }

    /**
     * Only calls super. The preview size set by initVideoViewSize is not recomputed here.
     */
    @Override
    public void onConfigurationChanged(Configuration newConfig) {
        super.onConfigurationChanged(newConfig);
    }

    /**
     * Sizes the preview box and the single surface from the camera's pixel list, with element 1
     * divided by element 0 giving the height-to-width ratio. In portrait the width is the screen
     * width less 18 dp on each side. With a 1080 px screen and 54 px per 18 dp that is 972, so the
     * older layout gets 972*9/16 = 546, and a new-pixel list of 1920 and 1080 gives 972*1080/1920
     * = 546. Integer division truncates.
     */
    private void initVideoViewSize(int orientation) {
        RelativeLayout.LayoutParams playerViewParams = (RelativeLayout.LayoutParams) ll_preview.getLayoutParams();
        SharedPreferences preferences = getSharedPreferences("videoType_Preference", Context.MODE_PRIVATE);
        int defType = CommonUtils.getCurrentStreamId(preferences, presenter.getCameraInfo());

        ArrayList<Integer> list = CommonUtils.getPixel(presenter.getCameraInfo(), defType, 0);
        // For multi-lens cameras, new-pixel ones fill the width and wrap their height. Others get
        // a fixed width with a 9:8 height, so 972 gives 1093.
        if (isMultiCamera()) {
            ll_preview.setBackground(null);
            int width = Constant.width - DisplayUtil.dpToPx(this, 18) * 2;
            if (CommonUtils.isNewPixel(presenter.getCameraInfo(), defType, 0)) {
                playerViewParams.width = RelativeLayout.LayoutParams.MATCH_PARENT;
                playerViewParams.height = RelativeLayout.LayoutParams.WRAP_CONTENT;
            } else {
                playerViewParams.width = width;
                playerViewParams.height = width * 9 / 8;
            }
            ll_preview.setLayoutParams(playerViewParams);
        } else {
            // The single-lens branch needs the surface created by initOpenGL2 and leaves
            // everything unchanged without it.
            if (videoSurfaceView == null) return;
            LinearLayout.LayoutParams layoutParams = (LinearLayout.LayoutParams) videoSurfaceView.getLayoutParams();
            // Landscape uses Constant.height as the surface width and, for older cameras,
            // Constant.width as its height. It also hides the toolbar.
            if (orientation == Configuration.ORIENTATION_LANDSCAPE) {
                if (CommonUtils.isNewPixel(presenter.getCameraInfo(), defType, 0)) {
                    playerViewParams.width = RelativeLayout.LayoutParams.MATCH_PARENT;
                    playerViewParams.height = RelativeLayout.LayoutParams.MATCH_PARENT;
                    int lastHeight = Constant.height * list.get(1) / list.get(0);
                    layoutParams.width = Constant.height;
                    layoutParams.height = lastHeight;
                } else {
                    playerViewParams.width = RelativeLayout.LayoutParams.MATCH_PARENT;
                    playerViewParams.height = RelativeLayout.LayoutParams.MATCH_PARENT;
                    layoutParams.width = Constant.height;
                    layoutParams.height = Constant.width;
                }
                findViewById(R.id.toolbar).setVisibility(View.GONE);
            } else {
                int width = Constant.width - DisplayUtil.dpToPx(this, 18) * 2;
                if (CommonUtils.isNewPixel(presenter.getCameraInfo(), defType, 0)) {
                    int height = width * list.get(1) / list.get(0);
                    playerViewParams.width = RelativeLayout.LayoutParams.MATCH_PARENT;
                    playerViewParams.height = height;

                    layoutParams.width = RelativeLayout.LayoutParams.MATCH_PARENT;
                    layoutParams.height = height;
                    layoutParams.gravity = Gravity.CENTER_HORIZONTAL;
                } else {
                    playerViewParams.width = width;
                    playerViewParams.height = width * 9 / 16;

                    layoutParams.width = width;
                    layoutParams.height = width * 9 / 16;
                }
            }
            ll_preview.setLayoutParams(playerViewParams);
            videoSurfaceView.setLayoutParams(layoutParams);
        }
    }

    /**
     * The skip, Next, back button and password-cancel paths all end here, so the presenter is
     * finished together with the screen.
     */
    @Override
    public void finish() {
        super.finish();
        presenter.finish();
    }

    /**
     * Reads strength values pushed as JSON in the mqttData extra. Under items, the entry keyed
     * "1007" carries an int value that is stored for the Next check and goes to setSuggestion.
     * Malformed JSON is printed and ignored, and the other registered actions pass through without
     * effect.
     */
    private class WifiStrengthReceiver extends BroadcastReceiver {

        @Override
        public void onReceive(Context context, Intent intent) {
            if ("fenrofen.device.refresh.property".equals(intent.getAction())) {
                String mqtt = intent.getStringExtra("mqttData");
                try {
                    BaseJSONObject mqttObj = new BaseJSONObject(mqtt);
                    BaseJSONObject itemObj = mqttObj.optBaseJSONObject("items");
                    if (itemObj.has("1007")) {
                        BaseJSONObject wifiObj = itemObj.optBaseJSONObject("1007");
                        int value = wifiObj.optInt("value");
                        wifiStrength = value;
                        setSuggestion(value);
                    }
                } catch (JSONException e) {
                    e.printStackTrace();
                }
            }
        }
    }

    /**
     * Clips the view to a rounded rectangle placed at the view's own origin. Its size is the part
     * of the view currently visible on screen, and its corner radius is given in pixels.
     */
    class TextureVideoViewOutlineProvider extends ViewOutlineProvider {

        private float mRadius;

        public TextureVideoViewOutlineProvider(float radius) {
            mRadius = radius;
        }

        @Override
        public void getOutline(View view, Outline outline) {
            Rect rect = new Rect();
            view.getGlobalVisibleRect(rect);
            Rect selfRect = new Rect(0, 0, rect.right - rect.left, rect.bottom - rect.top);
            outline.setRoundRect(selfRect, mRadius);
        }
    }

}

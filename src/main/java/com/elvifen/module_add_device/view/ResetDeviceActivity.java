/*
 * Guides the user through resetting or powering on a device during the add-device flow, then hands
 * off to the next setup screen. onCreate injects the presenter and feeds it the intent extras;
 * initData copies the type ids from it, and initView builds a one-image guide and
 * its text from those ids. Next is handled by the presenter, which calls back one of the go*
 * methods to open the matching screen. A separate access-point path polls once a second through a
 * Timer and a Handler, sharing apTime, timer and apConnectManager, until the phone joins the
 * device's AP or five ticks pass.
 */
package com.elvifen.module_add_device.view;

import android.Manifest;
import android.app.Activity;
import android.content.DialogInterface;
import android.content.Intent;
import android.graphics.Paint;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.provider.Settings;
import android.text.SpannableStringBuilder;
import android.text.Spanned;
import android.text.TextUtils;
import android.text.style.ForegroundColorSpan;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.CheckBox;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.appcompat.app.AlertDialog;
import androidx.viewpager.widget.ViewPager;

import butterknife.BindView;
import butterknife.OnClick;

import com.elvifen.module_add_device.R;
import com.elvifen.module_add_device.R2;
import com.elvifen.module_add_device.adapter.ImageGuideAdapter;
import com.elvifen.module_add_device.contract.ResetDeviceContract;
import com.elvifen.module_add_device.di.components.DaggerResetDeviceComponent;
import com.elvifen.module_add_device.di.modules.ResetDeviceModule;
import com.elvifen.module_add_device.presenter.ResetDevicePresenter;
import com.fenrofen.base.base.activity.BaseActivity;
import com.fenrofen.base.common.Constant;
import com.fenrofen.base.common.Distribution;
import com.fenrofen.base.common.PermissionCallBack;
import com.fenrofen.base.common.Preference;
import com.fenrofen.base.entity.add_device.GetScanCodeDeviceStatus;
import com.fenrofen.base.statistic.EventRecorder;
import com.fenrofen.base.util.ARouterUtil;
import com.fenrofen.base.util.ApConnectManager;
import com.fenrofen.base.util.AppUtil;
import com.fenrofen.base.util.CommonUtils;
import com.fenrofen.base.util.CustomUiManager;
import com.fenrofen.base.view.dialog.ButtomFullDialogView;
import com.fenrofen.base.view.widget.CustomDialog;
import com.fenrofen.base.view.widget.MyVideoView;
import com.fenrofen.sdk.FenrofenDeviceController;
import com.fenrofen.sdk.FenrofenUser;
import com.fenrofen.sdk.bean.CameraInfo;
import com.fenrofen.sdk.bean.Devices;
import com.fenrofen.sdk.callback.IGetTokenCallback;
import com.fenrofen.sdk.common.DeviceType;
import com.fenrofen.sdk.listener.FenrofenDeviceListener;
import com.fenrofen.sdk.utils.GsonUtil;
import com.fenrofen.sdk.utils.Logger;
import com.fenrofen.sdk.utils.MMKVUtil;
import com.fenrofen.sdk.utils.SdkCacheUtil;

import java.util.ArrayList;
import java.util.List;
import java.util.Timer;
import java.util.TimerTask;

import javax.inject.Inject;

import me.relex.circleindicator.CircleIndicator;

public class ResetDeviceActivity extends BaseActivity implements ResetDeviceContract.View {

    @BindView(R2.id.viewPager)
    ViewPager viewPager;
    @BindView(R2.id.indicator)
    CircleIndicator indicator;
    @BindView(R2.id.tv_des_title)
    TextView tv_des_title;
    @BindView(R2.id.tv_des)
    TextView tv_des;
    @BindView(R2.id.tv_next)
    TextView tv_next;
    @BindView(R2.id.cb_confirm)
    CheckBox cb_confirm;
    @BindView(R2.id.iv_play_sound)
    ImageView iv_play_sound;

    @BindView(R2.id.ll_problem)
    View ll_problem;
    @BindView(R2.id.tv_problem)
    TextView tv_problem ;

    @BindView(R2.id.vv_sketch)
    MyVideoView vv_sketch;
    /**
     * Built in initView from imgPaths; the ViewPager shows one page per path.
     */
    private ImageGuideAdapter adapter;
    /**
     * Copied from the presenter in initData; it selects the guide branch in initView and the 4G
     * route in goDeviceOperationActivity.
     */
    private int deviceTypeID;
    /**
     * Read only for types 2 and 103, where it picks between image variants (27, 28 and 35 have
     * their own images).
     */
    private int localSeriesId ;
    /**
     * Read only for doorbell type 4, where a value of 2 selects the bell5c reset image.
     */
    private int bellTypeID;

    @Inject
    ResetDevicePresenter presenter;
    /**
     * The scanned device's status from the bundle's SCAN_DEVICE_STATUS, copied in initData. Passed
     * to ApConnectManager.getApName wherever the AP name is needed: in the polling tick, in
     * setConnectAp and in getWifiList.
     */
    private GetScanCodeDeviceStatus getScanCodeDeviceStatus;
    private FenrofenDeviceController deviceController;
    /**
     * Created lazily on the first request-0 result and reused after that; getWifiList returns
     * early while it is still null.
     */
    private ApConnectManager apConnectManager;
    /**
     * Runs the one-second AP polling ticks; the handler cancels it once the AP is joined or apTime
     * reaches zero, and onDestroy or the next request-0 result cancels it before that.
     */
    private Timer timer;
    private String wifiPrefix = "STRN_";
    private int retryNumber = 2;
    private boolean isSecret = false;
    /**
     * When true, 4G types get the plain power-on text without the problem link, and
     * goDeviceOperationActivity shows the light-status dialog before moving on.
     */
    private boolean isShow4GDialog = false;
    /**
     * Kept so showNoApDialog does not stack a second copy, and so a later successful connection
     * can dismiss it.
     */
    private CustomDialog noApDialog;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_reset_device);
        setToolBarColorWhite();
        // The presenter is null until this injection runs, so it must come before any presenter
        // call below.
        DaggerResetDeviceComponent.builder().resetDeviceModule(new ResetDeviceModule(this)).build().inject(this);
        // The intent extras are read even when the screen is recreated, since no saved state holds
        // the device data. Must run before initData(), because the getters used there return
        // whatever the presenter parsed from this bundle.
        presenter.initData(this, this.getIntent().getExtras());

        initData();
        initView();
        // A voice setting of 1 enables the spoken guide; onResume, onPause and the sound-icon
        // click check the same flag, so the icon is hidden whenever it is off.
        if(CustomUiManager.getAddDeviceVoice(this)==1) {
            //语音设备配网
            presenter.initSoundPlay();
        }else {
            iv_play_sound.setVisibility(View.GONE);
        }
    }

    @Override
    protected void onNewIntent(Intent intent) {
        super.onNewIntent(intent);
        // Only the presenter is refreshed here; the cached type ids and the guide built in
        // initView keep their earlier values.
        presenter.initData(this, intent.getExtras());
    }

    @Override
    public void initData() {
        deviceTypeID = presenter.getDeviceTypeID();
        localSeriesId = presenter.getLocalSeriesId();
        bellTypeID = presenter.getBellTypeID();
        getScanCodeDeviceStatus = (GetScanCodeDeviceStatus) presenter.bundle.getSerializable("SCAN_DEVICE_STATUS");
        initDeviceList();
    }
    private void initDeviceList(){

        // Stores the serial number of every device now in the SDK cache under DEVICE_LIST_FIRST,
        // one entry per cached device in cache order, before the new device is added.
        ArrayList<String> arrayList = getAllListSn();
        MMKVUtil.setArrayString(this, arrayList, MMKVUtil.DEVICE_LIST_FIRST);

    }
    public ArrayList<String> getAllListSn() {
        List<CameraInfo> datas=SdkCacheUtil.getInstance().getMyDevices();
        ArrayList<String> arrayList = new ArrayList<>();
        for (CameraInfo deviceInfo:datas) {
            arrayList.add(deviceInfo.getSnNum());
        }
        return arrayList;
    }

    @Override
    public void initView() {
        List<String> imgPaths = new ArrayList<>();

        // Arenti builds get a description with one red segment; several cases below replace
        // tv_des, so this only stands for types that leave it alone.
        if(CustomUiManager.isArenti()) {
            setRedTip(AppUtil.dealDot(getString(R.string.add_camera_des1))
                    , AppUtil.dealRedDot(getString(R.string.add_reset_des2)));
        }else {
            tv_des.setText(AppUtil.dealDot(getString(R.string.add_camera_des)));
        }
        // Each case sets the toolbar title and adds one image path, and some also change the texts
        // or hide the indicator or checkbox; unlisted type ids use the default case.
        switch (deviceTypeID) {
            case 102:
                // With the NVR help flag set, the Next button reads as done, and onViewClicked
                // sends it to the NVR QR-code route instead of the presenter.
                if (presenter.isNvrHelp()) tv_next.setText(getString(R.string.com_done));
                // falls through to the plain camera guide
            case 1://普通摄像头
                setTitle(getString(R.string.add_camera));
                imgPaths.add("res://" + getPackageName() + "/" + R.mipmap.add_device_reset_ipc);
                break;
            case 2:
                // setTips overwrites tv_des with the two red-highlighted light-state phrases;
                // types 103, 105 and 8 use the same text.
                setTips();
                setTitle(getString(R.string.add_camera));
                // Series 27 uses the wired-camera drawable; every other series of type 2 shares
                // the plain IPC image.
                if(localSeriesId == 27){
                    imgPaths.add("res://" + getPackageName() + "/" + R.drawable.add_device_reset_ipc_wired);
                }else {
                    imgPaths.add("res://" + getPackageName() + "/" + R.mipmap.add_device_reset_ipc);
                }
                break;
            case 3://宝宝相机
            case 101:
                setTitle(getString(R.string.add_camera));
                imgPaths.add("res://" + getPackageName() + "/" + R.mipmap.add_device_reset_baby);
                break;
            case 4:
                setTitle(getString(R.string.add_doorbell));
                if(bellTypeID == 2){
                    imgPaths.add("res://" + getPackageName() + "/" + R.mipmap.add_device_reset_bell5c);
                }else {
                    imgPaths.add("res://" + getPackageName() + "/" + R.mipmap.add_device_reset_ipc_2);
                }
                tv_des_title.setText(getString(R.string.add_reset_des_title));
                if(CustomUiManager.isArenti()) {
                    setRedTip(AppUtil.dealDot(getString(R.string.add_reset_des1)), AppUtil.dealRedDot(getString(R.string.add_reset_des2)));
                }else {
                    tv_des.setText(AppUtil.dealDot(getString(R.string.add_reset_des)));
                }
                // Only one image is added here, so the page indicator is hidden; case 15 below
                // shows the same doorbell text with a fixed image.
                indicator.setVisibility(View.GONE);
                break;
            case 15:
                setTitle(getString(R.string.add_doorbell));
                imgPaths.add("res://" + getPackageName() + "/" + R.mipmap.add_device_reset_ipc_2);
                tv_des_title.setText(getString(R.string.add_reset_des_title));
                if(CustomUiManager.isArenti()) {
                    setRedTip(AppUtil.dealDot(getString(R.string.add_reset_des1)), AppUtil.dealRedDot(getString(R.string.add_reset_des2)));
                }else {
                    tv_des.setText(AppUtil.dealDot(getString(R.string.add_reset_des)));
                }
                indicator.setVisibility(View.GONE);
                break;
            case 5:
                setTitle(getString(R.string.add_battery_camera_add));
                imgPaths.add("res://" + getPackageName() + "/" + R.mipmap.add_device_reset_battery_camera);
                tv_des_title.setText(getString(R.string.add_reset_des_title));
                indicator.setVisibility(View.GONE);
                break;
            case 103:
                setTips();
                setTitle(getString(R.string.add_camera));
                if(localSeriesId == 28){
                    imgPaths.add("res://" + getPackageName() + "/" + R.drawable.add_device_reset_pet_camera2);
                } else if(localSeriesId == 35){
                    imgPaths.add("res://" + getPackageName() + "/" + R.drawable.add_device_reset_pet_laser);
                    // Series 35 clears the background of the video view's parent so the laser
                    // image is shown without the frame.
                    View parent = (View) vv_sketch.getParent();
                    parent.setBackground(null);
                } else{
                    imgPaths.add("res://" + getPackageName() + "/" +  R.mipmap.add_device_reset_pet_camera);
                }

                indicator.setVisibility(View.GONE);
                break;
            case 12:
                setTitle(getString(R.string.device_add_jing4));
                imgPaths.add("res://" + getPackageName() + "/" + R.mipmap.add_device_reset_jingle4);
                tv_des.setText( AppUtil.dealDot(getString(R.string.add_reset_click_des3)));
                break;
            case 13:
                setTitle(getString(R.string.device_add_jing4));
                imgPaths.add("res://" + getPackageName() + "/" + R.mipmap.add_device_reset_jingle5);
                tv_des.setText(AppUtil.dealDot(getString(R.string.add_reset_click_des3)));
                break;
            case 105: //灯泡摄像头
                setTips();
                setTitle(getString(R.string.add_camera));
                imgPaths.add("res://" + getPackageName() + "/" + R.drawable.add_device_reset_bulb_camera);
                indicator.setVisibility(View.GONE);
                break;
            case 104: //有线poe机
                setTitle(getString(R.string.add_camera));
                imgPaths.add("res://" + getPackageName() + "/" + R.mipmap.add_wire_poe_status);
                // The blue-light confirmation is the only instruction, so the description and the
                // confirm checkbox are both hidden.
                tv_des_title.setText(getString(R.string.com_blue_light_flashing_sure));
                tv_des.setVisibility(View.GONE);
                cb_confirm.setVisibility(View.GONE);
                break;
            case 9:
                setTitle(getString(R.string.add_chime_pro));
                imgPaths.add("res://" + getPackageName() + "/" + R.mipmap.add_device_reset_chime);
                break;
            case 7://4G摄像头
            case 18://4G摄像头
                setTitle(getString(R.string.add_4G_camera));
                // 4G guide: plug type 1 picks the power-plug images; reset status 2 shows the
                // reset image and text, any other status the power-on one. For example, plug type
                // 0, status 0 and IGNORE_SIM false give add_wake_4g_camera with three bullets:
                // tip1, tip2 and tip6.
                if(!isShow4GDialog){
                    if(presenter.bundle.getInt("DEV_TYPE_PLUG_TYPE", 0) == 1){
                        if(presenter.getAdd4GResetStatus() == 2) {
                            imgPaths.add("res://" + getPackageName() + "/" + R.mipmap.add_reset_4g_camera_power_plug);
                            tv_des_title.setText(getString(R.string.add_reset_des_title));
                            // Formatting with an empty string fills the placeholder with nothing,
                            // so the reset sentence is shown without an inserted value.
                            String des = String.format(getString(R.string.add_reset_click_des3_1), "");
                            tv_des.setText(des + "\n•" + " " + getString(R.string.com_add_4g_device_tip6));
                        }else {
                            imgPaths.add("res://" + getPackageName() + "/" + R.drawable.add_wake_4g_camera_power_plug);
                            tv_des_title.setText(getString(R.string.add_power_on_des_title));
                            // With IGNORE_SIM set, the SIM tip (tip2) is left out of the bullet
                            // list.
                            if(presenter.bundle.getBoolean("IGNORE_SIM", false)){
                                tv_des.setText("•" + " " + getString(R.string.com_add_4g_device_tip6));
                            }else {
                                tv_des.setText("•" + " " + getString(R.string.com_add_4g_device_tip2)+ "\n•" + " " + getString(R.string.com_add_4g_device_tip6));
                            }
                        }

                    }else {
                        if(presenter.getAdd4GResetStatus() == 2) {
                            imgPaths.add("res://" + getPackageName() + "/" + R.mipmap.add_reset_4g_camera);
                            tv_des_title.setText(getString(R.string.add_reset_des_title));
                            String des = String.format(getString(R.string.add_reset_click_des3_1), "");
                            tv_des.setText(des + "\n•" + " " + getString(R.string.com_add_4g_device_tip6));
                        }else {
                            imgPaths.add("res://" + getPackageName() + "/" + R.mipmap.add_wake_4g_camera);
                            tv_des_title.setText(getString(R.string.com_add_4g_power_on_title));
                            if(presenter.bundle.getBoolean("IGNORE_SIM", false)){
                                tv_des.setText("•" + " " + getString(R.string.com_add_4g_device_tip1) + "\n•" + " " + getString(R.string.com_add_4g_device_tip6));
                            }else {
                                tv_des.setText("•" + " " + getString(R.string.com_add_4g_device_tip1) + "\n•" + " " + getString(R.string.com_add_4g_device_tip2) + "\n•" + " " + getString(R.string.com_add_4g_device_tip6));
                            }
                        }

                    }
                    // Except for distribution type 6 or reset status 1, the user must tick the
                    // blue-flash checkbox before Next is enabled; the checkbox listener set at the
                    // end of initView re-enables it.
                    if(presenter.distributionType != Distribution.NO_CONFIG && presenter.getAdd4GResetStatus() != 1) {
                        ll_problem.setVisibility(View.VISIBLE);
                        tv_problem.getPaint().setFlags(Paint.UNDERLINE_TEXT_FLAG);
                        tv_problem.getPaint().setAntiAlias(true);
                        cb_confirm.setVisibility(View.VISIBLE);
                        cb_confirm.setText(getString(R.string.add_device_blue_flash));
                        tv_next.setEnabled(false);
                        tv_problem.setOnClickListener(new View.OnClickListener() {
                            @Override
                            public void onClick(View view) {
                                // The underlined problem link opens the SIM-type help screen with
                                // the presenter's bundle.
                                intoNextStep(Camera4GHelpSelectSimTypeActivity.class, presenter.bundle, 35);
                            }
                        });
                    }
                }else {
                    // Dialog variant: the same image choice by plug type, but with unbulleted
                    // lines and tip4 in place of tip6; the problem link is not set up here.
                    if(presenter.bundle.getInt("DEV_TYPE_PLUG_TYPE", 0) == 1){
                        imgPaths.add("res://" + getPackageName() + "/" + R.drawable.add_wake_4g_camera_power_plug);
                        tv_des_title.setText(getString(R.string.add_power_on_des_title));
                        if(presenter.bundle.getBoolean("IGNORE_SIM", false)) {
                            tv_des.setText(getString(R.string.com_add_4g_device_tip4));
                        }else {
                            tv_des.setText(getString(R.string.com_add_4g_device_tip2) + "\n" + getString(R.string.com_add_4g_device_tip4));
                        }
                    }else {
                        imgPaths.add("res://" + getPackageName() + "/" + R.mipmap.add_wake_4g_camera);
                        tv_des_title.setText(getString(R.string.com_add_4g_power_on_title));
                        if(presenter.bundle.getBoolean("IGNORE_SIM", false)) {
                            tv_des.setText(getString(R.string.com_add_4g_device_tip1) + "\n" + getString(R.string.com_add_4g_device_tip4));
                        }else {
                            tv_des.setText( getString(R.string.com_add_4g_device_tip1) + "\n" + getString(R.string.com_add_4g_device_tip2) + "\n"  + getString(R.string.com_add_4g_device_tip4));
                        }
                    }
                }
                break;
            // Base station (17) and NVR (11) show only an indicator-status title, with no
            // description or checkbox.
            case 17:
                setTitle(getString(R.string.add_base_neutral));
                imgPaths.add("res://" + getPackageName() + "/" + R.mipmap.add_base_status);
                tv_des_title.setText(getString(R.string.add_nvr_step_indicator));
                tv_des.setVisibility(View.GONE);
                cb_confirm.setVisibility(View.GONE);
                break;
            case 11:
                setTitle(getString(R.string.add_nvr_neutral));
                imgPaths.add("res://" + getPackageName() + "/" + R.mipmap.add_new_nvr_status);
                tv_des_title.setText(getString(R.string.add_nvr_step_indicator));
                tv_des.setVisibility(View.GONE);
                cb_confirm.setVisibility(View.GONE);
                break;
            case 8:
                setTitle(getString(R.string.add_flight_camera));
                imgPaths.add("res://" + getPackageName() + "/" + R.mipmap.add_device_reset_flight_camera);
                tv_des_title.setText(getString(R.string.add_reset_des_title));
                setTips();
                indicator.setVisibility(View.GONE);
                break;
            default:
                setTitle(getString(R.string.add_camera));
                imgPaths.add("res://" + getPackageName() + "/" + R.mipmap.add_device_reset_ipc_1);
                indicator.setVisibility(View.GONE);
                break;
        }

        // For Fenrofen accounts outside China, images from the server take the place of the local
        // guide image when the stored device record provides one.
        if(CustomUiManager.isFenrofen() && !FenrofenUser.getInstance().isChinaAccount()) {

            View parent = (View) vv_sketch.getParent();
            parent.setBackground(null);
            // The device record is kept as JSON under this MMKV key; the null checks below leave
            // the local image in place when no record was parsed.
            Devices devices = GsonUtil.fromJson(MMKVUtil.getData("ADD_DEVICE_TO_SERVER_CURRENT_DEVICE"), Devices.class);

            // For 4G cameras the wake-up image wins over the reset image; other types use the
            // reset image. When both are empty the bundled image stays.
            if(devices != null && DeviceType.is4GCamera(presenter.getDeviceTypeID())) {
                if (!TextUtils.isEmpty(devices.getWakeUpImage())) {
                    imgPaths.clear();
                    imgPaths.add(Constant.imgPreview + devices.getWakeUpImage());
                } else if(!TextUtils.isEmpty(devices.getResetImage())) {
                    imgPaths.clear();
                    imgPaths.add(Constant.imgPreview + devices.getResetImage());
                }
            } else if(devices != null && !TextUtils.isEmpty(devices.getResetImage())){
                imgPaths.clear();
                imgPaths.add(Constant.imgPreview + devices.getResetImage());
            }
        }
        adapter = new ImageGuideAdapter(this, imgPaths);
        viewPager.setAdapter(adapter);
        // The indicator is attached only when there is more than one page.
        if (imgPaths.size() > 1) {
            indicator.setViewPager(viewPager);
        }
        viewPager.addOnPageChangeListener(new ViewPager.OnPageChangeListener() {
            @Override
            public void onPageSelected(int position) {
                // Page 0 shows add_reset_des_1, or add_reset_des_2 for doorbell type 4; every
                // later page shows add_reset_des_2.
                if (position == 0) {
                    if(deviceTypeID == 4){
                        tv_des_title.setText(getString(R.string.add_reset_des_title));
                        tv_des.setText(AppUtil.dealDot(getString(R.string.add_reset_des_2)));
                    }else {
                        tv_des_title.setText(getString(R.string.add_reset_des_title));
                        tv_des.setText(AppUtil.dealDot(getString(R.string.add_reset_des_1)));
                    }
                } else {
                    tv_des_title.setText(getString(R.string.add_reset_des_title));
                    tv_des.setText(AppUtil.dealDot(getString(R.string.add_reset_des_2)));
                }
            }

            @Override
            public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {

            }


            @Override
            public void onPageScrollStateChanged(int state) {

            }
        });
        if (1 == imgPaths.size() && !TextUtils.isEmpty(imgPaths.get(0)) && !imgPaths.get(0).startsWith("res://") &&
                imgPaths.get(0).endsWith(".mp4")) {
            viewPager.setVisibility(View.GONE);
            vv_sketch.show(imgPaths.get(0));
        }
        // Keeps Next enabled exactly while the confirm box is ticked.
        cb_confirm.setOnCheckedChangeListener((compoundButton, b) -> {
            if (b) {
                tv_next.setEnabled(true);
            } else {
                tv_next.setEnabled(false);
            }
        });
    }

    /**
     * Inserts the two red-dotted light phrases into the template, then colours each one red from
     * the first index where it occurs. For example, a phrase found at index 12 with length 9 is
     * coloured over 12 to 21; EXCLUSIVE_INCLUSIVE also colours text inserted at the span's end.
     */
    private void setTips() {
        int[] indexes = new int[2];
        String red_light_flashing_sure = AppUtil.dealRedDot(getString(R.string.com_red_light_flashing_sure));
        String red_light_flashing = AppUtil.dealRedDot(getString(R.string.com_red_light_flashing));
        String tips_content = String.format(AppUtil.dealDot(getString(R.string.add_search_smart_plug_two_tips)), red_light_flashing_sure, red_light_flashing);
        indexes[0] = tips_content.indexOf(red_light_flashing_sure);
        indexes[1] = tips_content.indexOf(red_light_flashing);
        SpannableStringBuilder builderSpan = new SpannableStringBuilder(tips_content);
        builderSpan.setSpan(new ForegroundColorSpan(getResources().getColor(R.color.text_red)), indexes[0], indexes[0] + red_light_flashing_sure.length(), Spanned.SPAN_EXCLUSIVE_INCLUSIVE);
        builderSpan.setSpan(new ForegroundColorSpan(getResources().getColor(R.color.text_red)), indexes[1], indexes[1] + red_light_flashing.length(), Spanned.SPAN_EXCLUSIVE_INCLUSIVE);
        tv_des.setText(builderSpan);
    }
    /**
     * The template takes one %s, filled with red_text. Colour is applied only when the red text is
     * found after the first character: at index 0 or when absent (-1), the text is shown without
     * colour.
     */
    private void setRedTip(String string, String red_text){
        String strings = String.format(string, red_text);
        int index = strings.indexOf(red_text);
        SpannableStringBuilder builderSpan = new SpannableStringBuilder(strings);
        if (index > 0) {
            builderSpan.setSpan(new ForegroundColorSpan(getResources().getColor(R.color.text_red)), index, index + red_text.length(), Spanned.SPAN_EXCLUSIVE_INCLUSIVE);
        }
        tv_des.setText(builderSpan);
    }
    /**
     * From Android Q both fine and coarse location must be granted, while below Q coarse alone is
     * enough; if that is missing, an explanation dialog comes before the system request.
     */
    private void handleLocationPermission() {
        boolean isGranted = false;
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.Q) {
            isGranted = rxPermissions.isGranted(Manifest.permission.ACCESS_FINE_LOCATION) && rxPermissions.isGranted(Manifest.permission.ACCESS_COARSE_LOCATION);
        } else {
            isGranted = rxPermissions.isGranted(Manifest.permission.ACCESS_COARSE_LOCATION);
        }
        if (!isGranted) {
            showLocationPermissionDesc();
        } else {
            permissionGranted();
        }
    }

    private void requestLocationPermission() {
        // Asks for fine and coarse location together and routes the result to this activity's own
        // grant and denial handlers.
        requestPermission(new PermissionCallBack() {
            @Override
            public void permissionGranted() {
                ResetDeviceActivity.this.permissionGranted();
            }

            @Override
            public void permissionDenied() {
                ResetDeviceActivity.this.permissionDenied();
            }
        }, Manifest.permission.ACCESS_FINE_LOCATION,Manifest.permission.ACCESS_COARSE_LOCATION);
    }

    private void showLocationPermissionDesc() {
        CommonUtils.showDialog(ResetDeviceActivity.this, getString(R.string.com_need_location_permission), new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialogInterface, int i) {
                // The explanation is dismissed first, and only then is the system permission
                // prompt shown.
                dialogInterface.dismiss();
                requestLocationPermission();
            }
        }, false);
    }


    protected void permissionGranted() {

    }

    @Override
    protected void permissionDenied() {
        // On denial the user must either open the settings page or leave this screen.
        showLocationPermissionDialog();
    }

    private void showLocationPermissionDialog() {
        AlertDialog.Builder builder = new AlertDialog.Builder(this);
        builder.setTitle(getString(R.string.alert_tips));
        builder.setMessage(getString(R.string.alert_guide_grant_permissions));
        builder.setNegativeButton(getString(R.string.com_cancel),(dialog,which)->{
            finish();
        });
        builder.setPositiveButton(getString(R.string.com_ok),(dialog,which)->{
            startAppSettings();
        });
        // Not cancelable, so the dialog can only close through one of its two buttons, and both
        // leave this screen or the app.
        builder.setCancelable(false);
        builder.show();
    }

    private void startAppSettings() {
        Intent intent = new Intent(Settings.ACTION_APPLICATION_DETAILS_SETTINGS);
        // The package URI opens the system details page for this app, where permissions can be
        // granted by hand.
        intent.setData(Uri.parse("package:" + getPackageName()));
        startActivity(intent);
        finish();
    }


    @Override
    protected void onStart() {
        super.onStart();
        // Fires on every onStart, including when the user comes back from a later step.
        EventRecorder.recordEnterResetDevice();
    }

    @Override
    protected void onResume() {
        super.onResume();
        if(CustomUiManager.getAddDeviceVoice(this)==1) {
            // Refreshes the sound icon; together with releasePool in onPause, sound resources are
            // held only while the screen is in the foreground.
            presenter.initSoundIcon();
        }
        // Paired with unRegisterWifi in onStop, so the presenter listens for Wi-Fi changes only
        // while the screen is visible.
        presenter.registerWifi();
    }

    @Override
    protected void onPause() {
        super.onPause();
        if(CustomUiManager.getAddDeviceVoice(this)==1) {
            presenter.releasePool();
        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);

        // getInt returns 0 when the key is absent; only an explicit back_home of 3 skips both the
        // AP polling and the result forwarding below.
        if (data != null && data.getExtras() != null && data.getExtras().getInt("back_home") == 3)
            return;


        // Request 0 starts AP polling: apTime resets to 5, and the timer first fires after 1 s,
        // then every 1 s. Tick 1 leaves apTime at 4 and the handler tries the AP; by tick 5 apTime
        // is 0, so the handler stops and calls getWifiList.
        if (requestCode == 0) {
            showLoading();
            // A timer still polling from an earlier request-0 result is stopped first.
            if (timer != null) timer.cancel();
            timer = new Timer();
            if (apConnectManager == null) {
                apConnectManager = new ApConnectManager(this);
            }
            this.apTime = 5;
            timer.schedule(new TimerTask() {
                @Override
                public void run() {
                    // apTime is decremented on the Timer's thread, and the handler's check of it
                    // runs on the thread that owns mEventHandle.
                    apTime--;
                    mEventHandle.sendEmptyMessage(SET_WIFI_ACTIVITY_RESULT);
                }
            }, 1000L, 1000L);
            return;
        }
        if (requestCode == 61) {
            // A finished Wi-Fi configuration step is passed up and this screen closes.
            if (resultCode == Activity.RESULT_OK) {
                setResult(Activity.RESULT_OK, data);
                finish();
            }
        } else if (resultCode == Activity.RESULT_OK) {
            setResult(Activity.RESULT_OK, data);
            finish();
        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Stops AP polling that is still running when the screen goes away.
        if (timer != null) timer.cancel();
    }

    /**
     * The annotation uses R2 ids while the comparisons below use R ids, which are expected to
     * carry the same values.
     */
    @OnClick({R2.id.tv_next, R2.id.iv_play_sound, R2.id.iv_back})
    public void onViewClicked(View view) {
        int id = view.getId();
        if (id == R.id.tv_next) {
            // NVR help leaves the add flow for the QR-code route; otherwise isInsertReticle
            // chooses between the presenter's next-step logic and the chime AP connection screen.
            if (presenter.isNvrHelp()) {
                ARouterUtil.goActivity("/module_device/nvr/qrcode");
            }else {
                if(!presenter.isInsertReticle){
                    presenter.clickNext();
                }else {
                    intoNextStep(ChimeApConnectActivity.class, presenter.bundle, 60);
                }
            }

        }else if(id == R.id.iv_play_sound){
            if(CustomUiManager.getAddDeviceVoice(this)==1) {
                presenter.clickSoundIcon();
            }
        }else if(id == R.id.iv_back){
            finish();
        }
    }

    @Override
    public void showToast(String message) {
        // Presenter errors come through here, so each toast also ends any loading indicator.
        super.showToast(message);
        dismissLoading();
    }

    @Override
    public void switchSoundIcon(boolean isOpen) {
        if(isOpen){
            iv_play_sound.setImageResource(R.mipmap.sound_img_on);
        }else {
            iv_play_sound.setImageResource(R.mipmap.sound_img_off);
        }
    }

    @Override
    public void goRouterWiFiActivity(Bundle bundle) {
        intoNextStep(RouterWiFiActivity.class, bundle, 60);
    }

    @Override
    public void goConfigWifiActivity(Bundle bundle) {
        intoNextStep(ConfigWifiActivity.class, bundle, 61);
    }

    @Override
    public void goDeviceOperationActivity(Bundle bundle) {
       // 4G cameras take their own route; every other type goes to the device operation screen
       // with 57.
       if(DeviceType.is4GCamera(deviceTypeID)){
           // The light-status dialog comes first only when isShow4GDialog is set and the
           // distribution type is not 6.
           if(isShow4GDialog && presenter.distributionType != Distribution.NO_CONFIG){
               show4GLightStatusDialog(bundle);
           }else {
               to4GNext(bundle);
           }
       }else {
           intoNextStep(DeviceOperationActivity.class, bundle, 57);
       }

    }

    @Override
    public void goChimeScanCodeActivity(Bundle bundle) {
        intoNextStep(ScanAddDeviceActivity.class, bundle, 35);
    }

    @Override
    public void goConnectDeviceActivity(Bundle bundle) {
        // Distribution type 5 goes to ConnectDeviceActivity with 93; every other type goes to the
        // smart Wi-Fi screen with 35.
        if (presenter.distributionType == Distribution.CABLE) {
            intoNextStep(ConnectDeviceActivity.class, bundle, 93);
        } else {
            intoNextStep(SmartWiFiActivity.class, bundle, 35);
        }
    }

    @Override
    public void goScanBtDeviceActivity(Bundle bundle) {
        intoNextStep(BleSearchDeviceActivity.class, bundle, 94);
    }

    @Override
    public void goSmartWiFiActivity(Bundle bundle) {
        intoNextStep(SmartWiFiActivity.class, bundle, 35);
    }

    @Override
    public void goResetActivity(Bundle bundle) {
        // Opens another instance of this same screen with the presenter's new bundle through
        // intoNextStepStandard, not intoNextStep.
        intoNextStepStandard(ResetDeviceActivity.class, bundle, 35);
    }

    @Override
    public void onStop() {
        super.onStop();
        presenter.unRegisterWifi();
    }
    /**
     * Bottom sheet asking which light the 4G camera shows: tapping the top area only closes it,
     * red or red-and-blue opens the SIM help screen, and blue continues with to4GNext. Each option
     * closes the sheet after starting the next screen.
     */
    public void show4GLightStatusDialog(final Bundle bundle){
        View selectLightStatusDialogRoot = LayoutInflater.from(this).inflate(R.layout.dialog_4g_add_device_select_red_blue_light, null);
        ButtomFullDialogView selectlightStatusDialogView = new ButtomFullDialogView(this,selectLightStatusDialogRoot,false);
        RelativeLayout rl_top = selectLightStatusDialogRoot.findViewById(R.id.rl_top);
        LinearLayout rl_red_blue = selectLightStatusDialogRoot.findViewById(R.id.rl_red_blue);
        LinearLayout rl_blue = selectLightStatusDialogRoot.findViewById(R.id.rl_blue);
        LinearLayout rl_red = selectLightStatusDialogRoot.findViewById(R.id.rl_red);
        rl_top.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                selectlightStatusDialogView.dismiss();
            }
        });
        rl_red.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                intoNextStep(Camera4GHelpSelectSimTypeActivity.class, bundle, 35);
                selectlightStatusDialogView.dismiss();
            }
        });
        rl_red_blue.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                intoNextStep(Camera4GHelpSelectSimTypeActivity.class, bundle, 35);
                selectlightStatusDialogView.dismiss();
            }
        });
        rl_blue.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                to4GNext(bundle);
                selectlightStatusDialogView.dismiss();
            }
        });
        selectlightStatusDialogView.show();

    }
    private void to4GNext(Bundle bundle){
        // Distribution types 8 and 6 continue to the smart Wi-Fi screen and the rest to the device
        // operation screen, both with 35.
        if (presenter.distributionType == Distribution.SMART
                || presenter.distributionType == Distribution.NO_CONFIG) {
            intoNextStep(SmartWiFiActivity.class, bundle, 35);
        } else {
            intoNextStep(DeviceOperationActivity.class, bundle, 35);
        }
    }

    @Override
    public void goAp(Bundle data) {
        intoNextStep(NoSenseApConnectActivity.class, data, 35);
    }

    /**
     * Message codes for mEventHandle; they only need to differ from each other.
     */
    private final int GET_TOKEN_SUCCESS = 4097;
    private final int GET_TOKEN_FAIL = 4098;
    private final int SET_WIFI_SUCCESS = 4099;
    private final int SET_WIFI_FAIL = 4100;
    private final int SET_WIFI_ACTIVITY_RESULT = 4112;


    /**
     * Number of one-second polling ticks left; it is reset to 5 for each request-0 result and set
     * to 0 as soon as the AP is joined, so later ticks take the stop branch.
     */
    private int apTime = 5;

    /**
     * On success the token is saved before GET_TOKEN_SUCCESS is posted, because the handler then
     * starts the AP connection, which runs after the token is stored.
     */
    private void getToken() {
        showLoading();
        FenrofenUser.getInstance().getToken(new IGetTokenCallback() {
            @Override
            public void onSuccess(String token, int expireTime, int createTime) {
                Preference.getPreference().setToken(token);
                mEventHandle.sendEmptyMessage(GET_TOKEN_SUCCESS);
            }

            @Override
            public void onError(int errorcode, String message) {
                mEventHandle.sendEmptyMessage(GET_TOKEN_FAIL);
                showToast(message);
            }
        });
    }
    private void setConnectAp() {
        // Both outcomes go through the handler with the listener's string in msg.obj: a non-empty
        // success string leads to the Wi-Fi list, and a failure of "-1" shows the no-AP dialog.
        apConnectManager.startConnectAp(apConnectManager.getApName(getScanCodeDeviceStatus), new FenrofenDeviceListener() {
            @Override
            public void onSuccess(String s) {
                Message message = Message.obtain();
                message.what = SET_WIFI_SUCCESS;
                message.obj = s;
                mEventHandle.sendMessage(message);
            }

            @Override
            public void onFailed(String s) {
                Message message = Message.obtain();
                message.what = SET_WIFI_FAIL;
                message.obj = s;
                mEventHandle.sendMessage(message);
                Logger.i("tag", "--->ap---10----" + s);
            }
        });
    }

    public Handler mEventHandle = new Handler(new Handler.Callback() {
        @Override
        public boolean handleMessage(Message msg) {
            // Once the view is closed, messages still queued from the timer or callbacks are
            // dropped without any UI work.
            if (isViewClose()) {
                return false;
            }
            switch (msg.what) {
                case SET_WIFI_ACTIVITY_RESULT://获取wifi
                    // While ticks remain, each tick tries to join the AP and stops early on
                    // success; when apTime reaches 0, getWifiList runs anyway and shows the no-AP
                    // dialog if the AP is still not joined.
                    if (apTime > 0) {

                        boolean isConnectAp = apConnectManager.setApConnect(apConnectManager.getApName(getScanCodeDeviceStatus));
                        if (isConnectAp) {
                            apTime = 0;
                            dismissLoading();
                            getWifiList();
                            timer.cancel();
                        }

                    } else {
                        dismissLoading();
                        getWifiList();
                        timer.cancel();
                    }
                    break;
                case GET_TOKEN_SUCCESS:
                    dismissLoading();
                    setConnectAp();

                    break;
                case GET_TOKEN_FAIL:
                    dismissLoading();

                    break;
                case SET_WIFI_SUCCESS://进入配网
                    dismissLoading();
                    String s = (String) msg.obj;

                    // A success that arrives after an earlier "-1" failure removes the stale no-AP
                    // dialog.
                    if (noApDialog != null) {
                        if (noApDialog.isShowing()) noApDialog.dismiss();
                    }
                    if (!TextUtils.isEmpty(s)) {
                        getWifiList();
                    }

                    break;
                case SET_WIFI_FAIL:
                    dismissLoading();
                    String state = (String) msg.obj;
                    // Only the "-1" failure state opens the no-AP dialog; any other failure just
                    // clears the loading indicator.
                    if (!TextUtils.isEmpty(state) && state.equals("-1")) {
                        showNoApDialog();
                    }
                    break;

            }
            return false;
        }
    });

    private void showNoApDialog() {
        // Returns early while a dialog is already showing, so repeated failures or ticks do not
        // stack copies.
        if (noApDialog != null) {
            if (noApDialog.isShowing()) return;
        }
        noApDialog = CommonUtils.showDlg(this, getString(R.string.alert_tips), getString(R.string.com_no_get_connect_ap), getString(R.string.com_change_other_ways), (dialog, which) -> {
            dialog.dismiss();
            // The alternate-method button derives a new distribution type from the scanned UUID,
            // writes it to both the presenter and its bundle, then reruns clickNext so the
            // presenter routes with that type.
            int distributionType = Distribution.dealUUiDistribution(presenter.bundle.getString("SCAN_CODE_UUID", ""), Distribution.QR_CODE);
            presenter.distributionType = distributionType;
            presenter.bundle.putInt(ResetDevicePresenter.DISTRIBUTION_TYPE, distributionType);
            presenter.clickNext();
        }, getString(R.string.com_cancel), (dialog, which) -> {
            dialog.dismiss();
        }, true);
    }

    @Override
    public void show4GResetDialog(Bundle bundle) {
        // Has only an OK button that closes the dialog; the user stays on this screen.
        CommonUtils.showDlg(this, getString(R.string.alert_tips), getString(R.string.com_devcie_not_reset_tip), getString(R.string.com_ok), (dialogInterface, i) -> {
            dialogInterface.dismiss();
        }, null, null, true);
    }

    private void getWifiList() {
        // Does nothing until onActivityResult has created the manager for request 0.
        if (apConnectManager == null) {
            return;
        }
        boolean isConnectAp = apConnectManager.setApConnect(apConnectManager.getApName(getScanCodeDeviceStatus));
        // A joined AP opens the Wi-Fi list screen with the presenter's bundle; otherwise the no-AP
        // dialog offers another setup method.
        if (isConnectAp) {
            intoNextStep(NewApWifiListActivity.class, presenter.bundle, 35);
        } else {
            showNoApDialog();
        }

    }
}

/*
 * Drives a device-adding guide screen. Once Dagger injects the presenter, the presenter is seeded
 * from the launch extras, Bluetooth support is initialised and Bluetooth
 * permissions are requested. Only after permission is granted are the device type ids read from
 * the presenter and the guide image, texts and buttons set up, with type 16 getting a
 * Bluetooth-oriented layout. The presenter chooses the next step and calls back through the go*
 * methods, each of which starts a screen with a request code whose result is handled in
 * onActivityResult.
 */
package com.elvifen.module_add_device.view;

import android.Manifest;
import android.bluetooth.BluetoothAdapter;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.IntentFilter;
import android.os.Build;
import android.os.Bundle;
import android.view.View;
import android.widget.CheckBox;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.viewpager.widget.ViewPager;

import butterknife.BindView;
import butterknife.OnClick;

import com.elvifen.module_add_device.R;
import com.elvifen.module_add_device.R2;
import com.elvifen.module_add_device.adapter.ImageGuideAdapter;
import com.elvifen.module_add_device.contract.ResetDeviceContract;
import com.elvifen.module_add_device.di.components.DaggerResetDevHuntComponent;
import com.elvifen.module_add_device.di.modules.ResetDevHuntModule;
import com.elvifen.module_add_device.presenter.ResetDevicePresenter;
import com.elvifen.module_add_device.view.chime.ChimeScanCodeActivity;
import com.fenrofen.base.base.activity.BaseActivity;
import com.fenrofen.base.common.PermissionCallBack;
import com.fenrofen.base.statistic.EventRecorder;
import com.fenrofen.base.util.CommonUtils;
import com.fenrofen.base.util.CustomUiManager;
import com.fenrofen.sdk.ble.DeviceNetConfigBle;
import com.fenrofen.sdk.utils.Logger;

import java.util.ArrayList;
import java.util.List;

import javax.inject.Inject;

import me.relex.circleindicator.CircleIndicator;

public class ResetDevHuntActivity extends BaseActivity implements ResetDeviceContract.View {

    /**
     * Receiver for adapter state broadcasts, created and registered in listenBluetoothState.
     */
    private BlueToothStateReceiver blueToothStateReceiver;
    /**
     * Null until the Dagger inject call in onCreate returns, so every presenter call depends on
     * that step having run first.
     */
    @Inject
    ResetDevicePresenter presenter;
    @BindView(R2.id.indicator)
    CircleIndicator indicator;
    @BindView(R2.id.viewPager)
    ViewPager viewPager;
    @BindView(R2.id.iv_play_sound)
    ImageView iv_play_sound;
    @BindView(R2.id.cb_confirm)
    CheckBox cb_confirm;
    @BindView(R2.id.tv_des)
    TextView tv_des;
    @BindView(R2.id.tv_des_title)
    TextView tv_des_title;
    @BindView(R2.id.tv_next)
    TextView tv_next;
    @BindView(R2.id.tv_help)
    TextView tv_help;


    /**
     * Built over the guide image list each time initView runs.
     */
    private ImageGuideAdapter adapter;
    /**
     * Both ids are copied from the presenter in initData and stay 0 until permission is granted,
     * because initData runs only from permissionBTGranted.
     */
    private int bellTypeID;
    private int deviceTypeID;
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_reset_dev_hunt);
        setToolBarColorWhite();
        // Must come before presenter.initData, since the injected presenter field is still null
        // until inject(this) returns.
        DaggerResetDevHuntComponent.builder()
                .resetDevHuntModule(new ResetDevHuntModule(this))
                .build()
                .inject(this);
        // The intent extras are read even when the activity is recreated, since no saved state
        // holds the device data.
        presenter.initData(this,getIntent().getExtras());
        // Initialised before checkPermission because the grant callback reaches
        // DeviceNetConfigBle.bleEnable through dealLogic.
        DeviceNetConfigBle.init(getApplication());
        checkPermission();
    }

    /**
     * Registers blueToothStateReceiver for ACTION_STATE_CHANGED so that adapter on/off transitions
     * reach its onReceive.
     */
    private void listenBluetoothState(){
        blueToothStateReceiver = new BlueToothStateReceiver();
        IntentFilter intentFilter = new IntentFilter();
        intentFilter.addAction(BluetoothAdapter.ACTION_STATE_CHANGED);
        registerReceiver(blueToothStateReceiver,intentFilter);
    }

    private void checkPermission(){
        String[] permission;
        // Android 12 (Build.VERSION_CODES.S) and later use the runtime BLUETOOTH_CONNECT and
        // BLUETOOTH_SCAN permissions. Earlier releases ask for BLUETOOTH plus fine location, which
        // those releases need for Bluetooth scanning.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.S) {
            permission = new String[] {Manifest.permission.BLUETOOTH_CONNECT, Manifest.permission.BLUETOOTH_SCAN};
        } else {
            permission = new String[] {Manifest.permission.BLUETOOTH, Manifest.permission.ACCESS_FINE_LOCATION};
        }

        requestPermission(new PermissionCallBack() {
            @Override
            public void permissionGranted() {
                // The enable-Bluetooth prompt is raised first. Then initData must run before
                // initView, because initView branches on deviceTypeID.
                dealLogic();
                permissionBTGranted();
            }

            @Override
            public void permissionDenied() {
                // On denial both dialog buttons only dismiss it, and initView is never reached, so
                // the screen's views keep their layout defaults.
                CommonUtils.showDlg(ResetDevHuntActivity.this, getString(R.string.alert_tips), getString(R.string.tip_no_ble_permission), getString(R.string.com_ok), new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        dialog.dismiss();

                    }
                }, "取消", new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        dialog.dismiss();
                    }
                }, false);
            }
        }, permission);

    }

    /**
     * Starts the system enable-Bluetooth prompt only while the adapter is off. Since it uses
     * startActivity and not a result request, the user's choice is not reported back to this
     * screen.
     */
    private void dealLogic(){
        if(!DeviceNetConfigBle.bleEnable()) {
            Intent open_bt = new Intent(BluetoothAdapter.ACTION_REQUEST_ENABLE);
            startActivity(open_bt);
        }
    }

    protected void permissionBTGranted(){
        initData();
        initView();
    }

    @Override
    public void initData() {
        deviceTypeID = presenter.getDeviceTypeID();
        bellTypeID = presenter.getBellTypeID();
    }

    @Override
    public void initView(){

        // Each branch adds exactly one image, so the size check below fails and the indicator is
        // never attached; it is also hidden in both branches.
        List<String> list = new ArrayList<>();

        // Any type other than 16 gets the camera reset guide. Type 16 swaps in Bluetooth texts,
        // hides the confirm checkbox and shows ivSubmit and tv_help instead.
        if (deviceTypeID != 16) {

            setTitle(getString(R.string.add_camera));
            list.add("res://" + getPackageName() + "/" + R.mipmap.add_device_reset_ipc_1);
            indicator.setVisibility(View.GONE);
        }else{

            setTitle(getString(R.string.device_hunting_camera_add));
            tv_des_title.setText("打开手机蓝牙");
            tv_des.setText("");
            list.add("res://" + getPackageName() + "/" + R.mipmap.img_loading_failed);
            indicator.setVisibility(View.GONE);
            cb_confirm.setVisibility(View.GONE);
            ivSubmit.setVisibility(View.VISIBLE);
            ivSubmit.setImageResource(R.drawable.ic_hunting);
            tv_help.setVisibility(View.VISIBLE);
            ivSubmit.setOnClickListener(v->showToast("跳转狩猎相机H5"));
            // While the adapter is off, tv_help offers the enable-Bluetooth prompt again; once
            // Bluetooth is on, a tap does nothing.
            tv_help.setOnClickListener(v->{
                if(deviceTypeID==16) {
                    if (!DeviceNetConfigBle.bleEnable()) {
                        Intent open_bt = new Intent(BluetoothAdapter.ACTION_REQUEST_ENABLE);
                        startActivity(open_bt);
                    }
                }
            });
        }
        adapter = new ImageGuideAdapter(this, list);
        viewPager.setAdapter(adapter);

        if (list.size() > 1) {
            indicator.setViewPager(viewPager);
        }
        viewPager.addOnPageChangeListener(new ViewPager.OnPageChangeListener() {
            @Override
            public void onPageSelected(int position) {

                // Text depends on the page. Page 0 shows add_reset_des_2 for type 4 and
                // add_reset_des_1 for other types, and any later page shows add_reset_des_2. All
                // pages share the same title.
                if (position == 0) {
                    if (deviceTypeID == 4) {
                        tv_des_title.setText(getString(R.string.add_reset_des_title));
                        tv_des.setText(getString(R.string.add_reset_des_2));
                    }
                    else {
                        tv_des_title.setText(getString(R.string.add_reset_des_title));
                        tv_des.setText(getString(R.string.add_reset_des_1));
                    }
                } else {
                    tv_des_title.setText(getString(R.string.add_reset_des_title));
                    tv_des.setText(getString(R.string.add_reset_des_2));
                }
            }
            @Override
            public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
            }
            @Override
            public void onPageScrollStateChanged(int state) {
            }
        });
        // tv_next is enabled exactly while the checkbox is checked, so the user must confirm
        // before continuing; unchecking disables it again.
        cb_confirm.setOnCheckedChangeListener((buttonView, isChecked) -> {
            if (isChecked) {
                tv_next.setEnabled(true);
            } else {
                tv_next.setEnabled(false);
            }
        });
    }

    @Override
    protected void onStart() {
        super.onStart();
        // Records the event each time the activity starts, including when it comes back into view
        // from a later step.
        EventRecorder.recordEnterResetDevice();
    }

    @Override
    protected void onResume() {
        super.onResume();

        // Sound setup runs only when the add-device voice setting is 1. onPause releases under the
        // same check, so setup and release stay paired.
        if (CustomUiManager.getAddDeviceVoice(this) == 1) {
            presenter.initSoundIcon();
        }
        // Called on every resume and undone in onStop.
        presenter.registerWifi();
    }

    @Override
    protected void onPause() {
        super.onPause();
        if (CustomUiManager.getAddDeviceVoice(this) == 1) {
            presenter.releasePool();
        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // A returned bundle with back_home == 3 stops here, so this screen stays open even when
        // the result is RESULT_OK.
        if (data != null && data.getExtras() != null && data.getExtras().getInt("back_home") == 3) {
            return;
        }
        // For request code 61 and every other code alike, a RESULT_OK is passed back to this
        // activity's caller with the same data and the activity finishes; any other result code
        // leaves it open.
        if (requestCode != 61) {
            if (resultCode == RESULT_OK) {
                setResult(RESULT_OK, data);
                finish();
            }
        } else if (resultCode == RESULT_OK) {
            setResult(RESULT_OK, data);
            finish();
        }
    }

    /**
     * Bound to tv_next, iv_play_sound and iv_back. For device type 16, tv_next asks to enable
     * Bluetooth while the adapter is off and otherwise shows a toast; for any other type the
     * presenter picks the next step. The sound icon toggles the voice guide when it is enabled,
     * and iv_back closes the screen.
     */
    @OnClick({R2.id.tv_next, R2.id.iv_play_sound, R2.id.iv_back})
    public void onViewClicked(View view) {
        int id = view.getId();
        if (id == R.id.tv_next) {
            if(deviceTypeID==16){
                if(!DeviceNetConfigBle.bleEnable()){
                    Intent open_bt = new Intent(BluetoothAdapter.ACTION_REQUEST_ENABLE);
                    startActivity(open_bt);
                }
                else{
                    showToast("跳转");
                }
            }else {
                presenter.clickNext();
            }
        }else if(id == R.id.iv_play_sound){
            if(CustomUiManager.getAddDeviceVoice(this)==1) {
                presenter.clickSoundIcon();
            }
        }else if(id == R.id.iv_back){
            finish();
        }
    }

    /**
     * Every toast also dismisses the loading indicator, so a message shown during loading ends
     * that loading state.
     */
    @Override
    public void showToast(String msg) {
        super.showToast(msg);
        dismissLoading();
    }

    @Override
    public void switchSoundIcon(boolean isPlay) {
        // Contract callback that mirrors the play state: sound_img_on while playing, sound_img_off
        // otherwise.
        if (isPlay)
            iv_play_sound.setImageResource(R.mipmap.sound_img_on);
        else
            iv_play_sound.setImageResource(R.mipmap.sound_img_off);
    }

    /**
     * Each go* method starts the next screen with its own request code (60, 61, 57 or 93), except
     * that the chime scan and smart Wi-Fi screens share 35. Their results arrive in
     * onActivityResult.
     */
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
        intoNextStep(DeviceOperationActivity.class, bundle, 57);
    }

    @Override
    public void goScanBtDeviceActivity(Bundle bundle) {

    }

    @Override
    public void goChimeScanCodeActivity(Bundle bundle) {
        intoNextStep(ChimeScanCodeActivity.class, bundle, 35);
    }

    @Override
    public void goConnectDeviceActivity(Bundle bundle) {
        intoNextStep(ConnectDeviceActivity.class, bundle, 93);
    }

    @Override
    public void goSmartWiFiActivity(Bundle bundle) {
        intoNextStep(SmartWiFiActivity.class, bundle, 35);
    }

    @Override
    public void onStop() {
        super.onStop();
        // Stops the Wi-Fi listening that onResume started.
        presenter.unRegisterWifi();
    }

    /**
     * Logs only the STATE_ON and STATE_OFF transitions; the two turning states fall through with
     * no action.
     */
    private class BlueToothStateReceiver extends BroadcastReceiver{

        @Override
        public void onReceive(Context context, Intent intent) {
            String action = intent.getAction();

            if(BluetoothAdapter.ACTION_STATE_CHANGED.equals(action)){
                // A missing EXTRA_STATE yields 0, which matches none of the cases, so nothing
                // happens.
                int blueState = intent.getIntExtra(BluetoothAdapter.EXTRA_STATE,0);
                switch (blueState){
                    case BluetoothAdapter.STATE_TURNING_ON:
                        break;
                    case BluetoothAdapter.STATE_ON:
                        Logger.i("quanxian","onReceive: onnnnnnnnnnnn");
                        break;
                    case BluetoothAdapter.STATE_TURNING_OFF:
                        break;
                    case BluetoothAdapter.STATE_OFF:
                        Logger.i("quanxian","onReceive: fffffffffffff");
                        break;
                }
            }
        }
    }
}

/*
 * Help screen for a 4G camera that failed to connect, with two variants chosen by the SIM_TYPE
 * extra. The variant decides the title, the visible rows and one help text. Its buttons lead to
 * feedback, to scanning again, or to APN settings, and the last two pass on the incoming extras.
 */
package com.elvifen.module_add_device.view;

import android.os.Bundle;
import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.elvifen.module_add_device.R;
import com.fenrofen.base.base.activity.BaseActivity;
import com.fenrofen.base.entity.add_device.GetScanCodeDeviceStatus;
import com.fenrofen.base.util.ARouterUtil;
import com.fenrofen.base.util.NoDoubleClickUtil;
import com.fenrofen.cloudconfig.ConfigUtils;

public class AddCamera4GHelpActivity extends BaseActivity {
    private TextView mTvScan;
    private TextView mTvFeedback;
    private TextView tv_three_detail;
    private TextView tv_three_detail_two;
    private RelativeLayout mRlApn;
    private RelativeLayout rl_sim_active;

    /**
     * 0 selects the first SIM help variant and any other value selects the second; it is read from
     * the SIM_TYPE extra in initData.
     */
    private int simType = 0;

    /**
     * Intent extras, which are also the payload forwarded to the scan and APN screens.
     */
    private Bundle bundle;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_add_camera_4g_help);
        initView();
    }

    /**
     * Finds the views before calling initData, which uses them straight away.
     */
    @Override
    public void initView() {
        super.initView();
        setTitle(getString(R.string.com_account_move_see));

        mTvScan = findViewById(R.id.tv_scan);
        mTvFeedback = findViewById(R.id.tv_feedback);
        tv_three_detail = findViewById(R.id.tv_three_detail);
        tv_three_detail_two = findViewById(R.id.tv_three_detail_two);
        mRlApn = findViewById(R.id.rl_apn);
        rl_sim_active = findViewById(R.id.rl_sim_active);

        initData();
    }

    @Override
    public void initData() {
        super.initData();
        bundle = getIntent().getExtras();
        if (ConfigUtils.getInstance().isSupportFeedBack(this)) {
            mTvFeedback.setVisibility(View.VISIBLE);
        } else {
            mTvFeedback.setVisibility(View.GONE);
        }
        // A missing SIM_TYPE extra defaults to 0.
        simType = bundle.getInt("SIM_TYPE", 0);
        if (simType == 0) {
            setTitle(getString(R.string.com_select_sim_type_1));
            mRlApn.setVisibility(View.GONE);
            rl_sim_active.setVisibility(View.GONE);
        } else {
            setTitle(getString(R.string.com_select_sim_type_2));
            tv_three_detail.setVisibility(View.GONE);
            mTvScan.setVisibility(View.GONE);
            // Every character 2 in the resource text becomes 1, not only the first.
            tv_three_detail_two.setText(getString(R.string.add_4g_device_bad_detail_three_detail2).replace("2", "1"));
        }

        mTvFeedback.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (!NoDoubleClickUtil.isDoubleClick()) {
                    // A fresh bundle is built for feedback instead of forwarding the incoming
                    // extras.
                    Bundle bundleFeed = new Bundle();
                    bundleFeed.putInt("KEY_CUS_CLOUDTYPE",1);
                    bundleFeed.putString("buildDefault", "Y");
                    // The serial number is added only when SCAN_CODE is 1 and a status object was
                    // passed.
                    if (bundle.getInt("SCAN_CODE",0) == 1) {
                        GetScanCodeDeviceStatus scanDeviceStatus = (GetScanCodeDeviceStatus) bundle.getSerializable("SCAN_DEVICE_STATUS");
                        if (scanDeviceStatus != null) {
                            bundleFeed.putString("snNum", scanDeviceStatus.getSn());
                        }
                    }
                    bundleFeed.putBoolean("isShowRoute", false);
                    bundleFeed.putBoolean("isFail", true);
                    ARouterUtil.goActivity("/app/problem/feedback/activity", bundleFeed);
                }
            }
        });

        mTvScan.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (!NoDoubleClickUtil.isDoubleClick()) {
                    // Writes into the shared bundle field, so the flag stays set for later
                    // forwarding from this screen, including by the APN row.
                    bundle.putBoolean("isNetWorkBad", true);
                    start2Activity(ScanAddDeviceActivity.class, bundle);
                }
            }
        });

        mRlApn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (!NoDoubleClickUtil.isDoubleClick()) {
                    // Forwards the same extras with 36 to intoNextStep, carrying isNetWorkBad if
                    // the scan button was used earlier.
                    intoNextStep(ApnInfoActivity.class, bundle, 36);
                }
            }
        });
    }
}

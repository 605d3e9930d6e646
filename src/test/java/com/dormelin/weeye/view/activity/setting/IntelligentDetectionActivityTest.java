/*
 * Robolectric tests that drive the smart-detection settings screen through its lists and switches
 * and check that each change lands in the shared DeviceParams object. Each test fills params,
 * builds a CameraInfo with capability bits and starts the activity with the camera, a unit type
 * (the asserted titles show 0 as front and 1 as back) and a count of 2. Row clicks need a laid-out
 * RecyclerView, which the row helper forces.
 */
package com.dormelin.weeye.view.activity.setting;

import static com.fenrofen.base.Clicks.click;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.CheckBox;
import android.widget.TextView;

import androidx.appcompat.widget.SwitchCompat;
import androidx.recyclerview.widget.RecyclerView;

import com.dormelin.weeye.R;
import com.fenrofen.sdk.FenrofenUser;
import com.fenrofen.sdk.bean.CameraInfo;
import com.fenrofen.sdk.bean.DeviceParams;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowToast;

@RunWith(RobolectricTestRunner.class)
public class IntelligentDetectionActivityTest {
    /**
     * A new params object per test instance; build hands it to FenrofenUser as the cached device
     * params, so the tests read the screen's writes straight from it.
     */
    private final DeviceParams params = new DeviceParams();

    private ActivityController<IntelligentDetectionActivity> build(CameraInfo camera, int type) {
        FenrofenUser.getInstance().setCachedDeviceParams(params);
        Bundle bundle = new Bundle();
        bundle.putSerializable("cameraInfo", camera);
        bundle.putInt("intelligentDetectionType", type);
        bundle.putInt("intelligentDetectionNum", 2);
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), IntelligentDetectionActivity.class).putExtras(bundle);
        // setup runs create, start and resume so the views are ready; the controller is returned
        // so a test can recreate the activity.
        return Robolectric.buildActivity(IntelligentDetectionActivity.class, intent).setup();
    }

    private IntelligentDetectionActivity start(CameraInfo camera, int type) {
        return build(camera, type).get();
    }

    private static View row(IntelligentDetectionActivity activity, int list, int position) {
        RecyclerView recyclerView = activity.findViewById(list);
        // Measuring and laying out the list at 480 by 800 makes its rows exist as children, so
        // getChildAt can return them by position.
        recyclerView.measure(0, 0);
        recyclerView.layout(0, 0, 480, 800);
        return recyclerView.getChildAt(position);
    }

    @Test
    public void frontSettingsAreShownAndEachChangeReachesTheDevice() {
        params.smartDetFrontEnable = 1;
        params.smartDetFrontPersonEnable = 1;
        params.smartDetFrontSensitivity = 2;
        CameraInfo camera = new CameraInfo("CAM-AI-FRONT", 1);
        camera.aid = 2 | 4 | 0x80;
        IntelligentDetectionActivity activity = start(camera, 0);
        assertEquals(activity.getString(R.string.device_setting_intelligent_front), activity.title.getText().toString());
        assertEquals("Detects: " + activity.getString(R.string.ai_analysis_people) + "," + activity.getString(R.string.ai_analysis_pet) + ".",
                ((TextView) activity.findViewById(R.id.tv_intelligent_des)).getText().toString());
        assertEquals(View.VISIBLE, activity.findViewById(R.id.layout_roi).getVisibility());
        assertEquals(View.GONE, activity.findViewById(R.id.layout_detection_frame).getVisibility());
        // The pet toggle is the second model cell; its front flag is left at 0, so it starts off.
        CheckBox pet = row(activity, R.id.rv_ai, 1).findViewById(R.id.cb_check);
        assertFalse(pet.isChecked());
        // Sensitivity is one more than its row index: value 2 ticks row 1, and tapping row 2 below
        // stores 3.
        assertEquals(View.VISIBLE, row(activity, R.id.recycler_view, 1).findViewById(R.id.iv_check).getVisibility());

        click(pet);
        assertEquals(1, params.smartDetFrontPetEnable);
        assertEquals(activity.getString(R.string.toast_set_success), ShadowToast.getTextOfLatestToast());

        click(row(activity, R.id.recycler_view, 2));
        assertEquals(3, params.smartDetFrontSensitivity);
        assertEquals(View.VISIBLE, row(activity, R.id.recycler_view, 2).findViewById(R.id.iv_check).getVisibility());
        assertEquals(View.INVISIBLE, row(activity, R.id.recycler_view, 1).findViewById(R.id.iv_check).getVisibility());

        // Turning detection off as a whole writes 0 and hides the per-model settings.
        click(activity.findViewById(R.id.switch_intelligent_detection));
        assertEquals(0, params.smartDetFrontEnable);
        assertEquals(View.GONE, activity.findViewById(R.id.layout_intelligent_item).getVisibility());
    }

    @Test
    public void failedChangesOnTheBackUnitPutTheControlsBack() {
        params.smartDetEnable = 1;
        params.smartDetFrameEnable = 1;
        CameraInfo camera = new CameraInfo("CAM-AI-BACK", 1);
        camera.idt = 8 | 0x20;
        // The camera is offline, so every change in this test is expected to fail and be put back.
        camera.setOnline(false);
        IntelligentDetectionActivity activity = start(camera, 1);
        assertEquals(activity.getString(R.string.device_setting_intelligent_back), activity.title.getText().toString());

        SwitchCompat frame = activity.findViewById(R.id.switch_detection_frame);
        assertTrue(frame.isChecked());
        click(frame);
        // The switch returns to on after the failed write.
        assertTrue(frame.isChecked());
        assertEquals(activity.getString(R.string.toast_setting_fail), ShadowToast.getTextOfLatestToast());

        click(row(activity, R.id.rv_ai, 0).findViewById(R.id.cb_check));
        // The first cell's flag stays 0 and its box ends unticked after the failed attempt.
        assertEquals(0, params.smartDetCarEnable);
        assertFalse(((CheckBox) row(activity, R.id.rv_ai, 0).findViewById(R.id.cb_check)).isChecked());
    }

    @Test
    public void recreatedScreenKeepsItsCameraAndUnit() {
        CameraInfo camera = new CameraInfo("CAM-AI-BACK", 1);
        camera.idt = 8;
        // recreate destroys and rebuilds the activity from its saved state, so this checks that
        // the camera and unit survive it.
        IntelligentDetectionActivity activity = build(camera, 1).recreate().get();
        assertEquals(activity.getString(R.string.device_setting_intelligent_back), activity.title.getText().toString());
        // With one capability bit set, the grid holds a single cell.
        assertEquals(1, ((RecyclerView) activity.findViewById(R.id.rv_ai)).getAdapter().getItemCount());
    }
}

/*
 * Robolectric checks of two help screens in the add-device flow. AddCamera4GHelpActivity is
 * started with an extras bundle. The scan button must pass "sn" on and add isNetWorkBad=true, and
 * the APN row must open ApnInfoActivity for result with request code 36. SIM_TYPE 1, together with
 * a stored support_feedback flag, changes which controls and title appear. The router help screen
 * shows its fixed text and closes on back.
 */
package com.elvifen.module_add_device.view;

import static com.fenrofen.base.Clicks.click;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.TextView;

import com.elvifen.module_add_device.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowActivity;

@RunWith(RobolectricTestRunner.class)
public class AddDeviceHelpScreensTest {
    private AddCamera4GHelpActivity start4GHelp(Bundle bundle) {
        // putExtras copies the bundle into the intent, so the activity reads keys such as "sn" and
        // "SIM_TYPE" from its extras.
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), AddCamera4GHelpActivity.class).putExtras(bundle);
        // setup() drives the activity through create, start and resume, so its views exist and are
        // bound.
        return Robolectric.buildActivity(AddCamera4GHelpActivity.class, intent).setup().get();
    }

    @Test
    public void helpScanAndApnHandTheBundleOn() {
        Bundle bundle = new Bundle();
        bundle.putString("sn", "4G-1");
        AddCamera4GHelpActivity activity = start4GHelp(bundle);
        // With no support_feedback flag stored, the feedback link stays hidden.
        assertEquals(View.GONE, activity.findViewById(R.id.tv_feedback).getVisibility());

        click(activity.findViewById(R.id.tv_scan));
        Intent scan = shadowOf(activity).getNextStartedActivity();
        assertEquals(ScanAddDeviceActivity.class.getName(), scan.getComponent().getClassName());
        assertEquals("4G-1", scan.getStringExtra("sn"));
        // The default is false, so this passes only if the extra is set to true.
        assertTrue(scan.getBooleanExtra("isNetWorkBad", false));

        click(activity.findViewById(R.id.rl_apn));
        ShadowActivity.IntentForResult apn = shadowOf(activity).getNextStartedActivityForResult();
        assertEquals(ApnInfoActivity.class.getName(), apn.intent.getComponent().getClassName());
        assertEquals(36, apn.requestCode);
    }

    @Test
    public void secondSimTypeShowsApnAndFeedbackWhenSupported() {
        // The file name and key must match what the screen reads; commit() writes at once, before
        // the activity starts.
        RuntimeEnvironment.getApplication().getSharedPreferences("cloud_config", Context.MODE_PRIVATE)
                .edit().putBoolean("support_feedback", true).commit();
        Bundle bundle = new Bundle();
        bundle.putInt("SIM_TYPE", 1);
        AddCamera4GHelpActivity activity = start4GHelp(bundle);
        assertEquals(View.VISIBLE, activity.findViewById(R.id.tv_feedback).getVisibility());
        assertEquals(View.GONE, activity.findViewById(R.id.tv_scan).getVisibility());
        assertEquals(View.VISIBLE, activity.findViewById(R.id.rl_apn).getVisibility());
        // SIM type 1 takes the title string whose name ends in _2.
        assertEquals(activity.getString(R.string.com_select_sim_type_2), activity.title.getText().toString());
    }

    @Test
    public void routerHelpShowsItsTextAndBackFinishes() {
        RouterSettingQuestionActivity activity = Robolectric.setupActivity(RouterSettingQuestionActivity.class);
        TextView help = activity.findViewById(R.id.tv_help_text);
        assertEquals(activity.getString(R.string.com_add_device_select_wifi_common_set_rounter), help.getText().toString());
        click(activity.findViewById(R.id.iv_back));
        // The back arrow finishes the screen rather than starting another one.
        assertTrue(activity.isFinishing());
    }
}

/*
 * Robolectric checks of the alarm playback list adapter. The show helper builds an activity,
 * stores the camera's ttp flag and the 12-hour preference, loads two records and lays out a
 * RecyclerView. The tests then read each row's label and time text, its icon resource and its text
 * colour. The selection callback both records the tapped record and hands it back to the adapter,
 * so a tap reports and moves the highlight. Layout is run again after each tap so that changed
 * rows are rebound before they are read.
 */
package com.dormelin.weeye.view.adapter;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertSame;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Context;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.dormelin.weeye.R;
import com.fenrofen.base.Clicks;
import com.fenrofen.sdk.FenrofenUser;
import com.fenrofen.sdk.bean.CameraInfo;
import com.fenrofen.sdk.bean.VideoTimeRecord;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import java.util.Arrays;

@RunWith(RobolectricTestRunner.class)
public class PairAlarmRecyclerAdapterTest {
    /**
     * Shows as 13:05:09 in 24-hour form; the first check expects this record to draw with the
     * people-detection label and the person icon.
     */
    private final VideoTimeRecord person = new VideoTimeRecord(13, 5, 9, 21);
    /**
     * Morning record, so its text reads 09:00:00 in both formats; it draws with the call-message
     * label and the visitor icon.
     */
    private final VideoTimeRecord call = new VideoTimeRecord(9, 0, 0, VideoTimeRecord.TYPE_CALL);
    /**
     * Set only by the adapter's selection callback; stays null until a row is tapped.
     */
    private VideoTimeRecord seeked;
    private RecyclerView list;

    /**
     * The time shows in 12-hour form only when both ttp and open12Hour are 1. The preference file
     * and key must match what the adapter reads, and commit() writes at once, so the value is in
     * place before the first bind. The camera goes into the FenrofenUser singleton, so each call
     * replaces the one before it.
     */
    private PairAlarmRecyclerAdapter show(int ttp, int open12Hour) {
        Activity activity = Robolectric.setupActivity(Activity.class);
        CameraInfo camera = new CameraInfo("CAM-ALARM", 1);
        camera.setTtp(ttp);
        FenrofenUser.getInstance().setCameraInfo(camera);
        activity.getSharedPreferences("preference_utils", Context.MODE_PRIVATE).edit().putInt("open12HourFormat", open12Hour).commit();
        // A one-element array lets the lambda reach the adapter, which is built in the same
        // statement.
        PairAlarmRecyclerAdapter[] adapter = new PairAlarmRecyclerAdapter[1];
        adapter[0] = new PairAlarmRecyclerAdapter(activity, (record, sync) -> {
            seeked = record;
            // Selection is driven from the callback, so the highlight checks depend on this call.
            adapter[0].refreshSelectVideoRec(record);
        }, false);
        adapter[0].addData(Arrays.asList(person, call));
        list = new RecyclerView(activity);
        list.setLayoutManager(new LinearLayoutManager(activity));
        list.setAdapter(adapter[0]);
        activity.setContentView(list);
        layout();
        return adapter[0];
    }

    private void layout() {
        // Measure with no bounds, then lay out at a fixed 480x800 so there is room for both rows
        // and getChildAt(0) and getChildAt(1) exist.
        list.measure(0, 0);
        list.layout(0, 0, 480, 800);
    }

    private TextView time(int row) {
        return list.getChildAt(row).findViewById(R.id.tv_event_time);
    }

    private int icon(int row) {
        // The Robolectric shadow remembers which resource id each drawable was made from, so icons
        // are compared by id.
        return shadowOf(((ImageView) list.getChildAt(row).findViewById(R.id.iv_play)).getDrawable()).getCreatedFromResId();
    }

    @Test
    public void rowsShowLabelTimeAndIconAndATapHighlightsTheRecord() {
        PairAlarmRecyclerAdapter adapter = show(1, 1);
        String people = list.getContext().getString(R.string.device_setting_people_detection);
        // Label, two spaces, then the time; with both flags set to 1, 13:05:09 becomes 01:05:09
        // PM.
        assertEquals(people + "  01:05:09 PM", time(0).getText().toString());
        assertEquals(R.drawable.ic_alarm_playback_person_n, icon(0));
        assertEquals(R.drawable.ic_alarm_playback_visiter_n, icon(1));

        Clicks.click(list.getChildAt(1));
        assertSame(call, seeked);
        // Lay out again so the rows rebuilt after the selection change carry the new icon and
        // colour.
        layout();
        assertEquals(1, adapter.getCurPosition());
        assertEquals(R.drawable.ic_alarm_playback_visiter_p, icon(1));
        assertEquals(list.getContext().getColor(R.color.color_main), time(1).getCurrentTextColor());
        // The row that was not picked falls back to the 60% alpha colour.
        assertEquals(list.getContext().getColor(R.color.color_cloud_free_text_alpha_60), time(0).getCurrentTextColor());

        Clicks.click(list.getChildAt(0));
        layout();
        assertEquals(R.drawable.ic_alarm_playback_person_p, icon(0));
    }

    @Test
    public void timeStaysIn24HoursUnlessBothCameraAndSettingAskFor12() {
        // Camera flag 0 with the setting on keeps 24-hour time. Camera flag 1 with the setting off
        // does the same, and show() rebuilds the list each time.
        show(0, 1);
        assertEquals(list.getContext().getString(R.string.device_setting_people_detection) + "  13:05:09", time(0).getText().toString());
        show(1, 0);
        assertEquals(list.getContext().getString(R.string.device_call_message) + "  09:00:00", time(1).getText().toString());
    }
}

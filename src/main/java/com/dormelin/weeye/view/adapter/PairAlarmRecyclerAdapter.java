/*
 * Shows a list of recorded alarm events for one day, each as an icon plus a label and start time,
 * and keeps one event marked as selected. The host fills the list with clearData and addData,
 * passes screen orientation and a selection, and gets a callback when a row is tapped.
 * refreshSelectVideoRec moves the selection to the record whose start time is closest to a
 * playback position and redraws only when that selection changes. Rows are drawn in
 * onBindViewHolder, where the record type picks the text and icon, and matching the selection by
 * start time picks the highlighted style. getCurPosition turns the selection back into a list
 * index.
 */
package com.dormelin.weeye.view.adapter;

import android.content.Context;
import android.content.res.Configuration;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.core.content.res.ResourcesCompat;
import androidx.recyclerview.widget.RecyclerView;

import com.fenrofen.base.util.PreferenceUtils;
import com.fenrofen.sdk.FenrofenUser;
import com.fenrofen.sdk.bean.VideoTimeRecord;
import com.dormelin.weeye.R;

import java.util.ArrayList;
import java.util.List;
import java.util.Locale;

import org.joda.time.DateTime;

/**
 * Records are held in list order; the selection is compared by start hour, minute and second
 * everywhere except refreshSelectVideoRec, which uses equals.
 */
public class PairAlarmRecyclerAdapter extends RecyclerView.Adapter<PairAlarmRecyclerAdapter.ViewHolder> {
    private Context mContext;
    private LayoutInflater inflater;
    private ArrayList<VideoTimeRecord> videoTimeRecords;
    /**
     * Set only by setTime; no shown code reads them back.
     */
    private int mYear, mDay, mMonth;
    /**
     * Reused as a scratch label: onBindViewHolder overwrites it for every row before building that
     * row's text.
     */
    private String mContent;
    private VideoEventImplement callback;
    /**
     * Compared with Configuration.ORIENTATION_LANDSCAPE when drawing unselected rows; it stays 0
     * until setCurrentOrientation is called, so it starts out not landscape.
     */
    private int currentOrientation;
    /**
     * Picks the fallback icon for record types that match no listed type.
     */
    private final boolean isLowPowerDevice;
    /**
     * May be null, meaning no row is highlighted and getCurPosition returns -1.
     */
    private VideoTimeRecord mSelectInfo;

    /**
     * The callback is stored without a null check, and any row tap calls it.
     */
    public PairAlarmRecyclerAdapter(Context context, VideoEventImplement callback, boolean isLowPowerDevice) {
        this.mContext = context;
        inflater = LayoutInflater.from(context);
        videoTimeRecords = new ArrayList<>();
        this.callback = callback;
        this.isLowPowerDevice = isLowPowerDevice;
        mContent = context.getString(R.string.device_setting_motion_detection);
    }

    public void setTime(int year, int month, int day) {
        mYear = year;
        mDay = day;
        mMonth = month;
    }

    /**
     * Empties the list but does not notify the RecyclerView, so the caller must refresh the view
     * afterwards.
     */
    public void clearData() {
        this.videoTimeRecords.clear();
    }

    /**
     * Appends in the order given, with no sorting or duplicate check, and does not notify the
     * view.
     */
    public void addData(List<VideoTimeRecord> videoEventCloudRecordList) {
        this.videoTimeRecords.addAll(videoEventCloudRecordList);
    }

    /**
     * Replaces the selection without redrawing; rows change only at the next bind.
     */
    public void setSelectVideoRec(VideoTimeRecord info) {
        this.mSelectInfo = info;
    }

    /**
     * Returns true only when the nearest record differs from the current selection by equals; only
     * then is the whole list redrawn. With an empty list the nearest record is null, so the
     * selection is kept and false is returned.
     */
    public boolean refreshSelectVideoRec(VideoTimeRecord curVideoRec) {
        if (videoTimeRecords == null) return false;
        boolean selChanged = false;
        VideoTimeRecord recordNearby = findNearbyRecord(curVideoRec);
        if (recordNearby != null) {
            if (mSelectInfo == null) {
                mSelectInfo = recordNearby;
                selChanged = true;
            } else {
                if (!mSelectInfo.equals(recordNearby)) {
                    mSelectInfo = recordNearby;
                    selChanged = true;
                }
            }
        }

        if (selChanged) {
            notifyDataSetChanged();
        }

        return selChanged;
    }

    /**
     * Linear scan that keeps the record whose start time is closest in seconds to curVideoRec.
     * Because the test is a strict "<", a tie keeps the earlier record. Example: records at
     * 10:00:00 (36000 s) and 10:00:30 (36030 s), target 10:00:20 (36020 s): diffs are 20 and 10,
     * so the second wins. curVideoRec is read only from the second record on, so it must be
     * non-null when the list has more than one entry.
     */
    private VideoTimeRecord findNearbyRecord(VideoTimeRecord curVideoRec) {
        VideoTimeRecord recordNearby = null;

        if (videoTimeRecords == null) return recordNearby;

        for (int recIndex = 0; recIndex < videoTimeRecords.size(); ++recIndex) {
            if (recIndex == 0) {
                recordNearby = videoTimeRecords.get(recIndex);
            } else {
                VideoTimeRecord tmpRec = videoTimeRecords.get(recIndex);
                int tmpRecTotalSec = getTotalSec(tmpRec);
                int targetTotalSec = getTotalSec(curVideoRec);
                int minRecTotalSec = getTotalSec(recordNearby);
                int curDiffSec = Math.abs(tmpRecTotalSec - targetTotalSec);
                int minDiffSec = Math.abs(minRecTotalSec - targetTotalSec);
                // recordNearby is updated each round, so minDiffSec is always measured against the
                // best record found so far.
                recordNearby = (curDiffSec < minDiffSec) ? tmpRec : recordNearby;
            }
        }

        return recordNearby;
    }

    /**
     * Seconds since midnight from the start fields; for example 01:02:03 gives 3600 + 120 + 3 =
     * 3723. Dates are ignored, so records are assumed to fall on one day.
     */
    private int getTotalSec(VideoTimeRecord videoRec) {
        return videoRec.StartHour * 3600 + videoRec.StartMinute * 60 + videoRec.StartSecond;
    }

    @Override
    public int getItemCount() {
        return videoTimeRecords.size();
    }

    /**
     * Stored only; has effect after the next bind, not at once.
     */
    public void setCurrentOrientation(int orientation) {
        this.currentOrientation = orientation;
    }

    /**
     * All views are looked up once here and cached on the holder so binding does no findViewById.
     */
    @Override
    public ViewHolder onCreateViewHolder(ViewGroup viewGroup, int viewType) {
        View view = inflater.inflate(R.layout.item_alarm_pair, viewGroup, false);
        ViewHolder viewHolder = new ViewHolder(view);
        viewHolder.timeText = view.findViewById(R.id.tv_event_time);
        viewHolder.topBg = view.findViewById(R.id.bg_top);
        viewHolder.alarmBg = view.findViewById(R.id.rl_alarm_bg);
        viewHolder.ivPlay = view.findViewById(R.id.iv_play);
        return viewHolder;
    }

    @Override
    public void onBindViewHolder(ViewHolder viewHolder, int position) {
        // The top spacer shows only above the first row and is hidden again when a holder is
        // reused at another position.
        viewHolder.topBg.setVisibility(position == 0 ? View.VISIBLE : View.GONE);
        VideoTimeRecord recordInfo = videoTimeRecords.get(position);
        // First pass: sets the label and the plain icon per record type. Numeric codes are matched
        // as they stand, and any type not listed falls to the final else, whose icon depends on
        // isLowPowerDevice.
        if (recordInfo.recordType == VideoTimeRecord.TYPE_VISIT || recordInfo.recordType == VideoTimeRecord.TYPE_CALL) {
            if (recordInfo.recordType == VideoTimeRecord.TYPE_CALL) {
                mContent = mContext.getString(R.string.device_call_message);
            } else {
                mContent = mContext.getString(R.string.device_visitor_message);
            }
            viewHolder.ivPlay.setImageResource(R.drawable.ic_alarm_playback_visiter_n);
        } else if (recordInfo.recordType == VideoTimeRecord.TYPE_TEAR) {
            mContent = mContext.getString(R.string.device_setting_tear_detection);
            viewHolder.ivPlay.setImageResource(R.drawable.ic_alarm_playback_tear_n);
        } else if (recordInfo.recordType == VideoTimeRecord.TYPE_NOISE) {
            mContent = mContext.getString(R.string.device_setting_noise_detection);
            viewHolder.ivPlay.setImageResource(R.drawable.ic_alarm_playback_noise_n);
        } else if (recordInfo.recordType == VideoTimeRecord.TYPE_FACE) {
            mContent = mContext.getString(R.string.alarm_face);
            viewHolder.ivPlay.setImageResource(R.drawable.ic_alarm_playback_face_n);
        } else if (recordInfo.recordType == 21) {
            mContent = mContext.getString(R.string.device_setting_people_detection);
            viewHolder.ivPlay.setImageResource(R.drawable.ic_alarm_playback_person_n);
        } else if (recordInfo.recordType == 20){
            mContent = mContext.getString(R.string.com_smart_humanoid_detection);
            viewHolder.ivPlay.setImageResource(R.drawable.ic_alarm_playback_person_n);
        } else if (recordInfo.recordType == 19) {
            mContent = mContext.getString(R.string.com_smart_package_detection);
            viewHolder.ivPlay.setImageResource(R.drawable.ic_alarm_playback_package_n);
        } else if (recordInfo.recordType == 17) {
            mContent = mContext.getString(R.string.com_smart_vehicle_detection);
            viewHolder.ivPlay.setImageResource(R.drawable.ic_alarm_playback_car_n);
        } else if (recordInfo.recordType == 18) {
            mContent = mContext.getString(R.string.com_smart_pet_detection);
            viewHolder.ivPlay.setImageResource(R.drawable.ic_alarm_playback_pet_n);
        } else if (recordInfo.recordType == VideoTimeRecord.TYPE_PET_BARK) {
            mContent = mContext.getString(R.string.com_dog_dark_detection);
            viewHolder.ivPlay.setImageResource(R.drawable.ic_alarm_playback_petbark_n);
        } else if (recordInfo.recordType == 39) {
            mContent = mContext.getString(R.string.com_smart_flame_detection);
            viewHolder.ivPlay.setImageResource(R.mipmap.ic_alarm_playback_fire_n);
        } else if (recordInfo.recordType == VideoTimeRecord.TYPE_CRY) {
            mContent = mContext.getString(R.string.device_setting_cry_detection);
            viewHolder.ivPlay.setImageResource(R.drawable.ic_alarm_playback_cry_n);
        } else {
            if (isLowPowerDevice) {
                mContent = mContext.getString(R.string.device_setting_motion_detection);
                viewHolder.ivPlay.setImageResource(R.drawable.ic_alarm_playback_pir_n);
            } else {
                mContent = mContext.getString(R.string.device_setting_motion_detection);
                viewHolder.ivPlay.setImageResource(R.mipmap.ic_message_event_filter_motion);
            }
        }
        // 24-hour text padded to two digits per field, e.g. 9, 5, 7 becomes 09:05:07.
        final String timeString = String.format(Locale.CHINA, "%02d:%02d:%02d", recordInfo.StartHour, recordInfo.StartMinute, recordInfo.StartSecond);
        // Uses 12-hour text only when the camera info's getTtp is above 0 and the saved preference
        // equals 1. The fixed date only gives Joda a complete DateTime to format; with 13:05:09
        // the result is 01:05:09 PM.
        final String shownTime = (FenrofenUser.getInstance().getCameraInfo().getTtp() > 0 && PreferenceUtils.getInstance().getOpen12HourFormat() == 1) ?
                new DateTime(2020, 1, 1, recordInfo.StartHour, recordInfo.StartMinute, recordInfo.StartSecond, 0).toString("hh:mm:ss a", Locale.ENGLISH) : timeString;
        // Label and time are joined with two spaces.
        viewHolder.timeText.setText(mContent + "  " + shownTime);
        // The record is stored on each clickable view so the listener reads the row's current
        // record from the tag instead of a captured position, which stays correct when holders are
        // reused.
        viewHolder.timeText.setTag(recordInfo);
        viewHolder.timeText.setOnClickListener(view -> {
            VideoTimeRecord tappedRecord = (VideoTimeRecord) view.getTag();
            callback.seekAlarmVideo(tappedRecord, true);
        });
        viewHolder.ivPlay.setTag(recordInfo);
        viewHolder.ivPlay.setOnClickListener(view -> {
            VideoTimeRecord tappedRecord = (VideoTimeRecord) view.getTag();
            callback.seekAlarmVideo(tappedRecord, true);
        });
        viewHolder.itemView.setTag(recordInfo);
        viewHolder.itemView.setOnClickListener(view -> {
            VideoTimeRecord tappedRecord = (VideoTimeRecord) view.getTag();
            callback.seekAlarmVideo(tappedRecord, true);
        });
        // Default color; the branches below always replace it, and in each branch the color set
        // last is the one shown.
        viewHolder.timeText.setTextColor(mContext.getResources().getColor(R.color.text_alarm_event));
        // A row counts as selected when its start time equals the selection's; records with the
        // same start time all show as selected.
        if (mSelectInfo == null || mSelectInfo.StartHour != recordInfo.StartHour ||
                mSelectInfo.StartMinute != recordInfo.StartMinute ||
                mSelectInfo.StartSecond != recordInfo.StartSecond) {
            // Second pass over the types, which resets the plain icon for unselected rows. A
            // reused holder may still show a highlighted icon from an earlier bind, so it must be
            // set again here.
            if (recordInfo.recordType == VideoTimeRecord.TYPE_VISIT || recordInfo.recordType == VideoTimeRecord.TYPE_CALL) {
                viewHolder.ivPlay.setImageResource(R.drawable.ic_alarm_playback_visiter_n);
            } else if (recordInfo.recordType == VideoTimeRecord.TYPE_TEAR) {
                viewHolder.ivPlay.setImageResource(R.drawable.ic_alarm_playback_tear_n);
            } else if (recordInfo.recordType == VideoTimeRecord.TYPE_NOISE) {
                viewHolder.ivPlay.setImageResource(R.drawable.ic_alarm_playback_noise_n);
            } else if (recordInfo.recordType == VideoTimeRecord.TYPE_FACE) {
                viewHolder.ivPlay.setImageResource(R.drawable.ic_alarm_playback_face_n);
            } else if (recordInfo.recordType == 20 || recordInfo.recordType == 21) {
                viewHolder.ivPlay.setImageResource(R.drawable.ic_alarm_playback_person_n);
            } else if (recordInfo.recordType == 19) {
                viewHolder.ivPlay.setImageResource(R.drawable.ic_alarm_playback_package_n);
            } else if (recordInfo.recordType == 17) {
                viewHolder.ivPlay.setImageResource(R.drawable.ic_alarm_playback_car_n);
            } else if (recordInfo.recordType == 18) {
                viewHolder.ivPlay.setImageResource(R.drawable.ic_alarm_playback_pet_n);
            } else if (recordInfo.recordType == VideoTimeRecord.TYPE_PET_BARK) {
                viewHolder.ivPlay.setImageResource(R.drawable.ic_alarm_playback_petbark_n);
            } else if (recordInfo.recordType == 39) {
                viewHolder.ivPlay.setImageResource(R.mipmap.ic_alarm_playback_fire_n);
            } else if (recordInfo.recordType == VideoTimeRecord.TYPE_CRY) {
                viewHolder.ivPlay.setImageResource(R.drawable.ic_alarm_playback_cry_n);
            }  else {
                if (isLowPowerDevice) {
                    viewHolder.ivPlay.setImageResource(R.drawable.ic_alarm_playback_pir_n);
                } else {
                    viewHolder.ivPlay.setImageResource(R.mipmap.ic_message_event_filter_motion);
                }
            }
            viewHolder.timeText.setTextColor(mContext.getResources().getColor(R.color.color_cloud_free_text_alpha_60));

            // Orientation picks the unselected background and text color; landscape uses the white
            // variants, any other value the gray ones.
            if (this.currentOrientation == Configuration.ORIENTATION_LANDSCAPE) {
                viewHolder.alarmBg.setBackground(ResourcesCompat.getDrawable(mContext.getResources(), R.drawable.bg_btn_white_color_radius167, null));
                viewHolder.timeText.setTextColor(mContext.getResources().getColor(R.color.white60));
            } else {
                viewHolder.alarmBg.setBackground(ResourcesCompat.getDrawable(mContext.getResources(), R.drawable.bg_btn_gray_color_radius167, null));
                viewHolder.timeText.setTextColor(mContext.getResources().getColor(R.color.color_cloud_free_text_alpha_60));
            }
        } else {
            // Highlighted branch: each type gets its highlighted icon. Some branches also set a
            // type color, but the color_main call after the chain is applied last.
            if (recordInfo.recordType == VideoTimeRecord.TYPE_VISIT || recordInfo.recordType == VideoTimeRecord.TYPE_CALL) {
                viewHolder.ivPlay.setImageResource(R.drawable.ic_alarm_playback_visiter_p);
                viewHolder.timeText.setTextColor(mContext.getResources().getColor(R.color.text_yellow));
            } else if (recordInfo.recordType == VideoTimeRecord.TYPE_TEAR) {
                viewHolder.ivPlay.setImageResource(R.drawable.ic_alarm_playback_tear_p);
                viewHolder.timeText.setTextColor(mContext.getResources().getColor(R.color.text_orange));
            } else if (recordInfo.recordType == VideoTimeRecord.TYPE_NOISE) {
                viewHolder.ivPlay.setImageResource(R.drawable.ic_alarm_playback_noise_p);
                viewHolder.timeText.setTextColor(mContext.getResources().getColor(R.color.text_orange));
            } else if (recordInfo.recordType == VideoTimeRecord.TYPE_FACE) {
                viewHolder.ivPlay.setImageResource(R.drawable.ic_alarm_playback_face_p);
                viewHolder.timeText.setTextColor(mContext.getResources().getColor(R.color.text_orange));
            } else if (recordInfo.recordType == 20 || recordInfo.recordType == 21) {
                viewHolder.ivPlay.setImageResource(R.drawable.ic_alarm_playback_person_p);
                viewHolder.timeText.setTextColor(mContext.getResources().getColor(R.color.text_orange));
            } else if (recordInfo.recordType == 19) {
                viewHolder.ivPlay.setImageResource(R.drawable.ic_alarm_playback_package_p);
                viewHolder.timeText.setTextColor(mContext.getResources().getColor(R.color.text_orange));
            } else if (recordInfo.recordType == 17) {
                viewHolder.ivPlay.setImageResource(R.drawable.ic_alarm_playback_car_p);
                viewHolder.timeText.setTextColor(mContext.getResources().getColor(R.color.text_orange));
            } else if (recordInfo.recordType == 18) {
                viewHolder.ivPlay.setImageResource(R.drawable.ic_alarm_playback_pet_p);
                viewHolder.timeText.setTextColor(mContext.getResources().getColor(R.color.text_orange));
            } else if (recordInfo.recordType == VideoTimeRecord.TYPE_PET_BARK) {
                viewHolder.ivPlay.setImageResource(R.drawable.ic_alarm_playback_petbark_p);
                viewHolder.timeText.setTextColor(mContext.getResources().getColor(R.color.text_orange));
            } else if (recordInfo.recordType == 39) {
                viewHolder.ivPlay.setImageResource(R.mipmap.ic_alarm_playback_fire_p);
                viewHolder.timeText.setTextColor(mContext.getResources().getColor(R.color.text_orange));
            } else if (recordInfo.recordType == VideoTimeRecord.TYPE_CRY) {
                viewHolder.ivPlay.setImageResource(R.drawable.ic_alarm_playback_cry_p);
                viewHolder.timeText.setTextColor(mContext.getResources().getColor(R.color.text_orange));
            } else {
                if (isLowPowerDevice) {
                    viewHolder.ivPlay.setImageResource(R.drawable.ic_alarm_playback_pir_p);
                } else {
                    viewHolder.ivPlay.setImageResource(R.mipmap.ic_message_event_filter_motion);
                }
                viewHolder.timeText.setTextColor(mContext.getResources().getColor(R.color.text_orange));
            }
            viewHolder.timeText.setTextColor(mContext.getResources().getColor(R.color.color_main));
            // The highlighted background does not depend on orientation.
            viewHolder.alarmBg.setBackground(ResourcesCompat.getDrawable(mContext.getResources(), R.drawable.bg_btn_main_color_radius167, null));
        }
    }

    /**
     * Implemented by the host; every row tap passes the tapped record with makeSynchronize set to
     * true.
     */
    public interface VideoEventImplement {
        void seekAlarmVideo(VideoTimeRecord recordInfo, boolean makeSynchronize);
    }


    /**
     * Plain holder whose fields are filled by onCreateViewHolder and not by its constructor.
     */
    class ViewHolder extends RecyclerView.ViewHolder {

        TextView timeText;
        View topBg;
        RelativeLayout alarmBg;
        ImageView ivPlay;

        ViewHolder(View view) {
            super(view);

        }


    }

    /**
     * Returns the index of the first record whose start time equals the selection's, or -1 when
     * the list is empty, nothing is selected, or no start time matches.
     */
    public int getCurPosition() {
        if (videoTimeRecords.size() == 0 || mSelectInfo == null) return -1;
        for (int recIndex = 0; recIndex < videoTimeRecords.size(); ++recIndex) {
            VideoTimeRecord curRec = videoTimeRecords.get(recIndex);
            if (mSelectInfo.StartHour == curRec.StartHour &&
                    mSelectInfo.StartMinute == curRec.StartMinute &&
                    mSelectInfo.StartSecond == curRec.StartSecond) {
                return recIndex;
            }
        }
        return -1;
    }
}

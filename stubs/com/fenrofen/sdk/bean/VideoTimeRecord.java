/*
 * Stand-in for the device SDK's alarm record: its start time and event type. The smart types
 * 17 to 21 and 39 are numbered by the device; these constants name the others.
 */
package com.fenrofen.sdk.bean;

public class VideoTimeRecord {
    public static final int TYPE_MOTION = 1;
    public static final int TYPE_VISIT = 2;
    public static final int TYPE_CALL = 3;
    public static final int TYPE_TEAR = 4;
    public static final int TYPE_NOISE = 5;
    public static final int TYPE_FACE = 6;
    public static final int TYPE_CRY = 7;
    public static final int TYPE_PET_BARK = 40;

    public int StartHour;
    public int StartMinute;
    public int StartSecond;
    public int recordType;

    public VideoTimeRecord(int hour, int minute, int second, int recordType) {
        StartHour = hour;
        StartMinute = minute;
        StartSecond = second;
        this.recordType = recordType;
    }
}

package com.fenrofen.base.statistic;

import com.fenrofen.sdk.utils.Logger;

/** Records the user's steps through the add-device flow in the log. */
public class EventRecorder {
    public static void recordEnterResetDevice() {
        Logger.i("EventRecorder", "enter reset device");
    }
}

/* Stand-in for the cloud configuration client: the switches are read from the app's settings. */
package com.fenrofen.cloudconfig;

import android.content.Context;

public class ConfigUtils {
    private static final ConfigUtils INSTANCE = new ConfigUtils();

    public static ConfigUtils getInstance() {
        return INSTANCE;
    }

    /** Off unless the "cloud_config" setting support_feedback is on. */
    public boolean isSupportFeedBack(Context context) {
        return context.getSharedPreferences("cloud_config", Context.MODE_PRIVATE).getBoolean("support_feedback", false);
    }
}

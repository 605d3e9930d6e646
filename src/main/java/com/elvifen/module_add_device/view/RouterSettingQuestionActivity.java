/*
 * Shows a static router-settings help page; onCreate only inflates
 * activity_router_setting_question and sets the title from a string resource, with no other state
 * or logic.
 */
package com.elvifen.module_add_device.view;

import android.os.Bundle;

import com.elvifen.module_add_device.R;
import com.fenrofen.base.base.activity.BaseActivity;

public class RouterSettingQuestionActivity extends BaseActivity {
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_router_setting_question);
        setTitle(getResources().getString(R.string.com_add_device_select_wifi_common_set_rounter));
    }
}

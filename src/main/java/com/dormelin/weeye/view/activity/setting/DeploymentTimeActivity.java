package com.dormelin.weeye.view.activity.setting;

import com.elvifen.module_add_device.view.PlainStepActivity;

/** A settings step opened from the smart detection screen (see PlainStepActivity). */
public class DeploymentTimeActivity extends PlainStepActivity {
}

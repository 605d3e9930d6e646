/*
 * A step of the flow whose own work is not part of this code: it opens with its manifest label
 * as title and keeps the bundle it was started with as its extras.
 */
package com.elvifen.module_add_device.view;

import android.os.Bundle;

import com.elvifen.module_add_device.R;
import com.fenrofen.base.base.activity.BaseActivity;

public class PlainStepActivity extends BaseActivity {
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_plain_step);
        setTitle(getTitle().toString());
    }
}

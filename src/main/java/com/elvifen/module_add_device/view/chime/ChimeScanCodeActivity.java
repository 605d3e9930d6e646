package com.elvifen.module_add_device.view.chime;

import com.elvifen.module_add_device.view.PlainStepActivity;

/** Scanning the chime's code (see PlainStepActivity). */
public class ChimeScanCodeActivity extends PlainStepActivity {
}

package com.elvifen.module_add_device.view;

/** A step of the add-device flow (see PlainStepActivity). */
public class SmartWiFiActivity extends PlainStepActivity {
}

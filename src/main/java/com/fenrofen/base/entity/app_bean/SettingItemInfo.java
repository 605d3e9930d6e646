package com.fenrofen.base.entity.app_bean;

import java.io.Serializable;

/** One option of a settings list: its name, the value sent to the device, and enable (1 on). */
public class SettingItemInfo implements Serializable {
    public String name;
    public int value;
    public int enable;
}

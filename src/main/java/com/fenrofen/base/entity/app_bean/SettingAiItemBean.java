/*
 * Holds the state of one detection model's cell in the grid. Only check can change after
 * construction, so a toggle is recorded on the same bean while its icon, name, enable flag and
 * model stay fixed.
 */
package com.fenrofen.base.entity.app_bean;

import com.fenrofen.sdk.bean.AiModel;

/** One cell of the smart-detection grid: icon, name, whether it can be changed and is on. */
public class SettingAiItemBean {
    private final int icon;
    private final boolean enable;
    private boolean check;
    private final String name;
    private final AiModel aiModel;

    public SettingAiItemBean(int icon, boolean enable, boolean check, String name, AiModel aiModel) {
        this.icon = icon;
        this.enable = enable;
        this.check = check;
        this.name = name;
        this.aiModel = aiModel;
    }

    public int getIcon() {
        return icon;
    }

    public boolean getEnable() {
        return enable;
    }

    public boolean getCheck() {
        return check;
    }

    /**
     * The only setter, so a tap can flip the cell without the list being rebuilt.
     */
    public void setCheck(boolean check) {
        this.check = check;
    }

    public String getName() {
        return name;
    }

    public AiModel getAiModel() {
        return aiModel;
    }
}

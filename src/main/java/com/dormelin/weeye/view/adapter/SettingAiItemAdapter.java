/*
 * The smart-detection grid: one cell an object (icon, name, check box). A tap on the check box
 * stores the new state in the item and tells the listener; a state set while binding is made
 * with the box disabled, so the listener can tell it from a tap.
 */
package com.dormelin.weeye.view.adapter;

import android.view.View;
import android.widget.CheckBox;

import com.dormelin.weeye.R;
import com.fenrofen.base.entity.app_bean.SettingAiItemBean;
import com.fenrofen.base.view.recyclerview.BaseQuickAdapter;
import com.fenrofen.base.view.recyclerview.BaseViewHolder;

import java.util.List;

public class SettingAiItemAdapter extends BaseQuickAdapter<SettingAiItemBean, BaseViewHolder> {
    private OnItemCheckClickListener onItemCheckClickListener;

    public interface OnItemCheckClickListener {
        void onItemCheckClick(int position, View view, boolean checked);
    }

    public SettingAiItemAdapter(List<SettingAiItemBean> data, int layoutResId) {
        super(layoutResId, data);
    }

    public void setOnItemCheckClickListener(OnItemCheckClickListener listener) {
        onItemCheckClickListener = listener;
    }

    @Override
    protected void convert(BaseViewHolder helper, SettingAiItemBean item) {
        helper.setImageResource(R.id.iv_icon, item.getIcon());
        helper.setText(R.id.tv_name, item.getName());
        CheckBox checkBox = helper.getView(R.id.cb_check);
        checkBox.setOnCheckedChangeListener(null);
        checkBox.setEnabled(false);
        checkBox.setChecked(item.getCheck());
        checkBox.setEnabled(item.getEnable());
        checkBox.setOnCheckedChangeListener((buttonView, isChecked) -> {
            item.setCheck(isChecked);
            if (onItemCheckClickListener != null) {
                onItemCheckClickListener.onItemCheckClick(helper.getAdapterPosition(), buttonView, isChecked);
            }
        });
    }
}

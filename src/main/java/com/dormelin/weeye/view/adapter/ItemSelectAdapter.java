/* A list of options of which one is chosen: the chosen one (same value) shows its check mark. */
package com.dormelin.weeye.view.adapter;

import android.content.Context;
import android.view.View;

import com.dormelin.weeye.R;
import com.fenrofen.base.entity.app_bean.SettingItemInfo;
import com.fenrofen.base.view.recyclerview.BaseQuickAdapter;
import com.fenrofen.base.view.recyclerview.BaseViewHolder;

public class ItemSelectAdapter extends BaseQuickAdapter<SettingItemInfo, BaseViewHolder> {
    /**
     * Matched against rows by value, not identity; while it is null, no row is checked.
     */
    private SettingItemInfo item;

    public ItemSelectAdapter(Context context, SettingItemInfo item) {
        // The list starts with no rows, as null data is passed.
        super(R.layout.item_select, null);
        this.item = item;
    }

    public void setItem(SettingItemInfo item) {
        // Does not redraw the rows; the check mark moves only after the adapter is notified.
        this.item = item;
    }

    @Override
    protected void convert(BaseViewHolder helper, SettingItemInfo info) {
        helper.setText(R.id.tv_name, info.name);
        // INVISIBLE rather than GONE keeps the check mark's space in every row.
        helper.getView(R.id.iv_check).setVisibility(item != null && item.value == info.value ? View.VISIBLE : View.INVISIBLE);
    }
}

/*
 * The launcher: the screen where the user picks a device series and type. Only its layout and
 * the views its binding holds are part of this code.
 */
package com.elvifen.module_add_device.view;

import android.os.Bundle;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;

import com.elvifen.module_add_device.R;
import com.elvifen.module_add_device.R2;
import com.fenrofen.base.base.activity.BaseActivity;

public class AddSeriesTypeActivity extends BaseActivity {
    /**
     * Each field is filled when BaseActivity.setContentView calls ButterKnife.bind, so all of them
     * are null until onCreate sets the layout. R2 ids are used because annotation values in a
     * library module must be constants.
     */
    @BindView(R2.id.tv_title)
    TextView tv_title;
    @BindView(R2.id.iv_back)
    ImageView iv_back;
    /**
     * The two lists and the grid are only bound here; nothing in this class fills them with data.
     */
    @BindView(R2.id.recyclerview_main)
    RecyclerView leftRecyclerView;
    @BindView(R2.id.recyclerview_detail)
    RecyclerView rightRecyclerView;
    @BindView(R2.id.grid_view)
    RecyclerView gridView;
    @BindView(R2.id.rl_open_bt)
    RelativeLayout rl_open_bt;
    @BindView(R2.id.ll_bt)
    LinearLayout ll_bt;
    @BindView(R2.id.ll_no_bt)
    LinearLayout ll_no_bt;
    @BindView(R2.id.tv_be_sure_status)
    TextView tv_be_sure_status;
    @BindView(R2.id.tv_open_bt)
    TextView tv_open_bt;
    @BindView(R2.id.tv_add_manual_add)
    TextView tv_add_manual_add;
    @BindView(R2.id.tv_search)
    TextView tv_search;
    @BindView(R2.id.iv_searching)
    ImageView iv_searching;
    @BindView(R2.id.iv_search)
    ImageView iv_search;
    @BindView(R2.id.rv_devices)
    RecyclerView rv_devices;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // This must come before any use of the bound fields, because BaseActivity binds them
        // inside setContentView.
        setContentView(R.layout.activity_add_series_type);
        // Sets both the window title and the toolbar's tv_title when the layout has one.
        setTitle(getString(R.string.add_device));
    }
}

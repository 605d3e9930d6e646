/*
 * Links AddSeriesTypeActivity to fifteen views found by ids from the base module's R: titles,
 * lists, Bluetooth panels and search controls. The constructor assigns each one to a field of the
 * activity, and unbind sets them all back to null. The base class binds and releases its own views
 * around this.
 */
package com.elvifen.module_add_device.view;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.UiThread;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.internal.Utils;

import com.fenrofen.base.R;
import com.fenrofen.base.base.activity.BaseActivity_ViewBinding;

public class AddSeriesTypeActivity_ViewBinding extends BaseActivity_ViewBinding {
  private AddSeriesTypeActivity target;

  @UiThread
  public AddSeriesTypeActivity_ViewBinding(AddSeriesTypeActivity target) {
    // Uses the window's decor view as the root for finding views.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public AddSeriesTypeActivity_ViewBinding(AddSeriesTypeActivity target, View source) {
    // The base class binds its views first.
    super(target, source);

    this.target = target;

    // Each lookup throws if the view is missing or of another type, so the layout must contain all
    // fifteen ids.
    target.tv_title = Utils.findRequiredViewAsType(source, R.id.tv_title, "field 'tv_title'", TextView.class);
    target.iv_back = Utils.findRequiredViewAsType(source, R.id.iv_back, "field 'iv_back'", ImageView.class);
    // Field names differ from ids: leftRecyclerView comes from recyclerview_main and
    // rightRecyclerView from recyclerview_detail.
    target.leftRecyclerView = Utils.findRequiredViewAsType(source, R.id.recyclerview_main, "field 'leftRecyclerView'", RecyclerView.class);
    target.rightRecyclerView = Utils.findRequiredViewAsType(source, R.id.recyclerview_detail, "field 'rightRecyclerView'", RecyclerView.class);
    target.gridView = Utils.findRequiredViewAsType(source, R.id.grid_view, "field 'gridView'", RecyclerView.class);
    target.rl_open_bt = Utils.findRequiredViewAsType(source, R.id.rl_open_bt, "field 'rl_open_bt'", RelativeLayout.class);
    target.ll_bt = Utils.findRequiredViewAsType(source, R.id.ll_bt, "field 'll_bt'", LinearLayout.class);
    target.ll_no_bt = Utils.findRequiredViewAsType(source, R.id.ll_no_bt, "field 'll_no_bt'", LinearLayout.class);
    target.tv_be_sure_status = Utils.findRequiredViewAsType(source, R.id.tv_be_sure_status, "field 'tv_be_sure_status'", TextView.class);
    target.tv_open_bt = Utils.findRequiredViewAsType(source, R.id.tv_open_bt, "field 'tv_open_bt'", TextView.class);
    target.tv_add_manual_add = Utils.findRequiredViewAsType(source, R.id.tv_add_manual_add, "field 'tv_add_manual_add'", TextView.class);
    target.tv_search = Utils.findRequiredViewAsType(source, R.id.tv_search, "field 'tv_search'", TextView.class);
    target.iv_searching = Utils.findRequiredViewAsType(source, R.id.iv_searching, "field 'iv_searching'", ImageView.class);
    target.iv_search = Utils.findRequiredViewAsType(source, R.id.iv_search, "field 'iv_search'", ImageView.class);
    target.rv_devices = Utils.findRequiredViewAsType(source, R.id.rv_devices, "field 'rv_devices'", RecyclerView.class);
  }

  @Override
  public void unbind() {
    AddSeriesTypeActivity target = this.target;
    // A second unbind throws, because the target was cleared by the first.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Clearing the fields lets the activity drop its view references after unbinding.
    target.tv_title = null;
    target.iv_back = null;
    target.leftRecyclerView = null;
    target.rightRecyclerView = null;
    target.gridView = null;
    target.rl_open_bt = null;
    target.ll_bt = null;
    target.ll_no_bt = null;
    target.tv_be_sure_status = null;
    target.tv_open_bt = null;
    target.tv_add_manual_add = null;
    target.tv_search = null;
    target.iv_searching = null;
    target.iv_search = null;
    target.rv_devices = null;

    // The base bindings are released last, after this class's fields.
    super.unbind();
  }
}

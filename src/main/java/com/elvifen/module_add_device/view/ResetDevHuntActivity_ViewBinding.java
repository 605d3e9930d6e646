/*
 * Connects ResetDevHuntActivity to its layout. Each required view is looked up by id under a root
 * view, cast to its field's type and stored on the activity. tv_next, iv_play_sound and iv_back
 * get debounced click listeners that all go to onViewClicked. unbind reverses this by clearing the
 * fields and detaching the listeners, and can run only once per binding.
 */
package com.elvifen.module_add_device.view;

import android.view.View;
import android.widget.CheckBox;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.viewpager.widget.ViewPager;

import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.fenrofen.base.R;
import com.fenrofen.base.base.activity.BaseActivity_ViewBinding;

import me.relex.circleindicator.CircleIndicator;

public class ResetDevHuntActivity_ViewBinding extends BaseActivity_ViewBinding {
  private ResetDevHuntActivity target;

  /**
   * Views with listeners are held here so that unbind can detach them; iv_back has no field on the
   * target at all.
   */
  private View playSoundView;

  private View tvNextView;

  private View ivBackView;

  /**
   * Uses the window's decor view as the root, so views are found only if the content view has
   * already been set.
   */
  public ResetDevHuntActivity_ViewBinding(ResetDevHuntActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  public ResetDevHuntActivity_ViewBinding(final ResetDevHuntActivity target, View source) {
    // The superclass binding is applied before this class's own fields.
    super(target, source);

    this.target = target;

    View view;
    // The description string appears only in the exception thrown when the id is missing from the
    // layout or the view has the wrong type.
    view = Utils.findRequiredView(source, R.id.iv_play_sound, "field 'iv_play_sound' and method 'onViewClicked'");
    target.iv_play_sound = Utils.castView(view, R.id.iv_play_sound, "field 'iv_play_sound'", ImageView.class);
    playSoundView = view;
    // The debounced listener drops a rapid repeat click and passes the clicked view on, so
    // onViewClicked can tell the sources apart by id.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.tv_des_title = Utils.findRequiredViewAsType(source, R.id.tv_des_title, "field 'tv_des_title'", TextView.class);
    target.tv_des = Utils.findRequiredViewAsType(source, R.id.tv_des, "field 'tv_des'", TextView.class);
    target.cb_confirm = Utils.findRequiredViewAsType(source, R.id.cb_confirm, "field 'cb_confirm'", CheckBox.class);
    view = Utils.findRequiredView(source, R.id.tv_next, "field 'tv_next' and method 'onViewClicked'");
    target.tv_next = Utils.castView(view, R.id.tv_next, "field 'tv_next'", TextView.class);
    tvNextView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.tv_help = Utils.findRequiredViewAsType(source, R.id.tv_help, "field 'tv_help'", TextView.class);
    target.viewPager = Utils.findRequiredViewAsType(source, R.id.viewPager, "field 'viewPager'", ViewPager.class);
    target.indicator = Utils.findRequiredViewAsType(source, R.id.indicator, "field 'indicator'", CircleIndicator.class);
    view = Utils.findRequiredView(source, R.id.iv_back, "method 'onViewClicked'");
    ivBackView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
  }

  @Override
  public void unbind() {
    ResetDevHuntActivity target = this.target;
    // A second unbind call throws here, because the first one set target to null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.iv_play_sound = null;
    target.tv_des_title = null;
    target.tv_des = null;
    target.cb_confirm = null;
    target.tv_next = null;
    target.tv_help = null;
    target.viewPager = null;
    target.indicator = null;

    playSoundView.setOnClickListener(null);
    playSoundView = null;
    tvNextView.setOnClickListener(null);
    tvNextView = null;
    ivBackView.setOnClickListener(null);
    ivBackView = null;

    super.unbind();
  }
}

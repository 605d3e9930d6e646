/*
 * Connects ResetDeviceActivity to its layout. Views are found by id under a root view, cast and
 * stored on the activity, including a MyVideoView, a problem row and its text. Debounced listeners
 * on iv_play_sound, tv_next and iv_back all go to the target's onViewClicked. unbind nulls every
 * field, detaches the listeners and then lets the superclass clear its own bindings; it can run
 * only once.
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
import com.fenrofen.base.view.widget.MyVideoView;

import me.relex.circleindicator.CircleIndicator;

public class ResetDeviceActivity_ViewBinding extends BaseActivity_ViewBinding {
  private ResetDeviceActivity target;

  /**
   * Held so that unbind can remove their click listeners; iv_back has no target field and is
   * reachable only through this reference.
   */
  private View playSoundView;

  private View tvNextView;

  private View ivBackView;

  /**
   * Takes the decor view as root, so the content view must already be inflated or the required
   * lookups throw.
   */
  public ResetDeviceActivity_ViewBinding(ResetDeviceActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  public ResetDeviceActivity_ViewBinding(final ResetDeviceActivity target, View source) {
    super(target, source);

    this.target = target;

    View view;
    // If the id is absent, the lookup throws with this description instead of returning null.
    view = Utils.findRequiredView(source, R.id.iv_play_sound, "field 'iv_play_sound' and method 'onViewClicked'");
    target.iv_play_sound = Utils.castView(view, R.id.iv_play_sound, "field 'iv_play_sound'", ImageView.class);
    playSoundView = view;
    // All three clickable views share one handler on the target, which is expected to branch on
    // the view id.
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
    target.viewPager = Utils.findRequiredViewAsType(source, R.id.viewPager, "field 'viewPager'", ViewPager.class);
    target.indicator = Utils.findRequiredViewAsType(source, R.id.indicator, "field 'indicator'", CircleIndicator.class);
    // vv_sketch is cast to MyVideoView, while ll_problem is stored as a plain View with no cast.
    target.vv_sketch = Utils.findRequiredViewAsType(source, R.id.vv_sketch, "field 'vv_sketch'", MyVideoView.class);
    target.ll_problem = Utils.findRequiredView(source, R.id.ll_problem, "field 'll_problem'");
    target.tv_problem = Utils.findRequiredViewAsType(source, R.id.tv_problem, "field 'tv_problem'", TextView.class);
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
    ResetDeviceActivity target = this.target;
    // Guards against a second unbind, since target is nulled on the first call.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.iv_play_sound = null;
    target.tv_des_title = null;
    target.tv_des = null;
    target.cb_confirm = null;
    target.tv_next = null;
    target.viewPager = null;
    target.indicator = null;
    target.vv_sketch = null;
    target.ll_problem = null;
    target.tv_problem = null;

    // Listeners are detached before the references are dropped; otherwise the views would keep
    // pointing at the old activity.
    playSoundView.setOnClickListener(null);
    playSoundView = null;
    tvNextView.setOnClickListener(null);
    tvNextView = null;
    ivBackView.setOnClickListener(null);
    ivBackView = null;

    super.unbind();
  }
}

/*
 * Links AddNvrResultActivity to its layout, using ids from the base module's R. It assigns the
 * pull-to-refresh list and sends clicks on the back-home view to goBackHome through a debouncing
 * listener. unbind reverses this and may run only once.
 */
package com.elvifen.module_add_device.view;

import android.view.View;

import androidx.annotation.UiThread;

import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.fenrofen.base.R;
import com.fenrofen.base.base.activity.BaseActivity_ViewBinding;
import com.fenrofen.base.view.pullToRefresh.PullToRefreshRecyclerView;

public class AddNvrResultActivity_ViewBinding extends BaseActivity_ViewBinding {
  private AddNvrResultActivity target;

  /**
   * Kept so unbind can remove the click listener.
   */
  private View tvBackHome;

  @UiThread
  public AddNvrResultActivity_ViewBinding(AddNvrResultActivity target) {
    // Uses the window's decor view as the root for finding views.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public AddNvrResultActivity_ViewBinding(final AddNvrResultActivity target, View source) {
    super(target, source);

    this.target = target;

    // Throws if the view is missing or of another type.
    target.ptrRecyclerView = Utils.findRequiredViewAsType(source, R.id.ptr_recycler_view, "field 'ptrRecyclerView'", PullToRefreshRecyclerView.class);
    View view;
    view = Utils.findRequiredView(source, R.id.tv_back_home, "method 'goBackHome'");
    tvBackHome = view;
    // The debouncing listener ignores a click that follows another too closely.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.goBackHome();
      }
    });
  }

  @Override
  public void unbind() {
    AddNvrResultActivity target = this.target;
    // A second unbind throws, because the target was cleared by the first.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.ptrRecyclerView = null;

    // Removing the listener drops the view's reference to the activity.
    tvBackHome.setOnClickListener(null);
    tvBackHome = null;

    super.unbind();
  }
}

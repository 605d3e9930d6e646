/*
 * Written by hand in ButterKnife's generated form: recycler_view is required, srl_refresh is
 * optional (BaseRecyclerViewFragment works without pull-to-refresh).
 */
package com.fenrofen.base.base;

import android.view.View;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.fenrofen.base.R;

public class BaseRecyclerViewFragment_ViewBinding implements Unbinder {
  private BaseRecyclerViewFragment target;

  @UiThread
  public BaseRecyclerViewFragment_ViewBinding(BaseRecyclerViewFragment target, View source) {
    this.target = target;

    // findRequiredViewAsType throws if recycler_view is missing or has another type, and names the
    // field in the message.
    target.recyclerView = Utils.findRequiredViewAsType(source, R.id.recycler_view, "field 'recyclerView'", RecyclerView.class);
    // This is null when the layout has no srl_refresh, so code that uses swipeRefreshLayout must
    // check for null.
    target.swipeRefreshLayout = Utils.findOptionalViewAsType(source, R.id.srl_refresh, "field 'swipeRefreshLayout'", SwipeRefreshLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    BaseRecyclerViewFragment target = this.target;
    // A second unbind fails here, because the first one cleared target.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Cleared before the fields, so the binding no longer holds the fragment.
    this.target = null;

    // Dropping the view references lets the fragment's old views be collected after onDestroyView.
    target.recyclerView = null;
    target.swipeRefreshLayout = null;
  }
}

/*
 * Written by hand in ButterKnife's generated form: binds the toolbar views of BaseActivity. Each
 * one is optional, so a layout without a toolbar still binds; iv_back finishes the screen unless
 * a subclass binding sets its own listener on it.
 */
package com.fenrofen.base.base.activity;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.fenrofen.base.R;

public class BaseActivity_ViewBinding implements Unbinder {
  private BaseActivity target;

  private View view_iv_back;

  @UiThread
  public BaseActivity_ViewBinding(BaseActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public BaseActivity_ViewBinding(final BaseActivity target, View source) {
    this.target = target;

    target.toolbarLayout = source.findViewById(R.id.toolbar);
    target.title = Utils.findOptionalViewAsType(source, R.id.tv_title, "field 'title'", TextView.class);
    target.rightText = Utils.findOptionalViewAsType(source, R.id.tv_right, "field 'rightText'", TextView.class);
    target.ivSubmit = Utils.findOptionalViewAsType(source, R.id.iv_submit, "field 'ivSubmit'", ImageView.class);
    view_iv_back = source.findViewById(R.id.iv_back);
    if (view_iv_back != null) {
      view_iv_back.setOnClickListener(v -> target.finish());
    }
  }

  @Override
  @CallSuper
  public void unbind() {
    BaseActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.toolbarLayout = null;
    target.title = null;
    target.rightText = null;
    target.ivSubmit = null;
    if (view_iv_back != null) {
      view_iv_back.setOnClickListener(null);
      view_iv_back = null;
    }
  }
}

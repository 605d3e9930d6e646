/*
 * Connects RouterWiFiActivity to its layout. The Wi-Fi name and password fields, the check and
 * alert texts and the small submit icon and label are looked up by id and stored on the activity.
 * Four views get debounced click listeners, each sending the click to a different target method.
 * unbind clears those fields, detaches every listener and then runs the superclass unbind; a
 * second call throws.
 */
package com.elvifen.module_add_device.view;

import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.fenrofen.base.R;
import com.fenrofen.base.base.activity.BaseActivity_ViewBinding;

public class RouterWiFiActivity_ViewBinding extends BaseActivity_ViewBinding {
  private RouterWiFiActivity target;

  /**
   * References kept only so that unbind can detach the listeners; tv_change_wifi, btn_connect and
   * iv_back have no fields on the target.
   */
  private View tvPwdChkView;

  private View tvChangeWifiView;

  private View btnConnectView;

  private View ivBackView;

  /**
   * Resolves views from the window's decor view, so the layout must already be set on the
   * activity.
   */
  public RouterWiFiActivity_ViewBinding(RouterWiFiActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  public RouterWiFiActivity_ViewBinding(final RouterWiFiActivity target, View source) {
    super(target, source);

    this.target = target;

    View view;
    target.wifi_name_et = Utils.findRequiredViewAsType(source, R.id.wifi_name_et, "field 'wifi_name_et'", EditText.class);
    target.pwd_et = Utils.findRequiredViewAsType(source, R.id.pwd_et, "field 'pwd_et'", EditText.class);
    // tv_pwd_chk is cast to ImageView despite its prefix, and its click calls onPwdChk with no
    // argument.
    view = Utils.findRequiredView(source, R.id.tv_pwd_chk, "field 'tv_pwd_chk' and method 'onPwdChk'");
    target.tv_pwd_chk = Utils.castView(view, R.id.tv_pwd_chk, "field 'tv_pwd_chk'", ImageView.class);
    tvPwdChkView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onPwdChk();
      }
    });
    // These lookups throw if any id is missing or the view is not a TextView or ImageView as
    // declared.
    target.tv_check_pwd = Utils.findRequiredViewAsType(source, R.id.tv_check_pwd, "field 'tv_check_pwd'", TextView.class);
    target.tv_top_title = Utils.findRequiredViewAsType(source, R.id.tv_top_title, "field 'tv_top_title'", TextView.class);
    target.tv_alert = Utils.findRequiredViewAsType(source, R.id.tv_alert, "field 'tv_alert'", TextView.class);
    target.iv_submit_litter = Utils.findRequiredViewAsType(source, R.id.iv_submit_litter, "field 'iv_submit_litter'", ImageView.class);
    target.tv_submit_litter = Utils.findRequiredViewAsType(source, R.id.tv_submit_litter, "field 'tv_submit_litter'", TextView.class);
    // Only a listener is attached here: taps call onChangeWiFiClick with no argument.
    view = Utils.findRequiredView(source, R.id.tv_change_wifi, "method 'onChangeWiFiClick'");
    tvChangeWifiView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onChangeWiFiClick();
      }
    });
    // btnNextClick receives the clicked view, unlike onPwdChk and onChangeWiFiClick.
    view = Utils.findRequiredView(source, R.id.btn_connect, "method 'btnNextClick'");
    btnConnectView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.btnNextClick(p0);
      }
    });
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
    RouterWiFiActivity target = this.target;
    // Throws on a repeated unbind, since the first call set target to null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.wifi_name_et = null;
    target.pwd_et = null;
    target.tv_pwd_chk = null;
    target.tv_check_pwd = null;
    target.tv_top_title = null;
    target.tv_alert = null;
    target.iv_submit_litter = null;
    target.tv_submit_litter = null;

    // Each listener is cleared before its view reference is dropped, so no view keeps a handler
    // that calls into the old activity.
    tvPwdChkView.setOnClickListener(null);
    tvPwdChkView = null;
    tvChangeWifiView.setOnClickListener(null);
    tvChangeWifiView = null;
    btnConnectView.setOnClickListener(null);
    btnConnectView = null;
    ivBackView.setOnClickListener(null);
    ivBackView = null;

    super.unbind();
  }
}

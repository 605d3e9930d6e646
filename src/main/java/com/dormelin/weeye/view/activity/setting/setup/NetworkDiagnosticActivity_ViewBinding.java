/*
 * Written by hand in ButterKnife's generated form: binds the views of NetworkDiagnosticActivity
 * and sends clicks on iv_back, btn_refresh and next to onClickView.
 */
package com.dormelin.weeye.view.activity.setting.setup;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.UiThread;
import androidx.cardview.widget.CardView;

import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.dormelin.ppsplayer.PairPPSGLSurfaceView;
import com.dormelin.weeye.R;
import com.fenrofen.base.base.activity.BaseActivity_ViewBinding;
import com.fenrofen.base.view.ChrysanthemumView;

public class NetworkDiagnosticActivity_ViewBinding extends BaseActivity_ViewBinding {
  /**
   * Set to null by unbind, which then refuses to run a second time.
   */
  private NetworkDiagnosticActivity target;

  /**
   * Kept only so unbind can remove the click listeners.
   */
  private View view_iv_back;
  private View view_btn_refresh;
  private View view_next;

  @UiThread
  public NetworkDiagnosticActivity_ViewBinding(NetworkDiagnosticActivity target) {
    // Uses the window's decor view, so every id is searched in the activity's whole layout.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public NetworkDiagnosticActivity_ViewBinding(final NetworkDiagnosticActivity target, View source) {
    // The base class binds its own views first.
    super(target, source);

    this.target = target;

    View view;
    // Each required lookup throws IllegalStateException when the id is absent or the view has
    // another type, so a layout change fails here rather than later.
    target.ll_video_view = Utils.findRequiredViewAsType(source, R.id.ll_video_view, "field 'll_video_view'", LinearLayout.class);
    target.cd_pair_video_view = Utils.findRequiredViewAsType(source, R.id.cd_pair_video_view, "field 'cd_pair_video_view'", CardView.class);
    // Kept as a plain View, so no cast is done.
    target.ll_preview = Utils.findRequiredView(source, R.id.ll_preview, "field 'll_preview'");
    target.loading_view = Utils.findRequiredViewAsType(source, R.id.loading_view, "field 'loading_view'", ChrysanthemumView.class);
    target.tvReconnectionDes = Utils.findRequiredViewAsType(source, R.id.tvReconnectionDes, "field 'tvReconnectionDes'", TextView.class);
    target.tvProgress = Utils.findRequiredViewAsType(source, R.id.tvProgress, "field 'tvProgress'", TextView.class);
    target.img_black = Utils.findRequiredViewAsType(source, R.id.img_black, "field 'img_black'", ImageView.class);
    target.ivWifiStrength = Utils.findRequiredViewAsType(source, R.id.ivWifiStrength, "field 'ivWifiStrength'", ImageView.class);
    target.tvWifiStrength = Utils.findRequiredViewAsType(source, R.id.tvWifiStrength, "field 'tvWifiStrength'", TextView.class);
    target.tvBitrate = Utils.findRequiredViewAsType(source, R.id.tvBitrate, "field 'tvBitrate'", TextView.class);
    target.tvContent = Utils.findRequiredViewAsType(source, R.id.tvContent, "field 'tvContent'", TextView.class);
    target.surfaceViewStart = Utils.findRequiredViewAsType(source, R.id.surfaceView_start, "field 'surfaceViewStart'", PairPPSGLSurfaceView.class);
    target.surfaceViewEnd = Utils.findRequiredViewAsType(source, R.id.surfaceView_end, "field 'surfaceViewEnd'", PairPPSGLSurfaceView.class);
    target.tvSleep = Utils.findRequiredViewAsType(source, R.id.tvSleep, "field 'tvSleep'", TextView.class);
    target.tv_des_title = Utils.findRequiredViewAsType(source, R.id.tv_des_title, "field 'tv_des_title'", TextView.class);
    target.iv_pic = Utils.findRequiredViewAsType(source, R.id.iv_pic, "field 'iv_pic'", ImageView.class);
    // iv_back is bound only for its click; no field holds it.
    view = Utils.findRequiredView(source, R.id.iv_back, "method 'onClickView'");
    view_iv_back = view;
    // The debouncing listener ignores a second click arriving before the main thread has moved on,
    // so a double tap calls onClickView once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        // All three views share onClickView, which gets the clicked view and so must tell them
        // apart by id.
        target.onClickView(p0);
      }
    });
    // btn_refresh is both a field on the activity and a click target.
    view = Utils.findRequiredView(source, R.id.btn_refresh, "field 'btn_refresh' and method 'onClickView'");
    target.btn_refresh = Utils.castView(view, R.id.btn_refresh, "field 'btn_refresh'", ImageView.class);
    view_btn_refresh = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClickView(p0);
      }
    });
    // The id is "next", but the activity field is tvNext.
    view = Utils.findRequiredView(source, R.id.next, "field 'tvNext' and method 'onClickView'");
    target.tvNext = Utils.castView(view, R.id.next, "field 'tvNext'", TextView.class);
    view_next = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClickView(p0);
      }
    });
  }

  @Override
  public void unbind() {
    NetworkDiagnosticActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Cleared before the other fields, so any repeat call reaches the guard above.
    this.target = null;

    // Drops every view reference set in the constructor, so the activity keeps no views after
    // unbinding.
    target.ll_video_view = null;
    target.cd_pair_video_view = null;
    target.ll_preview = null;
    target.loading_view = null;
    target.tvReconnectionDes = null;
    target.tvProgress = null;
    target.img_black = null;
    target.btn_refresh = null;
    target.ivWifiStrength = null;
    target.tvWifiStrength = null;
    target.tvBitrate = null;
    target.tvContent = null;
    target.tvNext = null;
    target.surfaceViewStart = null;
    target.surfaceViewEnd = null;
    target.tvSleep = null;
    target.tv_des_title = null;
    target.iv_pic = null;

    // Each listener is removed before its view reference is dropped.
    view_iv_back.setOnClickListener(null);
    view_iv_back = null;
    view_btn_refresh.setOnClickListener(null);
    view_btn_refresh = null;
    view_next.setOnClickListener(null);
    view_next = null;

    // The base class unbinds last, after this class's own fields.
    super.unbind();
  }
}

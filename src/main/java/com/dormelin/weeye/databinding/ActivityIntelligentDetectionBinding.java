/*
 * Written by hand in view binding's generated form for activity_intelligent_detection.xml: one
 * field per view with an id that the screen reads.
 */
package com.dormelin.weeye.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.SwitchCompat;
import androidx.recyclerview.widget.RecyclerView;

import com.dormelin.weeye.R;

/**
 * Holds the root ScrollView and each view the screen reads, all looked up once in the constructor;
 * the private constructor means instances come only from inflate or bind.
 */
public final class ActivityIntelligentDetectionBinding {
  @NonNull
  private final ScrollView rootView;

  @NonNull
  public final LinearLayout layoutDeploymentTime;

  @NonNull
  public final LinearLayout layoutDetectionFrame;

  @NonNull
  public final LinearLayout layoutIntelligentItem;

  @NonNull
  public final LinearLayout layoutRoi;

  @NonNull
  public final RecyclerView recyclerView;

  @NonNull
  public final RecyclerView rvAi;

  @NonNull
  public final SwitchCompat switchDetectionFrame;

  @NonNull
  public final SwitchCompat switchIntelligentDetection;

  @NonNull
  public final TextView tvDeploymentTime;

  @NonNull
  public final TextView tvIntelligentDes;

  /**
   * findViewById searches the whole tree under the root, so these views may sit at any depth
   * inside the ScrollView.
   */
  private ActivityIntelligentDetectionBinding(@NonNull ScrollView rootView) {
    this.rootView = rootView;
    this.layoutDeploymentTime = rootView.findViewById(R.id.layout_deployment_time);
    this.layoutDetectionFrame = rootView.findViewById(R.id.layout_detection_frame);
    this.layoutIntelligentItem = rootView.findViewById(R.id.layout_intelligent_item);
    this.layoutRoi = rootView.findViewById(R.id.layout_roi);
    this.recyclerView = rootView.findViewById(R.id.recycler_view);
    this.rvAi = rootView.findViewById(R.id.rv_ai);
    this.switchDetectionFrame = rootView.findViewById(R.id.switch_detection_frame);
    this.switchIntelligentDetection = rootView.findViewById(R.id.switch_intelligent_detection);
    this.tvDeploymentTime = rootView.findViewById(R.id.tv_deployment_time);
    this.tvIntelligentDes = rootView.findViewById(R.id.tv_intelligent_des);
  }

  /**
   * Returns the same ScrollView that was inflated or passed to bind, for the caller to show.
   */
  @NonNull
  public ScrollView getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityIntelligentDetectionBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates with no parent and attachToRoot false, so the returned root is not yet in any
    // hierarchy; the caller must attach it, for example through setContentView.
    return bind(inflater.inflate(R.layout.activity_intelligent_detection, null, false));
  }

  @NonNull
  public static ActivityIntelligentDetectionBinding bind(@NonNull View rootView) {
    // The cast requires the given view to be the layout's root ScrollView; any other view type
    // throws ClassCastException here.
    return new ActivityIntelligentDetectionBinding((ScrollView) rootView);
  }
}

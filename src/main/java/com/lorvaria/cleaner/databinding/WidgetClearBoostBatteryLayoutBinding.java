/*
 * Wraps the views of the widget_clear_boost_battery_layout layout in typed fields, so callers
 * reach each child without their own lookups. An instance comes from inflate, which inflates the
 * layout and passes the root to bind, or from bind called directly on a view that is already
 * inflated. bind finds fourteen children by id and passes them, with the root cast to
 * RelativeLayout, to the private constructor. If any child is missing, the lookup stops at that
 * child and throws a NullPointerException that names its id.
 */
package com.lorvaria.cleaner.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.lorvaria.cleaner.R;

import unnamed.StringDecoder;

public final class WidgetClearBoostBatteryLayoutBinding implements ViewBinding {
  /**
   * Root of the inflated layout, exposed only through getRoot; the child fields below all sit
   * somewhere inside it.
   */
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final FrameLayout flBoost;

  @NonNull
  public final ImageView ivBackgroundBoost;

  @NonNull
  public final ImageView ivBattery;

  @NonNull
  public final ImageView ivClear;

  @NonNull
  public final ImageView ivForegroundBoost;

  @NonNull
  public final ImageView ivProgressBatteryCenterIc;

  @NonNull
  public final ImageView ivProgressClearCenterIc;

  @NonNull
  public final LinearLayout llBattery;

  @NonNull
  public final LinearLayout llClear;

  @NonNull
  public final TextView tvBatteryDesc;

  @NonNull
  public final TextView tvBatterySize;

  @NonNull
  public final TextView tvBoostDesc;

  @NonNull
  public final TextView tvCleanDesc;

  @NonNull
  public final TextView tvClearSize;

  private WidgetClearBoostBatteryLayoutBinding(@NonNull RelativeLayout rootView,
      @NonNull FrameLayout flBoost, @NonNull ImageView ivBackgroundBoost,
      @NonNull ImageView ivBattery, @NonNull ImageView ivClear,
      @NonNull ImageView ivForegroundBoost, @NonNull ImageView ivProgressBatteryCenterIc,
      @NonNull ImageView ivProgressClearCenterIc, @NonNull LinearLayout llBattery,
      @NonNull LinearLayout llClear, @NonNull TextView tvBatteryDesc,
      @NonNull TextView tvBatterySize, @NonNull TextView tvBoostDesc, @NonNull TextView tvCleanDesc,
      @NonNull TextView tvClearSize) {
    this.rootView = rootView;
    this.flBoost = flBoost;
    this.ivBackgroundBoost = ivBackgroundBoost;
    this.ivBattery = ivBattery;
    this.ivClear = ivClear;
    this.ivForegroundBoost = ivForegroundBoost;
    this.ivProgressBatteryCenterIc = ivProgressBatteryCenterIc;
    this.ivProgressClearCenterIc = ivProgressClearCenterIc;
    this.llBattery = llBattery;
    this.llClear = llClear;
    this.tvBatteryDesc = tvBatteryDesc;
    this.tvBatterySize = tvBatterySize;
    this.tvBoostDesc = tvBoostDesc;
    this.tvCleanDesc = tvCleanDesc;
    this.tvClearSize = tvClearSize;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static WidgetClearBoostBatteryLayoutBinding inflate(@NonNull LayoutInflater inflater) {
    // With no parent, inflation has no container to build LayoutParams from, and the view is left
    // detached for the caller to place.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static WidgetClearBoostBatteryLayoutBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent is passed so that its LayoutParams apply to the root, but attaching is always
    // deferred to the explicit addView below. Because of that, attachToParent true needs a
    // non-null parent, since addView is called on it.
    View root = inflater.inflate(R.layout.widget_clear_boost_battery_layout, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    // The same bind path serves both inflate overloads, so a layout missing any expected id fails
    // here right after inflation.
    return bind(root);
  }

  @NonNull
  public static WidgetClearBoostBatteryLayoutBinding bind(@NonNull View rootView) {
    // Looks up each child view in turn; the first one missing is reported by its id.
    int id;
    // Any break leaves this block and skips the return, landing on the throw with id still holding
    // the lookup that failed. For example, if iv_clear is absent, fl_boost, iv_background_boost
    // and iv_battery are found, and the error names iv_clear.
    missingId: {
      id = R.id.fl_boost;
      FrameLayout flBoost = rootView.findViewById(id);
      if (flBoost == null) {
        break missingId;
      }

      id = R.id.iv_background_boost;
      ImageView ivBackgroundBoost = rootView.findViewById(id);
      if (ivBackgroundBoost == null) {
        break missingId;
      }

      id = R.id.iv_battery;
      ImageView ivBattery = rootView.findViewById(id);
      if (ivBattery == null) {
        break missingId;
      }

      id = R.id.iv_clear;
      ImageView ivClear = rootView.findViewById(id);
      if (ivClear == null) {
        break missingId;
      }

      id = R.id.iv_foreground_boost;
      ImageView ivForegroundBoost = rootView.findViewById(id);
      if (ivForegroundBoost == null) {
        break missingId;
      }

      id = R.id.iv_progress_battery_center_ic;
      ImageView ivProgressBatteryCenterIc = rootView.findViewById(id);
      if (ivProgressBatteryCenterIc == null) {
        break missingId;
      }

      id = R.id.iv_progress_clear_center_ic;
      ImageView ivProgressClearCenterIc = rootView.findViewById(id);
      if (ivProgressClearCenterIc == null) {
        break missingId;
      }

      id = R.id.ll_battery;
      LinearLayout llBattery = rootView.findViewById(id);
      if (llBattery == null) {
        break missingId;
      }

      id = R.id.ll_clear;
      LinearLayout llClear = rootView.findViewById(id);
      if (llClear == null) {
        break missingId;
      }

      id = R.id.tv_battery_desc;
      TextView tvBatteryDesc = rootView.findViewById(id);
      if (tvBatteryDesc == null) {
        break missingId;
      }

      id = R.id.tv_battery_size;
      TextView tvBatterySize = rootView.findViewById(id);
      if (tvBatterySize == null) {
        break missingId;
      }

      id = R.id.tv_boost_desc;
      TextView tvBoostDesc = rootView.findViewById(id);
      if (tvBoostDesc == null) {
        break missingId;
      }

      id = R.id.tv_clean_desc;
      TextView tvCleanDesc = rootView.findViewById(id);
      if (tvCleanDesc == null) {
        break missingId;
      }

      id = R.id.tv_clear_size;
      TextView tvClearSize = rootView.findViewById(id);
      if (tvClearSize == null) {
        break missingId;
      }

      // This cast requires the layout's root to be a RelativeLayout; a root of any other type
      // throws ClassCastException here.
      return new WidgetClearBoostBatteryLayoutBinding((RelativeLayout) rootView, flBoost,
          ivBackgroundBoost, ivBattery, ivClear, ivForegroundBoost, ivProgressBatteryCenterIc,
          ivProgressClearCenterIc, llBattery, llClear, tvBatteryDesc, tvBatterySize, tvBoostDesc,
          tvCleanDesc, tvClearSize);
    }
    // The message is a decoded prefix joined to the full resource name that getResourceName
    // returns for the failing id, so the exception points to the missing view.
    String missingId = StringDecoder.decode("").concat(rootView.getResources().getResourceName(id));
    throw new NullPointerException(missingId);
  }
}

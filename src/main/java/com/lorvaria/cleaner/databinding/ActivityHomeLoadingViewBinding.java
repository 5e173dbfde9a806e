package com.lorvaria.cleaner.databinding;

import android.view.View;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBinding;

public final class ActivityHomeLoadingViewBinding implements ViewBinding {
  @NonNull
  private final FrameLayout rootView;

  private ActivityHomeLoadingViewBinding(@NonNull FrameLayout rootView) {
    this.rootView = rootView;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityHomeLoadingViewBinding bind(@NonNull View rootView) {
    return new ActivityHomeLoadingViewBinding((FrameLayout) rootView);
  }
}

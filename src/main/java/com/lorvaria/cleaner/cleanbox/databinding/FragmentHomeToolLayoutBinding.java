package com.lorvaria.cleaner.cleanbox.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ScrollView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.lorvaria.cleaner.cleanbox.R;
import com.lorvaria.cleaner.cleanbox.view.ToolboxView;

public final class FragmentHomeToolLayoutBinding implements ViewBinding {
  @NonNull
  private final ScrollView rootView;

  @NonNull
  public final RecyclerView rvClean;

  @NonNull
  public final RecyclerView rvOptimization;

  @NonNull
  public final RecyclerView rvSafety;

  @NonNull
  public final ToolboxView toolboxView1;

  @NonNull
  public final ToolboxView toolboxView2;

  private FragmentHomeToolLayoutBinding(@NonNull ScrollView rootView, @NonNull RecyclerView rvClean,
      @NonNull RecyclerView rvOptimization, @NonNull RecyclerView rvSafety, @NonNull ToolboxView toolboxView1,
      @NonNull ToolboxView toolboxView2) {
    this.rootView = rootView;
    this.rvClean = rvClean;
    this.rvOptimization = rvOptimization;
    this.rvSafety = rvSafety;
    this.toolboxView1 = toolboxView1;
    this.toolboxView2 = toolboxView2;
  }

  @Override
  @NonNull
  public ScrollView getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentHomeToolLayoutBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentHomeToolLayoutBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent,
      boolean attachToParent) {
    View root = inflater.inflate(R.layout.fragment_home_tool_layout, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentHomeToolLayoutBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      id = R.id.rv_clean;
      RecyclerView rvClean = ViewBindings.findChildViewById(rootView, id);
      if (rvClean == null) {
        break missingId;
      }
      id = R.id.rv_optimization;
      RecyclerView rvOptimization = ViewBindings.findChildViewById(rootView, id);
      if (rvOptimization == null) {
        break missingId;
      }
      id = R.id.rv_safety;
      RecyclerView rvSafety = ViewBindings.findChildViewById(rootView, id);
      if (rvSafety == null) {
        break missingId;
      }
      id = R.id.toolbox_view1;
      ToolboxView toolboxView1 = ViewBindings.findChildViewById(rootView, id);
      if (toolboxView1 == null) {
        break missingId;
      }
      id = R.id.toolbox_view2;
      ToolboxView toolboxView2 = ViewBindings.findChildViewById(rootView, id);
      if (toolboxView2 == null) {
        break missingId;
      }
      return new FragmentHomeToolLayoutBinding((ScrollView) rootView, rvClean, rvOptimization, rvSafety,
          toolboxView1, toolboxView2);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}

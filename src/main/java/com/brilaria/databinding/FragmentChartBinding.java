/*
 * Gives typed access to the views of the fragment_chart layout. inflate builds the tree and hands
 * the root to bind. bind looks up each child by id in a fixed order and stops at the first one
 * missing, reporting it by resource name. Two of the found views, crosshairLayout and
 * includeTools, are not stored as views but wrapped by their own binding classes' bind.
 * parentLayout is not searched for at all but is the root itself. The private constructor only
 * stores the results, so all checking happens in bind.
 */
package com.brilaria.databinding;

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
import androidx.appcompat.widget.AppCompatCheckBox;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.constraintlayout.widget.Guideline;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.google.android.material.button.MaterialButton;
import com.brilaria.R;

public final class FragmentChartBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final Guideline centerGuideline;

  @NonNull
  public final FrameLayout chartIqView;

  @NonNull
  public final AppCompatCheckBox chartTypeCheckBox;

  @NonNull
  public final AppCompatCheckBox collapseFullviewCheckBox;

  @NonNull
  public final AppCompatCheckBox compareCheckBox;

  @NonNull
  public final AppCompatCheckBox crosshairCheckBox;

  /**
   * Holds a nested binding rather than a View. The included layout's own views are reached through
   * this object.
   */
  @NonNull
  public final LayoutCrosshairsBinding crosshairLayout;

  @NonNull
  public final AppCompatCheckBox drawCheckBox;

  @NonNull
  public final AppCompatCheckBox expandCheckBox;

  @NonNull
  public final LinearLayout expandedChartMenuLinearLayout;

  @NonNull
  public final ImageView imgClose;

  /**
   * Also a nested binding, built in bind from the view found under R.id.includeTools.
   */
  @NonNull
  public final LayoutChartToolsBinding includeTools;

  @NonNull
  public final RecyclerView instrumentRecyclerView;

  @NonNull
  public final MaterialButton intervalButton;

  @NonNull
  public final LinearLayout linear;

  @NonNull
  public final LinearLayout linearTools;

  @NonNull
  public final AppCompatTextView measureToolInfoTextView;

  @NonNull
  public final RecyclerView panelRecyclerView;

  /**
   * The LinearLayout found under R.id.parent. It is unrelated to the parent ViewGroup that inflate
   * accepts.
   */
  @NonNull
  public final LinearLayout parent;

  /**
   * The same reference as the root returned by getRoot, so changes through either affect one view.
   */
  @NonNull
  public final ConstraintLayout parentLayout;

  @NonNull
  public final AppCompatImageView redoImageView;

  @NonNull
  public final RelativeLayout reletive;

  @NonNull
  public final AppCompatCheckBox settingsCheckBox;

  @NonNull
  public final AppCompatCheckBox signalCheckBox;

  @NonNull
  public final AppCompatCheckBox studyCheckBox;

  @NonNull
  public final TextView txtChange;

  @NonNull
  public final TextView txtExt;

  @NonNull
  public final TextView txtPrice;

  @NonNull
  public final TextView txtSymbol;

  @NonNull
  public final AppCompatImageView undoImageView;

  /**
   * Assigns every argument unchecked. Non-null values rest on bind having checked each lookup
   * first.
   */
  private FragmentChartBinding(@NonNull ConstraintLayout rootView,
      @NonNull Guideline centerGuideline, @NonNull FrameLayout chartIqView,
      @NonNull AppCompatCheckBox chartTypeCheckBox,
      @NonNull AppCompatCheckBox collapseFullviewCheckBox,
      @NonNull AppCompatCheckBox compareCheckBox, @NonNull AppCompatCheckBox crosshairCheckBox,
      @NonNull LayoutCrosshairsBinding crosshairLayout, @NonNull AppCompatCheckBox drawCheckBox,
      @NonNull AppCompatCheckBox expandCheckBox,
      @NonNull LinearLayout expandedChartMenuLinearLayout, @NonNull ImageView imgClose,
      @NonNull LayoutChartToolsBinding includeTools,
      @NonNull RecyclerView instrumentRecyclerView, @NonNull MaterialButton intervalButton,
      @NonNull LinearLayout linear, @NonNull LinearLayout linearTools,
      @NonNull AppCompatTextView measureToolInfoTextView,
      @NonNull RecyclerView panelRecyclerView, @NonNull LinearLayout parent,
      @NonNull ConstraintLayout parentLayout, @NonNull AppCompatImageView redoImageView,
      @NonNull RelativeLayout reletive, @NonNull AppCompatCheckBox settingsCheckBox,
      @NonNull AppCompatCheckBox signalCheckBox, @NonNull AppCompatCheckBox studyCheckBox,
      @NonNull TextView txtChange, @NonNull TextView txtExt, @NonNull TextView txtPrice,
      @NonNull TextView txtSymbol, @NonNull AppCompatImageView undoImageView) {
    this.rootView = rootView;
    this.centerGuideline = centerGuideline;
    this.chartIqView = chartIqView;
    this.chartTypeCheckBox = chartTypeCheckBox;
    this.collapseFullviewCheckBox = collapseFullviewCheckBox;
    this.compareCheckBox = compareCheckBox;
    this.crosshairCheckBox = crosshairCheckBox;
    this.crosshairLayout = crosshairLayout;
    this.drawCheckBox = drawCheckBox;
    this.expandCheckBox = expandCheckBox;
    this.expandedChartMenuLinearLayout = expandedChartMenuLinearLayout;
    this.imgClose = imgClose;
    this.includeTools = includeTools;
    this.instrumentRecyclerView = instrumentRecyclerView;
    this.intervalButton = intervalButton;
    this.linear = linear;
    this.linearTools = linearTools;
    this.measureToolInfoTextView = measureToolInfoTextView;
    this.panelRecyclerView = panelRecyclerView;
    this.parent = parent;
    this.parentLayout = parentLayout;
    this.redoImageView = redoImageView;
    this.reletive = reletive;
    this.settingsCheckBox = settingsCheckBox;
    this.signalCheckBox = signalCheckBox;
    this.studyCheckBox = studyCheckBox;
    this.txtChange = txtChange;
    this.txtExt = txtExt;
    this.txtPrice = txtPrice;
    this.txtSymbol = txtSymbol;
    this.undoImageView = undoImageView;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentChartBinding inflate(@NonNull LayoutInflater inflater) {
    // Shorthand with no parent, so the root is neither given container layout params nor attached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentChartBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passes false so LayoutInflater returns the layout root rather than the parent. The parent,
    // if any, only shapes layout params.
    View root = inflater.inflate(R.layout.fragment_chart, parent, false);
    // Manual attach; attachToParent true requires a non-null parent.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentChartBinding bind(@NonNull View rootView) {
    // Updated before every lookup, so after a break it still holds the id that failed.
    int id;
    // Any null result jumps past the return at the end of this block to the exception below.
    missingId: {
      id = R.id.centerGuideline;
      // A Guideline is a View, so it is found and null-checked like any other child.
      Guideline centerGuideline = ViewBindings.findChildViewById(rootView, id);
      if (centerGuideline == null) {
        break missingId;
      }

      id = R.id.chartIqView;
      FrameLayout chartIqView = ViewBindings.findChildViewById(rootView, id);
      if (chartIqView == null) {
        break missingId;
      }

      id = R.id.chartTypeCheckBox;
      AppCompatCheckBox chartTypeCheckBox = ViewBindings.findChildViewById(rootView, id);
      if (chartTypeCheckBox == null) {
        break missingId;
      }

      id = R.id.collapseFullviewCheckBox;
      AppCompatCheckBox collapseFullviewCheckBox = ViewBindings.findChildViewById(rootView, id);
      if (collapseFullviewCheckBox == null) {
        break missingId;
      }

      id = R.id.compareCheckBox;
      AppCompatCheckBox compareCheckBox = ViewBindings.findChildViewById(rootView, id);
      if (compareCheckBox == null) {
        break missingId;
      }

      id = R.id.crosshairCheckBox;
      AppCompatCheckBox crosshairCheckBox = ViewBindings.findChildViewById(rootView, id);
      if (crosshairCheckBox == null) {
        break missingId;
      }

      id = R.id.crosshairLayout;
      // Typed as plain View because it is only passed on to the nested binding.
      View crosshairLayout = ViewBindings.findChildViewById(rootView, id);
      if (crosshairLayout == null) {
        break missingId;
      }
      // The nested bind runs as soon as its root is found. Any exception it raises leaves this
      // method before the later lookups run.
      LayoutCrosshairsBinding binding_crosshairLayout = LayoutCrosshairsBinding.bind(crosshairLayout);

      id = R.id.drawCheckBox;
      AppCompatCheckBox drawCheckBox = ViewBindings.findChildViewById(rootView, id);
      if (drawCheckBox == null) {
        break missingId;
      }

      id = R.id.expandCheckBox;
      AppCompatCheckBox expandCheckBox = ViewBindings.findChildViewById(rootView, id);
      if (expandCheckBox == null) {
        break missingId;
      }

      id = R.id.expandedChartMenuLinearLayout;
      LinearLayout expandedChartMenuLinearLayout = ViewBindings.findChildViewById(rootView, id);
      if (expandedChartMenuLinearLayout == null) {
        break missingId;
      }

      id = R.id.imgClose;
      ImageView imgClose = ViewBindings.findChildViewById(rootView, id);
      if (imgClose == null) {
        break missingId;
      }

      id = R.id.includeTools;
      // The included tools layout is looked up by the include's id.
      View includeTools = ViewBindings.findChildViewById(rootView, id);
      if (includeTools == null) {
        break missingId;
      }
      // Wraps the found view the same way as crosshairLayout. The outer binding stores only this
      // wrapper.
      LayoutChartToolsBinding binding_includeTools = LayoutChartToolsBinding.bind(includeTools);

      id = R.id.instrumentRecyclerView;
      RecyclerView instrumentRecyclerView = ViewBindings.findChildViewById(rootView, id);
      if (instrumentRecyclerView == null) {
        break missingId;
      }

      id = R.id.intervalButton;
      MaterialButton intervalButton = ViewBindings.findChildViewById(rootView, id);
      if (intervalButton == null) {
        break missingId;
      }

      id = R.id.linear;
      LinearLayout linear = ViewBindings.findChildViewById(rootView, id);
      if (linear == null) {
        break missingId;
      }

      id = R.id.linearTools;
      LinearLayout linearTools = ViewBindings.findChildViewById(rootView, id);
      if (linearTools == null) {
        break missingId;
      }

      id = R.id.measureToolInfoTextView;
      AppCompatTextView measureToolInfoTextView = ViewBindings.findChildViewById(rootView, id);
      if (measureToolInfoTextView == null) {
        break missingId;
      }

      id = R.id.panelRecyclerView;
      RecyclerView panelRecyclerView = ViewBindings.findChildViewById(rootView, id);
      if (panelRecyclerView == null) {
        break missingId;
      }

      id = R.id.parent;
      // Inside bind, parent is this local LinearLayout, not a container.
      LinearLayout parent = ViewBindings.findChildViewById(rootView, id);
      if (parent == null) {
        break missingId;
      }

      // There is no lookup here, so no break is possible. A root that is not a ConstraintLayout
      // throws ClassCastException at this point, before the remaining lookups.
      ConstraintLayout parentLayout = (ConstraintLayout) rootView;

      id = R.id.redoImageView;
      AppCompatImageView redoImageView = ViewBindings.findChildViewById(rootView, id);
      if (redoImageView == null) {
        break missingId;
      }

      id = R.id.reletive;
      // Looked up by the id spelled reletive, as the field is.
      RelativeLayout reletive = ViewBindings.findChildViewById(rootView, id);
      if (reletive == null) {
        break missingId;
      }

      id = R.id.settingsCheckBox;
      AppCompatCheckBox settingsCheckBox = ViewBindings.findChildViewById(rootView, id);
      if (settingsCheckBox == null) {
        break missingId;
      }

      id = R.id.signalCheckBox;
      AppCompatCheckBox signalCheckBox = ViewBindings.findChildViewById(rootView, id);
      if (signalCheckBox == null) {
        break missingId;
      }

      id = R.id.studyCheckBox;
      AppCompatCheckBox studyCheckBox = ViewBindings.findChildViewById(rootView, id);
      if (studyCheckBox == null) {
        break missingId;
      }

      id = R.id.txtChange;
      TextView txtChange = ViewBindings.findChildViewById(rootView, id);
      if (txtChange == null) {
        break missingId;
      }

      id = R.id.txtExt;
      TextView txtExt = ViewBindings.findChildViewById(rootView, id);
      if (txtExt == null) {
        break missingId;
      }

      id = R.id.txtPrice;
      TextView txtPrice = ViewBindings.findChildViewById(rootView, id);
      if (txtPrice == null) {
        break missingId;
      }

      id = R.id.txtSymbol;
      TextView txtSymbol = ViewBindings.findChildViewById(rootView, id);
      if (txtSymbol == null) {
        break missingId;
      }

      id = R.id.undoImageView;
      AppCompatImageView undoImageView = ViewBindings.findChildViewById(rootView, id);
      if (undoImageView == null) {
        break missingId;
      }

      // The root is passed twice, once as rootView and once as parentLayout, through two separate
      // casts of the same view.
      return new FragmentChartBinding((ConstraintLayout) rootView, centerGuideline, chartIqView,
          chartTypeCheckBox, collapseFullviewCheckBox, compareCheckBox, crosshairCheckBox,
          binding_crosshairLayout, drawCheckBox, expandCheckBox, expandedChartMenuLinearLayout,
          imgClose, binding_includeTools, instrumentRecyclerView, intervalButton, linear,
          linearTools, measureToolInfoTextView, panelRecyclerView, parent, parentLayout,
          redoImageView, reletive, settingsCheckBox, signalCheckBox, studyCheckBox, txtChange,
          txtExt, txtPrice, txtSymbol, undoImageView);
    }
    // Names only the first missing view in lookup order; if txtPrice and undoImageView are both
    // absent, txtPrice is reported.
    String missingId = rootView.getResources().getResourceName(id);
    // The message joins the fixed prefix to the package:type/entry name, for example one ending in
    // id/txtPrice.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}

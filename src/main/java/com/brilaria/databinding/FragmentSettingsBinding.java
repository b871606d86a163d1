/*
 * Binds the fragment_settings layout, rooted in a LinearLayout, to nine views: three header text
 * views, two TwoLineSettingsView entries, three SwitcherSettingsView entries and a toolbar. bind
 * looks them up one after another under the root and stores them through the private constructor
 * only when all nine exist. The first absent one sends control to the error path. Both inflate
 * overloads build the view tree from the layout and hand its root to bind.
 */
package com.brilaria.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.appcompat.widget.Toolbar;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.brilaria.R;
import com.brilaria.chartiq.ui.common.widget.SwitcherSettingsView;
import com.brilaria.chartiq.ui.common.widget.TwoLineSettingsView;

public final class FragmentSettingsBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  /**
   * findChildViewById is generic, so each assignment casts the found view to the field's type; a
   * view with this ID but another class throws ClassCastException rather than reaching the
   * missing-view path.
   */
  @NonNull
  public final TwoLineSettingsView chartConfigContainer;

  @NonNull
  public final AppCompatTextView chartConfigHeaderTextView;

  @NonNull
  public final AppCompatTextView chartPreferencesHeaderTextView;

  @NonNull
  public final SwitcherSettingsView extendHoursLayout;

  @NonNull
  public final SwitcherSettingsView invertYLayout;

  @NonNull
  public final TwoLineSettingsView languageContainer;

  @NonNull
  public final AppCompatTextView languageHeaderTextView;

  @NonNull
  public final SwitcherSettingsView logScaleLayout;

  @NonNull
  public final Toolbar toolbar;

  private FragmentSettingsBinding(@NonNull LinearLayout rootView,
      @NonNull TwoLineSettingsView chartConfigContainer,
      @NonNull AppCompatTextView chartConfigHeaderTextView,
      @NonNull AppCompatTextView chartPreferencesHeaderTextView,
      @NonNull SwitcherSettingsView extendHoursLayout, @NonNull SwitcherSettingsView invertYLayout,
      @NonNull TwoLineSettingsView languageContainer,
      @NonNull AppCompatTextView languageHeaderTextView,
      @NonNull SwitcherSettingsView logScaleLayout, @NonNull Toolbar toolbar) {
    this.rootView = rootView;
    this.chartConfigContainer = chartConfigContainer;
    this.chartConfigHeaderTextView = chartConfigHeaderTextView;
    this.chartPreferencesHeaderTextView = chartPreferencesHeaderTextView;
    this.extendHoursLayout = extendHoursLayout;
    this.invertYLayout = invertYLayout;
    this.languageContainer = languageContainer;
    this.languageHeaderTextView = languageHeaderTextView;
    this.logScaleLayout = logScaleLayout;
    this.toolbar = toolbar;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentSettingsBinding inflate(@NonNull LayoutInflater inflater) {
    // No parent means no layout parameters are built for the root and nothing is attached; the
    // caller adds getRoot() to a container itself.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentSettingsBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.fragment_settings, parent, false);
    // A true attachToParent needs a non-null parent, because addView is called on it without a
    // check.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentSettingsBinding bind(@NonNull View rootView) {
    // A missing view breaks out of the block with its ID for the error message.
    int id;
    missingId: {
      // Lookups follow the field order. If invertYLayout is missing, the four views found before
      // it are dropped, id is left at R.id.invertYLayout, and the three later lookups never run.
      id = R.id.chartConfigContainer;
      TwoLineSettingsView chartConfigContainer = ViewBindings.findChildViewById(rootView, id);
      if (chartConfigContainer == null) {
        break missingId;
      }

      id = R.id.chartConfigHeaderTextView;
      AppCompatTextView chartConfigHeaderTextView = ViewBindings.findChildViewById(rootView, id);
      if (chartConfigHeaderTextView == null) {
        break missingId;
      }

      id = R.id.chartPreferencesHeaderTextView;
      AppCompatTextView chartPreferencesHeaderTextView = ViewBindings.findChildViewById(rootView, id);
      if (chartPreferencesHeaderTextView == null) {
        break missingId;
      }

      id = R.id.extendHoursLayout;
      SwitcherSettingsView extendHoursLayout = ViewBindings.findChildViewById(rootView, id);
      if (extendHoursLayout == null) {
        break missingId;
      }

      id = R.id.invertYLayout;
      SwitcherSettingsView invertYLayout = ViewBindings.findChildViewById(rootView, id);
      if (invertYLayout == null) {
        break missingId;
      }

      id = R.id.languageContainer;
      TwoLineSettingsView languageContainer = ViewBindings.findChildViewById(rootView, id);
      if (languageContainer == null) {
        break missingId;
      }

      id = R.id.languageHeaderTextView;
      AppCompatTextView languageHeaderTextView = ViewBindings.findChildViewById(rootView, id);
      if (languageHeaderTextView == null) {
        break missingId;
      }

      id = R.id.logScaleLayout;
      SwitcherSettingsView logScaleLayout = ViewBindings.findChildViewById(rootView, id);
      if (logScaleLayout == null) {
        break missingId;
      }

      // R.id.toolbar is checked last, so a missing toolbar is reported only when every settings
      // view above it was found.
      id = R.id.toolbar;
      Toolbar toolbar = ViewBindings.findChildViewById(rootView, id);
      if (toolbar == null) {
        break missingId;
      }

      // Reached only when all nine lookups succeeded; the cast requires the layout root to be a
      // LinearLayout.
      return new FragmentSettingsBinding((LinearLayout) rootView, chartConfigContainer,
          chartConfigHeaderTextView, chartPreferencesHeaderTextView, extendHoursLayout,
          invertYLayout, languageContainer, languageHeaderTextView, logScaleLayout, toolbar);
    }
    // getResourceName gives the package:type/name text of the failed ID, so the
    // NullPointerException message names exactly one view even if several are missing.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}

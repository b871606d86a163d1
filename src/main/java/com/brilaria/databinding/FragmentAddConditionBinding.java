/*
 * Wraps the fragment_add_condition form layout: a LinearLayout root holding a toolbar, a save
 * button, a color image, grouping layouts, and nine TextInputLayouts alongside seven auto-complete
 * fields and two plain edit fields. inflate creates the tree and passes its root to bind. bind
 * searches for 25 child ids in alphabetical order of their names and builds the binding only when
 * every one is found. Callers then read the views straight from the final fields, and reach the
 * root through getRoot.
 */
package com.brilaria.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatAutoCompleteTextView;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.appcompat.widget.Toolbar;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.google.android.material.button.MaterialButton;
import com.google.android.material.textfield.TextInputEditText;
import com.google.android.material.textfield.TextInputLayout;
import com.brilaria.R;

/**
 * This class holds a reference to the views in the provided XML file, so you can
 * easily access these views in a type safe way. You can obtain an
 * instance of this class via the {@code inflate} methods.
 */
public final class FragmentAddConditionBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  /**
   * Like every field here, it is final and set once by the constructor, so a re-inflated layout
   * needs a new binding rather than an update to this one.
   */
  @NonNull
  public final LinearLayout appearanceSettings;

  @NonNull
  public final LinearLayout attentionLayout;

  @NonNull
  public final AppCompatImageView colorImageView;

  @NonNull
  public final LinearLayout colorLayout;

  /**
   * Each auto-complete field and the TextInputLayout around it are bound as two separate fields,
   * so text is read from this field while the wrapping layout is reached through its own field.
   */
  @NonNull
  public final AppCompatAutoCompleteTextView indicator1AutoCompleteTextView;

  @NonNull
  public final TextInputLayout indicator1TextInputLayout;

  @NonNull
  public final AppCompatAutoCompleteTextView indicator2AutoCompleteTextView;

  @NonNull
  public final TextInputLayout indicator2TextInputLayout;

  @NonNull
  public final AppCompatAutoCompleteTextView markerTypeAutoCompleteTextView;

  @NonNull
  public final TextInputLayout markerTypeTextInputLayout;

  @NonNull
  public final AppCompatAutoCompleteTextView positionAutoCompleteTextView;

  @NonNull
  public final TextInputLayout positionTextInputLayout;

  @NonNull
  public final MaterialButton saveSignalButton;

  @NonNull
  public final AppCompatAutoCompleteTextView shapeAutoCompleteTextView;

  @NonNull
  public final TextInputLayout shapeTextInputLayout;

  @NonNull
  public final AppCompatAutoCompleteTextView sizeAutoCompleteTextView;

  @NonNull
  public final TextInputLayout sizeTextInputLayout;

  @NonNull
  public final AppCompatTextView studyTextView;

  /**
   * Unlike the auto-complete inputs, this field and value2EditText are TextInputEditText, plain
   * free-text fields with no dropdown adapter.
   */
  @NonNull
  public final TextInputEditText tagMarkEditText;

  @NonNull
  public final TextInputLayout tagMarkTextInputLayout;

  /**
   * Typed as the androidx.appcompat Toolbar, not android.widget.Toolbar, so the lookup's cast
   * fails if the layout uses the platform class under this id.
   */
  @NonNull
  public final Toolbar toolbar;

  @NonNull
  public final TextInputEditText value2EditText;

  @NonNull
  public final TextInputLayout value2TextInputLayout;

  @NonNull
  public final AppCompatAutoCompleteTextView valueAutoCompleteTextView;

  @NonNull
  public final TextInputLayout valueTextInputLayout;

  /**
   * Takes 26 parameters in field order, and bind passes them by position. Many share a type: seven
   * AppCompatAutoCompleteTextView and nine TextInputLayout. Swapping two of them still compiles,
   * so adding or moving a view means changing the field, this constructor and the call at the end
   * of bind together.
   */
  private FragmentAddConditionBinding(@NonNull LinearLayout rootView,
      @NonNull LinearLayout appearanceSettings, @NonNull LinearLayout attentionLayout,
      @NonNull AppCompatImageView colorImageView, @NonNull LinearLayout colorLayout,
      @NonNull AppCompatAutoCompleteTextView indicator1AutoCompleteTextView,
      @NonNull TextInputLayout indicator1TextInputLayout,
      @NonNull AppCompatAutoCompleteTextView indicator2AutoCompleteTextView,
      @NonNull TextInputLayout indicator2TextInputLayout,
      @NonNull AppCompatAutoCompleteTextView markerTypeAutoCompleteTextView,
      @NonNull TextInputLayout markerTypeTextInputLayout,
      @NonNull AppCompatAutoCompleteTextView positionAutoCompleteTextView,
      @NonNull TextInputLayout positionTextInputLayout, @NonNull MaterialButton saveSignalButton,
      @NonNull AppCompatAutoCompleteTextView shapeAutoCompleteTextView,
      @NonNull TextInputLayout shapeTextInputLayout,
      @NonNull AppCompatAutoCompleteTextView sizeAutoCompleteTextView,
      @NonNull TextInputLayout sizeTextInputLayout, @NonNull AppCompatTextView studyTextView,
      @NonNull TextInputEditText tagMarkEditText,
      @NonNull TextInputLayout tagMarkTextInputLayout, @NonNull Toolbar toolbar,
      @NonNull TextInputEditText value2EditText,
      @NonNull TextInputLayout value2TextInputLayout,
      @NonNull AppCompatAutoCompleteTextView valueAutoCompleteTextView,
      @NonNull TextInputLayout valueTextInputLayout) {
    this.rootView = rootView;
    this.appearanceSettings = appearanceSettings;
    this.attentionLayout = attentionLayout;
    this.colorImageView = colorImageView;
    this.colorLayout = colorLayout;
    this.indicator1AutoCompleteTextView = indicator1AutoCompleteTextView;
    this.indicator1TextInputLayout = indicator1TextInputLayout;
    this.indicator2AutoCompleteTextView = indicator2AutoCompleteTextView;
    this.indicator2TextInputLayout = indicator2TextInputLayout;
    this.markerTypeAutoCompleteTextView = markerTypeAutoCompleteTextView;
    this.markerTypeTextInputLayout = markerTypeTextInputLayout;
    this.positionAutoCompleteTextView = positionAutoCompleteTextView;
    this.positionTextInputLayout = positionTextInputLayout;
    this.saveSignalButton = saveSignalButton;
    this.shapeAutoCompleteTextView = shapeAutoCompleteTextView;
    this.shapeTextInputLayout = shapeTextInputLayout;
    this.sizeAutoCompleteTextView = sizeAutoCompleteTextView;
    this.sizeTextInputLayout = sizeTextInputLayout;
    this.studyTextView = studyTextView;
    this.tagMarkEditText = tagMarkEditText;
    this.tagMarkTextInputLayout = tagMarkTextInputLayout;
    this.toolbar = toolbar;
    this.value2EditText = value2EditText;
    this.value2TextInputLayout = value2TextInputLayout;
    this.valueAutoCompleteTextView = valueAutoCompleteTextView;
    this.valueTextInputLayout = valueTextInputLayout;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    // Returns the LinearLayout that bind received, which is also the object every search below
    // started from.
    return rootView;
  }

  @NonNull
  public static FragmentAddConditionBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentAddConditionBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // With attachToParent true, the root is added to parent before bind runs, so if bind then
    // throws for a missing id, the root stays attached to parent.
    View root = inflater.inflate(R.layout.fragment_add_condition, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentAddConditionBinding bind(@NonNull View rootView) {
    // id always holds the last id searched. When any of the 25 lookups returns null, the break
    // carries that id to the message code after the block, and none of the later ids are searched.
    int id;
    missingId: {
      id = R.id.appearanceSettings;
      // findChildViewById searches the root's descendants, not the root itself, so an id set only
      // on the root LinearLayout would count as missing.
      LinearLayout appearanceSettings = ViewBindings.findChildViewById(rootView, id);
      if (appearanceSettings == null) {
        break missingId;
      }

      id = R.id.attentionLayout;
      LinearLayout attentionLayout = ViewBindings.findChildViewById(rootView, id);
      if (attentionLayout == null) {
        break missingId;
      }

      id = R.id.colorImageView;
      AppCompatImageView colorImageView = ViewBindings.findChildViewById(rootView, id);
      if (colorImageView == null) {
        break missingId;
      }

      id = R.id.colorLayout;
      LinearLayout colorLayout = ViewBindings.findChildViewById(rootView, id);
      if (colorLayout == null) {
        break missingId;
      }

      // For example, if appearanceSettings, attentionLayout, colorImageView and colorLayout are
      // found but this field is not, id is R.id.indicator1AutoCompleteTextView at the break and
      // the remaining 20 ids are skipped.
      id = R.id.indicator1AutoCompleteTextView;
      // The generic lookup casts on assignment, so a view with this id that is not an
      // AppCompatAutoCompleteTextView throws ClassCastException instead of taking the break.
      AppCompatAutoCompleteTextView indicator1AutoCompleteTextView = ViewBindings.findChildViewById(rootView, id);
      if (indicator1AutoCompleteTextView == null) {
        break missingId;
      }

      id = R.id.indicator1TextInputLayout;
      TextInputLayout indicator1TextInputLayout = ViewBindings.findChildViewById(rootView, id);
      if (indicator1TextInputLayout == null) {
        break missingId;
      }

      id = R.id.indicator2AutoCompleteTextView;
      AppCompatAutoCompleteTextView indicator2AutoCompleteTextView = ViewBindings.findChildViewById(rootView, id);
      if (indicator2AutoCompleteTextView == null) {
        break missingId;
      }

      id = R.id.indicator2TextInputLayout;
      TextInputLayout indicator2TextInputLayout = ViewBindings.findChildViewById(rootView, id);
      if (indicator2TextInputLayout == null) {
        break missingId;
      }

      id = R.id.markerTypeAutoCompleteTextView;
      AppCompatAutoCompleteTextView markerTypeAutoCompleteTextView = ViewBindings.findChildViewById(rootView, id);
      if (markerTypeAutoCompleteTextView == null) {
        break missingId;
      }

      id = R.id.markerTypeTextInputLayout;
      TextInputLayout markerTypeTextInputLayout = ViewBindings.findChildViewById(rootView, id);
      if (markerTypeTextInputLayout == null) {
        break missingId;
      }

      id = R.id.positionAutoCompleteTextView;
      AppCompatAutoCompleteTextView positionAutoCompleteTextView = ViewBindings.findChildViewById(rootView, id);
      if (positionAutoCompleteTextView == null) {
        break missingId;
      }

      id = R.id.positionTextInputLayout;
      TextInputLayout positionTextInputLayout = ViewBindings.findChildViewById(rootView, id);
      if (positionTextInputLayout == null) {
        break missingId;
      }

      id = R.id.saveSignalButton;
      // The MaterialButton type is checked here too; a plain Button under this id fails the cast
      // rather than being bound.
      MaterialButton saveSignalButton = ViewBindings.findChildViewById(rootView, id);
      if (saveSignalButton == null) {
        break missingId;
      }

      id = R.id.shapeAutoCompleteTextView;
      AppCompatAutoCompleteTextView shapeAutoCompleteTextView = ViewBindings.findChildViewById(rootView, id);
      if (shapeAutoCompleteTextView == null) {
        break missingId;
      }

      id = R.id.shapeTextInputLayout;
      TextInputLayout shapeTextInputLayout = ViewBindings.findChildViewById(rootView, id);
      if (shapeTextInputLayout == null) {
        break missingId;
      }

      id = R.id.sizeAutoCompleteTextView;
      AppCompatAutoCompleteTextView sizeAutoCompleteTextView = ViewBindings.findChildViewById(rootView, id);
      if (sizeAutoCompleteTextView == null) {
        break missingId;
      }

      id = R.id.sizeTextInputLayout;
      TextInputLayout sizeTextInputLayout = ViewBindings.findChildViewById(rootView, id);
      if (sizeTextInputLayout == null) {
        break missingId;
      }

      id = R.id.studyTextView;
      AppCompatTextView studyTextView = ViewBindings.findChildViewById(rootView, id);
      if (studyTextView == null) {
        break missingId;
      }

      id = R.id.tagMarkEditText;
      TextInputEditText tagMarkEditText = ViewBindings.findChildViewById(rootView, id);
      if (tagMarkEditText == null) {
        break missingId;
      }

      id = R.id.tagMarkTextInputLayout;
      TextInputLayout tagMarkTextInputLayout = ViewBindings.findChildViewById(rootView, id);
      if (tagMarkTextInputLayout == null) {
        break missingId;
      }

      id = R.id.toolbar;
      // If more than one descendant carries R.id.toolbar, the lookup returns the first one it
      // meets while walking the root's children in order.
      Toolbar toolbar = ViewBindings.findChildViewById(rootView, id);
      if (toolbar == null) {
        break missingId;
      }

      id = R.id.value2EditText;
      TextInputEditText value2EditText = ViewBindings.findChildViewById(rootView, id);
      if (value2EditText == null) {
        break missingId;
      }

      id = R.id.value2TextInputLayout;
      TextInputLayout value2TextInputLayout = ViewBindings.findChildViewById(rootView, id);
      if (value2TextInputLayout == null) {
        break missingId;
      }

      id = R.id.valueAutoCompleteTextView;
      AppCompatAutoCompleteTextView valueAutoCompleteTextView = ViewBindings.findChildViewById(rootView, id);
      if (valueAutoCompleteTextView == null) {
        break missingId;
      }

      id = R.id.valueTextInputLayout;
      TextInputLayout valueTextInputLayout = ViewBindings.findChildViewById(rootView, id);
      if (valueTextInputLayout == null) {
        break missingId;
      }

      // The root is cast, not searched, so a layout whose top element is not a LinearLayout fails
      // here with ClassCastException, after all 25 searches have succeeded.
      return new FragmentAddConditionBinding((LinearLayout) rootView, appearanceSettings,
          attentionLayout, colorImageView, colorLayout, indicator1AutoCompleteTextView,
          indicator1TextInputLayout, indicator2AutoCompleteTextView, indicator2TextInputLayout,
          markerTypeAutoCompleteTextView, markerTypeTextInputLayout, positionAutoCompleteTextView,
          positionTextInputLayout, saveSignalButton, shapeAutoCompleteTextView, shapeTextInputLayout,
          sizeAutoCompleteTextView, sizeTextInputLayout, studyTextView, tagMarkEditText,
          tagMarkTextInputLayout, toolbar, value2EditText, value2TextInputLayout,
          valueAutoCompleteTextView, valueTextInputLayout);
    }
    // In the case traced above, the message is "Missing required view with ID: " followed by the
    // full package:id/indicator1AutoCompleteTextView name.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}

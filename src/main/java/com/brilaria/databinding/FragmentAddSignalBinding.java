/*
 * Gives typed access to the views of the fragment_add_signal layout. Either inflate variant builds
 * the view tree and hands its root to bind. bind looks up fourteen child views by id in a fixed
 * order and passes them, with the root, to the private constructor, which is only called from
 * bind. The first id that cannot be found stops the lookup and is reported by its resource name,
 * so a constructed instance holds no null view.
 */
package com.brilaria.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.appcompat.widget.Toolbar;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.google.android.material.button.MaterialButton;
import com.google.android.material.textfield.TextInputEditText;
import com.google.android.material.textfield.TextInputLayout;
import com.brilaria.R;

public final class FragmentAddSignalBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final MaterialButton addConditionButton;

  @NonNull
  public final RecyclerView conditionsRecyclerView;

  @NonNull
  public final MaterialButton editStudyButton;

  @NonNull
  public final LinearLayout editStudyLayout;

  @NonNull
  public final MaterialButton saveSignalButton;

  @NonNull
  public final MaterialButton selectStudyButton;

  @NonNull
  public final FrameLayout selectStudyLayout;

  @NonNull
  public final AppCompatTextView selectedStudyText;

  @NonNull
  public final AppCompatImageView settingsButton;

  @NonNull
  public final TextInputEditText signalDescriptionEditText;

  @NonNull
  public final TextInputLayout signalDescriptionTextInputLayout;

  @NonNull
  public final TextInputEditText signalNameEditText;

  @NonNull
  public final TextInputLayout signalNameTextInputLayout;

  @NonNull
  public final Toolbar toolbar;

  /**
   * Stores the views without checking them. Non-null values are guaranteed only because bind
   * checks every lookup before it calls this.
   */
  private FragmentAddSignalBinding(@NonNull LinearLayout rootView,
      @NonNull MaterialButton addConditionButton, @NonNull RecyclerView conditionsRecyclerView,
      @NonNull MaterialButton editStudyButton, @NonNull LinearLayout editStudyLayout,
      @NonNull MaterialButton saveSignalButton, @NonNull MaterialButton selectStudyButton,
      @NonNull FrameLayout selectStudyLayout, @NonNull AppCompatTextView selectedStudyText,
      @NonNull AppCompatImageView settingsButton,
      @NonNull TextInputEditText signalDescriptionEditText,
      @NonNull TextInputLayout signalDescriptionTextInputLayout,
      @NonNull TextInputEditText signalNameEditText,
      @NonNull TextInputLayout signalNameTextInputLayout, @NonNull Toolbar toolbar) {
    this.rootView = rootView;
    this.addConditionButton = addConditionButton;
    this.conditionsRecyclerView = conditionsRecyclerView;
    this.editStudyButton = editStudyButton;
    this.editStudyLayout = editStudyLayout;
    this.saveSignalButton = saveSignalButton;
    this.selectStudyButton = selectStudyButton;
    this.selectStudyLayout = selectStudyLayout;
    this.selectedStudyText = selectedStudyText;
    this.settingsButton = settingsButton;
    this.signalDescriptionEditText = signalDescriptionEditText;
    this.signalDescriptionTextInputLayout = signalDescriptionTextInputLayout;
    this.signalNameEditText = signalNameEditText;
    this.signalNameTextInputLayout = signalNameTextInputLayout;
    this.toolbar = toolbar;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentAddSignalBinding inflate(@NonNull LayoutInflater inflater) {
    // Passes no parent, so the root gets no layout params from a container and is not attached to
    // one.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentAddSignalBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Always passes false, because LayoutInflater returns the parent instead of the layout root
    // when it attaches. bind needs the root. The parent, when given, is still used to build the
    // root's layout params.
    View root = inflater.inflate(R.layout.fragment_add_signal, parent, false);
    // Attaching is done here instead. attachToParent true requires a non-null parent, or addView
    // is called on null.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentAddSignalBinding bind(@NonNull View rootView) {
    // Holds the id of the lookup in progress, so after a break it names exactly the view that was
    // not found.
    int id;
    // Each null result breaks out of this labelled block past the return. Only a run in which
    // every lookup succeeds reaches the constructor.
    missingId: {
      id = R.id.addConditionButton;
      // Searches beneath rootView and yields null when the id is absent. The generic result is
      // cast to the declared type, so a view of another type under this id throws
      // ClassCastException instead of breaking.
      MaterialButton addConditionButton = ViewBindings.findChildViewById(rootView, id);
      if (addConditionButton == null) {
        break missingId;
      }

      id = R.id.conditionsRecyclerView;
      RecyclerView conditionsRecyclerView = ViewBindings.findChildViewById(rootView, id);
      if (conditionsRecyclerView == null) {
        break missingId;
      }

      id = R.id.editStudyButton;
      MaterialButton editStudyButton = ViewBindings.findChildViewById(rootView, id);
      if (editStudyButton == null) {
        break missingId;
      }

      id = R.id.editStudyLayout;
      LinearLayout editStudyLayout = ViewBindings.findChildViewById(rootView, id);
      if (editStudyLayout == null) {
        break missingId;
      }

      id = R.id.saveSignalButton;
      MaterialButton saveSignalButton = ViewBindings.findChildViewById(rootView, id);
      if (saveSignalButton == null) {
        break missingId;
      }

      id = R.id.selectStudyButton;
      MaterialButton selectStudyButton = ViewBindings.findChildViewById(rootView, id);
      if (selectStudyButton == null) {
        break missingId;
      }

      id = R.id.selectStudyLayout;
      FrameLayout selectStudyLayout = ViewBindings.findChildViewById(rootView, id);
      if (selectStudyLayout == null) {
        break missingId;
      }

      id = R.id.selectedStudyText;
      AppCompatTextView selectedStudyText = ViewBindings.findChildViewById(rootView, id);
      if (selectedStudyText == null) {
        break missingId;
      }

      id = R.id.settingsButton;
      AppCompatImageView settingsButton = ViewBindings.findChildViewById(rootView, id);
      if (settingsButton == null) {
        break missingId;
      }

      id = R.id.signalDescriptionEditText;
      TextInputEditText signalDescriptionEditText = ViewBindings.findChildViewById(rootView, id);
      if (signalDescriptionEditText == null) {
        break missingId;
      }

      id = R.id.signalDescriptionTextInputLayout;
      TextInputLayout signalDescriptionTextInputLayout = ViewBindings.findChildViewById(rootView, id);
      if (signalDescriptionTextInputLayout == null) {
        break missingId;
      }

      id = R.id.signalNameEditText;
      TextInputEditText signalNameEditText = ViewBindings.findChildViewById(rootView, id);
      if (signalNameEditText == null) {
        break missingId;
      }

      id = R.id.signalNameTextInputLayout;
      TextInputLayout signalNameTextInputLayout = ViewBindings.findChildViewById(rootView, id);
      if (signalNameTextInputLayout == null) {
        break missingId;
      }

      id = R.id.toolbar;
      Toolbar toolbar = ViewBindings.findChildViewById(rootView, id);
      if (toolbar == null) {
        break missingId;
      }

      // The root itself is cast, so a layout whose root is not a LinearLayout fails here with
      // ClassCastException.
      return new FragmentAddSignalBinding((LinearLayout) rootView, addConditionButton,
          conditionsRecyclerView, editStudyButton, editStudyLayout, saveSignalButton,
          selectStudyButton, selectStudyLayout, selectedStudyText, settingsButton,
          signalDescriptionEditText, signalDescriptionTextInputLayout, signalNameEditText,
          signalNameTextInputLayout, toolbar);
    }
    // Only the first missing view in lookup order is reported. For example, if both
    // editStudyButton and toolbar are absent, the message names editStudyButton.
    String missingId = rootView.getResources().getResourceName(id);
    // The message is the fixed prefix followed by the full name from getResourceName, in
    // package:type/entry form, such as one ending in id/editStudyButton.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}

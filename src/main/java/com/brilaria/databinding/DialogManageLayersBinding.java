package com.brilaria.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;

import com.brilaria.R;

/**
 * This class holds a reference to the views in the provided XML file, so you can
 * easily access these views in a type safe way. You can obtain an
 * instance of this class via the {@code inflate} methods.
 */
public final class DialogManageLayersBinding implements ViewBinding {
  @NonNull
  private final RecyclerView rootView;

  /**
   * layersRecyclerView and rootView are one object, since bind takes only the root. Adapter or
   * layout manager changes through either field affect the same list.
   */
  @NonNull
  public final RecyclerView layersRecyclerView;

  private DialogManageLayersBinding(@NonNull RecyclerView rootView,
      @NonNull RecyclerView layersRecyclerView) {
    this.rootView = rootView;
    this.layersRecyclerView = layersRecyclerView;
  }

  @Override
  @NonNull
  public RecyclerView getRoot() {
    return rootView;
  }

  @NonNull
  public static DialogManageLayersBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DialogManageLayersBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // parent is used for layout params only. Attaching is done below and needs a non-null parent
    // when attachToParent is true.
    View root = inflater.inflate(R.layout.dialog_manage_layers, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DialogManageLayersBinding bind(@NonNull View rootView) {
    if (rootView == null) {
      throw new NullPointerException("rootView");
    }

    // Throws ClassCastException if the root is not a RecyclerView.
    RecyclerView layersRecyclerView = (RecyclerView) rootView;

    return new DialogManageLayersBinding((RecyclerView) rootView, layersRecyclerView);
  }
}

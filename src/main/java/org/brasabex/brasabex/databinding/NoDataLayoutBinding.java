/*
 * Wraps the no_data_layout layout, a ConstraintLayout with no child views that need binding.
 * inflate builds it and passes it to bind, which only checks and casts the root.
 */
package org.brasabex.brasabex.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;

import org.brasabex.brasabex.R;

public final class NoDataLayoutBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ConstraintLayout clNoDataLayout;

  private NoDataLayoutBinding(@NonNull ConstraintLayout rootView,
      @NonNull ConstraintLayout clNoDataLayout) {
    this.rootView = rootView;
    this.clNoDataLayout = clNoDataLayout;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static NoDataLayoutBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static NoDataLayoutBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.no_data_layout, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static NoDataLayoutBinding bind(@NonNull View rootView) {
    // With no child lookups there is no missing-ID path, so a null root is the only case this
    // method reports with NullPointerException.
    if (rootView == null) {
      throw new NullPointerException("rootView");
    }

    // clNoDataLayout is the root itself, so it is the same object getRoot returns. A root of
    // another class throws ClassCastException here.
    ConstraintLayout clNoDataLayout = (ConstraintLayout) rootView;

    return new NoDataLayoutBinding((ConstraintLayout) rootView, clNoDataLayout);
  }
}

/*
 * Wraps the inflated fragment_setbacks tree in an object whose fields point at its button, list
 * and spinner. Callers either use one of the two inflate methods, which end in bind, or hand an
 * already inflated root straight to bind. bind resolves every view once, up front, so afterwards
 * the fields are never null. When an id cannot be found, it throws an exception naming the first
 * such id.
 */
package org.brasabex.brasabex.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.Spinner;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import org.brasabex.brasabex.R;

/**
 * Holds the views of fragment_setbacks.
 */
public final class FragmentSetbacksBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final Button btnSyncUpdate;

  @NonNull
  public final RecyclerView rvSetbacks;

  @NonNull
  public final Spinner spRoomType;

  private FragmentSetbacksBinding(@NonNull LinearLayout rootView, @NonNull Button btnSyncUpdate,
      @NonNull RecyclerView rvSetbacks, @NonNull Spinner spRoomType) {
    this.rootView = rootView;
    this.btnSyncUpdate = btnSyncUpdate;
    this.rvSetbacks = rvSetbacks;
    this.spRoomType = spRoomType;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentSetbacksBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentSetbacksBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing parent but false lets the parent's type supply layout params while attachment is
    // left to the step below. When attachToParent is true, parent must therefore be non-null,
    // since addView is called on it.
    View root = inflater.inflate(R.layout.fragment_setbacks, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentSetbacksBinding bind(@NonNull View rootView) {
    int id;
    // Each lookup stores its id before searching, so a break leaves id naming the view that
    // failed. For example, with rvSetbacks absent, btnSyncUpdate is found, spRoomType is never
    // searched, and the message names rvSetbacks.
    missingId: {
      id = R.id.btnSyncUpdate;
      // findChildViewById searches the root's descendants, not the root itself. A view with this
      // id but another type fails with ClassCastException on assignment rather than giving null.
      Button btnSyncUpdate = ViewBindings.findChildViewById(rootView, id);
      if (btnSyncUpdate == null) {
        break missingId;
      }

      id = R.id.rvSetbacks;
      RecyclerView rvSetbacks = ViewBindings.findChildViewById(rootView, id);
      if (rvSetbacks == null) {
        break missingId;
      }

      id = R.id.spRoomType;
      Spinner spRoomType = ViewBindings.findChildViewById(rootView, id);
      if (spRoomType == null) {
        break missingId;
      }

      // A root that is not a LinearLayout throws ClassCastException here.
      return new FragmentSetbacksBinding((LinearLayout) rootView, btnSyncUpdate, rvSetbacks,
          spRoomType);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}

/*
 * Maps the views of the activity log screen onto typed, final fields: a list and an included
 * empty-state block, both under a FrameLayout root. The inflate overloads build the layout and
 * pass its root to bind. bind finds the included block first and binds it through
 * NoDataLayoutBinding, then finds the list. A missing ID ends in a NullPointerException that names
 * it.
 */
package org.brasabex.brasabex.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import org.brasabex.brasabex.R;

/**
 * Holds the views of fragment_activity_log; noDataLayout binds the included no_data_layout.
 */
public final class FragmentActivityLogBinding implements ViewBinding {
  @NonNull
  private final FrameLayout rootView;

  /**
   * This is a nested binding, not a View. The include's views are reached through its fields, and
   * its root through getRoot().
   */
  @NonNull
  public final NoDataLayoutBinding noDataLayout;

  @NonNull
  public final RecyclerView rvActivityLog;

  private FragmentActivityLogBinding(@NonNull FrameLayout rootView,
      @NonNull NoDataLayoutBinding noDataLayout, @NonNull RecyclerView rvActivityLog) {
    this.rootView = rootView;
    this.noDataLayout = noDataLayout;
    this.rvActivityLog = rvActivityLog;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentActivityLogBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentActivityLogBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.fragment_activity_log, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentActivityLogBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      id = R.id.noDataLayout;
      // The include's root must carry this ID in the including layout. It is fetched as a plain
      // View so that the nested binding can take it.
      View noDataLayout = ViewBindings.findChildViewById(rootView, id);
      if (noDataLayout == null) {
        break missingId;
      }
      // NoDataLayoutBinding.bind runs its own checks on the include's children and can throw for
      // an ID inside that layout. It does this before the list below is looked up.
      NoDataLayoutBinding binding_noDataLayout = NoDataLayoutBinding.bind(noDataLayout);

      id = R.id.rvActivityLog;
      RecyclerView rvActivityLog = ViewBindings.findChildViewById(rootView, id);
      if (rvActivityLog == null) {
        break missingId;
      }

      // Reached only when both the include and the list were found. The cast requires the root to
      // be a FrameLayout.
      return new FragmentActivityLogBinding((FrameLayout) rootView, binding_noDataLayout,
          rvActivityLog);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}

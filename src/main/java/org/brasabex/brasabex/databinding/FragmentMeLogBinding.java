/*
 * Binds fragment_me_log, exposing the rvMeLog list and a tvNoData text view under a FrameLayout
 * root. Inflation goes through bind, which requires both views and throws otherwise.
 */
package org.brasabex.brasabex.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import org.brasabex.brasabex.R;

/**
 * Holds the views of fragment_me_log.
 */
public final class FragmentMeLogBinding implements ViewBinding {
  @NonNull
  private final FrameLayout rootView;

  @NonNull
  public final RecyclerView rvMeLog;

  @NonNull
  public final TextView tvNoData;

  /**
   * Reached only from bind once both lookups have returned non-null views.
   */
  private FragmentMeLogBinding(@NonNull FrameLayout rootView, @NonNull RecyclerView rvMeLog,
      @NonNull TextView tvNoData) {
    this.rootView = rootView;
    this.rvMeLog = rvMeLog;
    this.tvNoData = tvNoData;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentMeLogBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * addView is called on parent when attachToParent is true, so a null parent is only valid with
   * false.
   */
  @NonNull
  public static FragmentMeLogBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.fragment_me_log, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentMeLogBinding bind(@NonNull View rootView) {
    int id;
    // id tracks the current lookup; if rvMeLog is missing, tvNoData is never searched and the
    // message names rvMeLog.
    missingId: {
      id = R.id.rvMeLog;
      RecyclerView rvMeLog = ViewBindings.findChildViewById(rootView, id);
      if (rvMeLog == null) {
        break missingId;
      }

      id = R.id.tvNoData;
      TextView tvNoData = ViewBindings.findChildViewById(rootView, id);
      if (tvNoData == null) {
        break missingId;
      }

      // A root that is not a FrameLayout fails here with ClassCastException.
      return new FragmentMeLogBinding((FrameLayout) rootView, rvMeLog, tvNoData);
    }
    // The resource name of the failed ID is appended to the exception message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}

/*
 * Holds the two text views of the item_user_for_zone layout, one for an email and one for a
 * status, together with its ConstraintLayout root. Both inflate overloads end in bind. bind
 * resolves each text view by ID and throws NullPointerException with the resource name of the
 * first one it cannot find.
 */
package org.brasabex.brasabex.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import org.brasabex.brasabex.R;

public final class ItemUserForZoneBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final TextView tvUserEmail;

  @NonNull
  public final TextView tvUserStatus;

  private ItemUserForZoneBinding(@NonNull ConstraintLayout rootView, @NonNull TextView tvUserEmail,
      @NonNull TextView tvUserStatus) {
    this.rootView = rootView;
    this.tvUserEmail = tvUserEmail;
    this.tvUserStatus = tvUserStatus;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemUserForZoneBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemUserForZoneBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing parent lets its layout params apply to the root. Passing false keeps LayoutInflater
    // from attaching the view and from returning the parent instead of the item.
    View root = inflater.inflate(R.layout.item_user_for_zone, parent, false);
    if (attachToParent) {
      // Reached only when attachToParent is true, which requires a non-null parent.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemUserForZoneBinding bind(@NonNull View rootView) {
    // Breaks out with the ID of the first required view that is missing.
    int id;
    // Because id is assigned before each search, the code after this block knows which ID failed.
    // If tvUserEmail is present but tvUserStatus is absent, the message names tvUserStatus.
    missingId: {
      id = R.id.tvUserEmail;
      TextView tvUserEmail = ViewBindings.findChildViewById(rootView, id);
      if (tvUserEmail == null) {
        break missingId;
      }

      id = R.id.tvUserStatus;
      TextView tvUserStatus = ViewBindings.findChildViewById(rootView, id);
      if (tvUserStatus == null) {
        break missingId;
      }

      // The cast needs the root to be a ConstraintLayout; otherwise ClassCastException is thrown.
      return new ItemUserForZoneBinding((ConstraintLayout) rootView, tvUserEmail, tvUserStatus);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}

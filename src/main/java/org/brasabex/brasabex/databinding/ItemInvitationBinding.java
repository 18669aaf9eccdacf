/*
 * Connects the item_invitation layout to typed references: two ImageViews and two TextViews under
 * a LinearLayout root. inflate builds the view tree and calls bind. bind checks each of the four
 * ids in order and constructs the binding only if all are present. Otherwise it throws a
 * NullPointerException naming the first missing id, so no field of a returned binding is null.
 */
package org.brasabex.brasabex.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import org.brasabex.brasabex.R;

public final class ItemInvitationBinding implements ViewBinding {
  /**
   * The LinearLayout that getRoot returns; callers add this view to a container, not the
   * individual children.
   */
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final ImageView ivAcceptInvitation;

  @NonNull
  public final ImageView ivRejectInvitation;

  @NonNull
  public final TextView tvInvitationZoneName;

  @NonNull
  public final TextView tvLabelPendingInvitation;

  private ItemInvitationBinding(@NonNull LinearLayout rootView,
      @NonNull ImageView ivAcceptInvitation, @NonNull ImageView ivRejectInvitation,
      @NonNull TextView tvInvitationZoneName, @NonNull TextView tvLabelPendingInvitation) {
    this.rootView = rootView;
    this.ivAcceptInvitation = ivAcceptInvitation;
    this.ivRejectInvitation = ivRejectInvitation;
    this.tvInvitationZoneName = tvInvitationZoneName;
    this.tvLabelPendingInvitation = tvLabelPendingInvitation;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemInvitationBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates detached with no parent, so the root gets layout parameters only when a container
    // later adds it.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemInvitationBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent is used only for layout parameters; addView below performs the attach and needs a
    // non-null parent whenever attachToParent is true.
    View root = inflater.inflate(R.layout.item_invitation, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemInvitationBinding bind(@NonNull View rootView) {
    // Each lookup breaks out with the id of the first missing view.
    int id;
    // For example, if only tvLabelPendingInvitation is absent, the first three lookups succeed and
    // the block exits at the last check with that id.
    missingId: {
      id = R.id.ivAcceptInvitation;
      // The assignment casts the generic result, so a view with this id that is not an ImageView
      // throws ClassCastException.
      ImageView ivAcceptInvitation = ViewBindings.findChildViewById(rootView, id);
      if (ivAcceptInvitation == null) {
        break missingId;
      }

      id = R.id.ivRejectInvitation;
      ImageView ivRejectInvitation = ViewBindings.findChildViewById(rootView, id);
      if (ivRejectInvitation == null) {
        break missingId;
      }

      id = R.id.tvInvitationZoneName;
      TextView tvInvitationZoneName = ViewBindings.findChildViewById(rootView, id);
      if (tvInvitationZoneName == null) {
        break missingId;
      }

      id = R.id.tvLabelPendingInvitation;
      TextView tvLabelPendingInvitation = ViewBindings.findChildViewById(rootView, id);
      if (tvLabelPendingInvitation == null) {
        break missingId;
      }

      // The layout's root must be a LinearLayout; another type throws ClassCastException here.
      return new ItemInvitationBinding((LinearLayout) rootView, ivAcceptInvitation,
          ivRejectInvitation, tvInvitationZoneName, tvLabelPendingInvitation);
    }
    // getResourceName gives the package-qualified name, so the message ends with something such as
    // id/ivRejectInvitation.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}

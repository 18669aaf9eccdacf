/*
 * Wraps the item_user_for_room layout, a ConstraintLayout holding a checkbox and an email label,
 * in typed fields. inflate creates the tree and passes it to bind. bind finds both children by ID,
 * or throws with the name of the first one it cannot find.
 */
package org.brasabex.brasabex.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckBox;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import org.brasabex.brasabex.R;

public final class ItemUserForRoomBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final CheckBox checkbox;

  @NonNull
  public final TextView tvUserEmail;

  private ItemUserForRoomBinding(@NonNull ConstraintLayout rootView, @NonNull CheckBox checkbox,
      @NonNull TextView tvUserEmail) {
    this.rootView = rootView;
    this.checkbox = checkbox;
    this.tvUserEmail = tvUserEmail;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    // Same object as the root passed to bind, after its cast to ConstraintLayout.
    return rootView;
  }

  @NonNull
  public static ItemUserForRoomBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemUserForRoomBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // LayoutInflater is told not to attach, so it returns the item root. The optional addView
    // below does the attaching, and it needs parent to be non-null.
    View root = inflater.inflate(R.layout.item_user_for_room, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemUserForRoomBinding bind(@NonNull View rootView) {
    // Breaks out with the ID of the first required view that is missing.
    int id;
    missingId: {
      // checkbox is looked up before tvUserEmail, so a layout missing both reports checkbox.
      id = R.id.checkbox;
      CheckBox checkbox = ViewBindings.findChildViewById(rootView, id);
      if (checkbox == null) {
        break missingId;
      }

      id = R.id.tvUserEmail;
      TextView tvUserEmail = ViewBindings.findChildViewById(rootView, id);
      if (tvUserEmail == null) {
        break missingId;
      }

      // Casting the root requires it to be a ConstraintLayout; otherwise a ClassCastException is
      // thrown instead of the missing-view error.
      return new ItemUserForRoomBinding((ConstraintLayout) rootView, checkbox, tvUserEmail);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}

/*
 * Connects the item_room_list layout to typed references for two required children, an ImageView
 * and a TextView, under a ConstraintLayout root. inflate builds the view tree and calls bind. bind
 * checks ivDelete and then tvRoomName, and either returns a binding with both set or throws a
 * NullPointerException naming the first id not found.
 */
package org.brasabex.brasabex.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import org.brasabex.brasabex.R;

public final class ItemRoomListBinding implements ViewBinding {
  /**
   * Returned by getRoot; this is the view a caller places in a container.
   */
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ImageView ivDelete;

  @NonNull
  public final TextView tvRoomName;

  private ItemRoomListBinding(@NonNull ConstraintLayout rootView, @NonNull ImageView ivDelete,
      @NonNull TextView tvRoomName) {
    this.rootView = rootView;
    this.ivDelete = ivDelete;
    this.tvRoomName = tvRoomName;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemRoomListBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates detached with no parent, so layout parameters come from the container that later
    // adds the root.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemRoomListBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent is used only for layout parameters; the explicit addView attaches, and it needs a
    // non-null parent when attachToParent is true.
    View root = inflater.inflate(R.layout.item_room_list, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemRoomListBinding bind(@NonNull View rootView) {
    // Each lookup breaks out with the id of the first missing view.
    int id;
    // If both views are absent, the block exits at ivDelete, so tvRoomName is never looked up and
    // only ivDelete is reported.
    missingId: {
      id = R.id.ivDelete;
      ImageView ivDelete = ViewBindings.findChildViewById(rootView, id);
      if (ivDelete == null) {
        break missingId;
      }

      id = R.id.tvRoomName;
      TextView tvRoomName = ViewBindings.findChildViewById(rootView, id);
      if (tvRoomName == null) {
        break missingId;
      }

      // The cast requires a ConstraintLayout root; any other root type throws ClassCastException.
      return new ItemRoomListBinding((ConstraintLayout) rootView, ivDelete, tvRoomName);
    }
    // The reported name is package-qualified, ending for example in id/tvRoomName.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}

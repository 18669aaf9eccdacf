/*
 * Connects the item_all_zone layout to typed view references. inflate builds the view tree and
 * passes its root to bind. bind looks up three required children by id and passes them, with the
 * ConstraintLayout root, to the private constructor. If any of the three ids is absent, bind
 * throws a NullPointerException naming that id, so callers never get a partly filled binding.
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

public final class ItemAllZoneBinding implements ViewBinding {
  /**
   * The root of the item; getRoot returns this same instance, so it is the view a caller places in
   * a list or container.
   */
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ImageView ivAddUserToZone;

  @NonNull
  public final ImageView ivZoneIcon;

  @NonNull
  public final TextView tvZoneName;

  private ItemAllZoneBinding(@NonNull ConstraintLayout rootView,
      @NonNull ImageView ivAddUserToZone, @NonNull ImageView ivZoneIcon,
      @NonNull TextView tvZoneName) {
    this.rootView = rootView;
    this.ivAddUserToZone = ivAddUserToZone;
    this.ivZoneIcon = ivZoneIcon;
    this.tvZoneName = tvZoneName;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemAllZoneBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflating with no parent means the root gets layout parameters only when some container adds
    // it later.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemAllZoneBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing parent with false lets the parent supply layout parameters while the attach is left
    // to the explicit addView below. A true attachToParent with a null parent fails at addView
    // with a NullPointerException.
    View root = inflater.inflate(R.layout.item_all_zone, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemAllZoneBinding bind(@NonNull View rootView) {
    // Each lookup breaks out with the id of the first missing view.
    int id;
    missingId: {
      id = R.id.ivAddUserToZone;
      ImageView ivAddUserToZone = ViewBindings.findChildViewById(rootView, id);
      if (ivAddUserToZone == null) {
        break missingId;
      }

      id = R.id.ivZoneIcon;
      ImageView ivZoneIcon = ViewBindings.findChildViewById(rootView, id);
      if (ivZoneIcon == null) {
        break missingId;
      }

      id = R.id.tvZoneName;
      TextView tvZoneName = ViewBindings.findChildViewById(rootView, id);
      if (tvZoneName == null) {
        break missingId;
      }

      // The cast assumes the layout's root is a ConstraintLayout; any other root type throws
      // ClassCastException here.
      return new ItemAllZoneBinding((ConstraintLayout) rootView, ivAddUserToZone, ivZoneIcon,
          tvZoneName);
    }
    // getResourceName returns the package-qualified name, so a missing ivZoneIcon is reported as a
    // name ending in id/ivZoneIcon.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}

/*
 * Maps the item_zone_list layout, rooted in a LinearLayout, to typed fields for three image views,
 * a nested LinearLayout and two text views. inflate builds the tree and passes it to bind. bind
 * looks up all six children by ID in a fixed order and stops at the first one not found, throwing
 * with its resource name. Otherwise it builds the instance, whose fields never change afterwards.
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

public final class ItemZoneListBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final ImageView ivAwaySymbol;

  @NonNull
  public final ImageView ivDelete;

  @NonNull
  public final ImageView ivZoneIcon;

  @NonNull
  public final LinearLayout ll1;

  @NonNull
  public final TextView tvLabelMemberships;

  @NonNull
  public final TextView tvZoneName;

  private ItemZoneListBinding(@NonNull LinearLayout rootView, @NonNull ImageView ivAwaySymbol,
      @NonNull ImageView ivDelete, @NonNull ImageView ivZoneIcon, @NonNull LinearLayout ll1,
      @NonNull TextView tvLabelMemberships, @NonNull TextView tvZoneName) {
    this.rootView = rootView;
    this.ivAwaySymbol = ivAwaySymbol;
    this.ivDelete = ivDelete;
    this.ivZoneIcon = ivZoneIcon;
    this.ll1 = ll1;
    this.tvLabelMemberships = tvLabelMemberships;
    this.tvZoneName = tvZoneName;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemZoneListBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates with no parent and no attaching; the caller adds the returned root wherever it is
    // needed.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemZoneListBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Always false here so that the returned view is the item root. The attach step is done by
    // hand below.
    View root = inflater.inflate(R.layout.item_zone_list, parent, false);
    if (attachToParent) {
      // A true attachToParent requires a non-null parent, or this call throws
      // NullPointerException.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemZoneListBinding bind(@NonNull View rootView) {
    // Breaks out with the ID of the first required view that is missing.
    int id;
    // The order is ivAwaySymbol, ivDelete, ivZoneIcon, ll1, tvLabelMemberships, tvZoneName. If
    // ivDelete and tvZoneName are both absent, the block breaks at ivDelete and the message names
    // only that ID.
    missingId: {
      id = R.id.ivAwaySymbol;
      ImageView ivAwaySymbol = ViewBindings.findChildViewById(rootView, id);
      if (ivAwaySymbol == null) {
        break missingId;
      }

      id = R.id.ivDelete;
      ImageView ivDelete = ViewBindings.findChildViewById(rootView, id);
      if (ivDelete == null) {
        break missingId;
      }

      id = R.id.ivZoneIcon;
      ImageView ivZoneIcon = ViewBindings.findChildViewById(rootView, id);
      if (ivZoneIcon == null) {
        break missingId;
      }

      id = R.id.ll1;
      LinearLayout ll1 = ViewBindings.findChildViewById(rootView, id);
      if (ll1 == null) {
        break missingId;
      }

      id = R.id.tvLabelMemberships;
      TextView tvLabelMemberships = ViewBindings.findChildViewById(rootView, id);
      if (tvLabelMemberships == null) {
        break missingId;
      }

      id = R.id.tvZoneName;
      TextView tvZoneName = ViewBindings.findChildViewById(rootView, id);
      if (tvZoneName == null) {
        break missingId;
      }

      // The root must be a LinearLayout or this cast throws ClassCastException.
      return new ItemZoneListBinding((LinearLayout) rootView, ivAwaySymbol, ivDelete, ivZoneIcon,
          ll1, tvLabelMemberships, tvZoneName);
    }
    // getResourceName turns the integer ID into its full resource name, giving a readable message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}

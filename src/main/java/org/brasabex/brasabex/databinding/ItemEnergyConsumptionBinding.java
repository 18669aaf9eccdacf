/*
 * Connects the item_energy_consumption layout to typed references for five required children: a
 * CircleImageView, an ImageView, a ProgressBar and two TextViews, all under a ConstraintLayout
 * root. inflate builds the tree and calls bind. bind looks up the children in the order
 * circleImageView, ivStar, pbEnergyConsume, tvProgressText, tvUsername, and stops at the first one
 * missing. It either returns a binding with all fields non-null or throws a NullPointerException
 * naming that id.
 */
package org.brasabex.brasabex.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import de.hdodenhof.circleimageview.CircleImageView;

import org.brasabex.brasabex.R;

public final class ItemEnergyConsumptionBinding implements ViewBinding {
  /**
   * Returned unchanged by getRoot; it is the view a caller attaches to a container.
   */
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final CircleImageView circleImageView;

  @NonNull
  public final ImageView ivStar;

  @NonNull
  public final ProgressBar pbEnergyConsume;

  @NonNull
  public final TextView tvProgressText;

  @NonNull
  public final TextView tvUsername;

  private ItemEnergyConsumptionBinding(@NonNull ConstraintLayout rootView,
      @NonNull CircleImageView circleImageView, @NonNull ImageView ivStar,
      @NonNull ProgressBar pbEnergyConsume, @NonNull TextView tvProgressText,
      @NonNull TextView tvUsername) {
    this.rootView = rootView;
    this.circleImageView = circleImageView;
    this.ivStar = ivStar;
    this.pbEnergyConsume = pbEnergyConsume;
    this.tvProgressText = tvProgressText;
    this.tvUsername = tvUsername;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemEnergyConsumptionBinding inflate(@NonNull LayoutInflater inflater) {
    // No parent is given, so layout parameters come only from the container that later adds the
    // root.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemEnergyConsumptionBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent supplies layout parameters but is not attached to here; attaching is done by
    // addView below, which needs a non-null parent if attachToParent is true.
    View root = inflater.inflate(R.layout.item_energy_consumption, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemEnergyConsumptionBinding bind(@NonNull View rootView) {
    // Each lookup breaks out with the id of the first missing view.
    int id;
    // The lookup order decides which id is reported. If ivStar and tvUsername are both absent, the
    // message names ivStar.
    missingId: {
      id = R.id.circleImageView;
      // Assigning the generic result to CircleImageView casts it, so a plain ImageView with this
      // id throws ClassCastException rather than a missing-view error.
      CircleImageView circleImageView = ViewBindings.findChildViewById(rootView, id);
      if (circleImageView == null) {
        break missingId;
      }

      id = R.id.ivStar;
      ImageView ivStar = ViewBindings.findChildViewById(rootView, id);
      if (ivStar == null) {
        break missingId;
      }

      id = R.id.pbEnergyConsume;
      ProgressBar pbEnergyConsume = ViewBindings.findChildViewById(rootView, id);
      if (pbEnergyConsume == null) {
        break missingId;
      }

      id = R.id.tvProgressText;
      TextView tvProgressText = ViewBindings.findChildViewById(rootView, id);
      if (tvProgressText == null) {
        break missingId;
      }

      id = R.id.tvUsername;
      TextView tvUsername = ViewBindings.findChildViewById(rootView, id);
      if (tvUsername == null) {
        break missingId;
      }

      // The root must be a ConstraintLayout, or this cast throws ClassCastException.
      return new ItemEnergyConsumptionBinding((ConstraintLayout) rootView, circleImageView, ivStar,
          pbEnergyConsume, tvProgressText, tvUsername);
    }
    // The message uses the package-qualified resource name, ending for example in
    // id/pbEnergyConsume.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}

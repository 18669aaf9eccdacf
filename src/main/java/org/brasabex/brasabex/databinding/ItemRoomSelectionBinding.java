/*
 * Holds typed references to the views of the item_room_selection layout: a progress circle, two
 * images, a title and an inner colour view. Both inflate overloads build the view tree and hand it
 * to bind, which finds each required child by ID and creates the instance. bind can also wrap a
 * tree that was inflated somewhere else. Every field is final and set once in the private
 * constructor, so an instance stays tied to a single tree.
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
import org.brasabex.brasabex.cutom_views.CircleProgressBar;

public final class ItemRoomSelectionBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final CircleProgressBar circleProgressBar;

  @NonNull
  public final ConstraintLayout clRoot;

  @NonNull
  public final ImageView ivManualBoostSymbol;

  @NonNull
  public final ImageView ivRoomImage;

  @NonNull
  public final TextView tvTitle;

  @NonNull
  public final View viewInnerColor;

  private ItemRoomSelectionBinding(@NonNull ConstraintLayout rootView,
      @NonNull CircleProgressBar circleProgressBar, @NonNull ConstraintLayout clRoot,
      @NonNull ImageView ivManualBoostSymbol, @NonNull ImageView ivRoomImage,
      @NonNull TextView tvTitle, @NonNull View viewInnerColor) {
    this.rootView = rootView;
    this.circleProgressBar = circleProgressBar;
    this.clRoot = clRoot;
    this.ivManualBoostSymbol = ivManualBoostSymbol;
    this.ivRoomImage = ivRoomImage;
    this.tvTitle = tvTitle;
    this.viewInnerColor = viewInnerColor;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemRoomSelectionBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates with no parent, so the root gets no layout params from a container and is not
    // attached to anything.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemRoomSelectionBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // This always passes false to LayoutInflater, so the parent only supplies layout params and
    // the returned view is the item root rather than the parent. Attaching is done separately
    // below.
    View root = inflater.inflate(R.layout.item_room_selection, parent, false);
    if (attachToParent) {
      // When attachToParent is true, parent must be non-null or this call throws
      // NullPointerException.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemRoomSelectionBinding bind(@NonNull View rootView) {
    // Breaks out with the ID of the first required view that is missing.
    int id;
    // Each step sets id before its lookup, so a break leaves id holding the view that was not
    // found. Because the lookups run in this order, a layout missing both tvTitle and
    // viewInnerColor reports tvTitle.
    missingId: {
      id = R.id.circleProgressBar;
      CircleProgressBar circleProgressBar = ViewBindings.findChildViewById(rootView, id);
      if (circleProgressBar == null) {
        break missingId;
      }

      // The root itself serves as clRoot, so this step needs no lookup and no break.
      ConstraintLayout clRoot = (ConstraintLayout) rootView;

      id = R.id.ivManualBoostSymbol;
      ImageView ivManualBoostSymbol = ViewBindings.findChildViewById(rootView, id);
      if (ivManualBoostSymbol == null) {
        break missingId;
      }

      id = R.id.ivRoomImage;
      ImageView ivRoomImage = ViewBindings.findChildViewById(rootView, id);
      if (ivRoomImage == null) {
        break missingId;
      }

      id = R.id.tvTitle;
      TextView tvTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvTitle == null) {
        break missingId;
      }

      id = R.id.viewInnerColor;
      View viewInnerColor = ViewBindings.findChildViewById(rootView, id);
      if (viewInnerColor == null) {
        break missingId;
      }

      return new ItemRoomSelectionBinding((ConstraintLayout) rootView, circleProgressBar, clRoot,
          ivManualBoostSymbol, ivRoomImage, tvTitle, viewInnerColor);
    }
    // Turns the integer ID into its resource name so the message is readable. The method throws
    // instead of returning a binding with a null field.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}

/*
 * Connects the item_recommendation layout to typed references for five required children under a
 * ConstraintLayout root: a Guideline, two ImageViews and two TextViews. inflate builds the view
 * tree and passes it to bind. bind checks each id in order and builds the binding only when all
 * are found. Otherwise it throws a NullPointerException naming the first missing id. Because the
 * Guideline is treated as required, it must also be present in the layout.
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
import androidx.constraintlayout.widget.Guideline;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import org.brasabex.brasabex.R;

public final class ItemRecommendationBinding implements ViewBinding {
  /**
   * The ConstraintLayout that getRoot returns, containing all bound children.
   */
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final Guideline guideline2;

  @NonNull
  public final ImageView ivCheck;

  @NonNull
  public final ImageView ivRecommendationSymbol;

  @NonNull
  public final TextView tvDate;

  @NonNull
  public final TextView tvRecommendation;

  private ItemRecommendationBinding(@NonNull ConstraintLayout rootView,
      @NonNull Guideline guideline2, @NonNull ImageView ivCheck,
      @NonNull ImageView ivRecommendationSymbol, @NonNull TextView tvDate,
      @NonNull TextView tvRecommendation) {
    this.rootView = rootView;
    this.guideline2 = guideline2;
    this.ivCheck = ivCheck;
    this.ivRecommendationSymbol = ivRecommendationSymbol;
    this.tvDate = tvDate;
    this.tvRecommendation = tvRecommendation;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemRecommendationBinding inflate(@NonNull LayoutInflater inflater) {
    // With no parent, the root is detached and gets layout parameters only when added to a
    // container later.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemRecommendationBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent provides layout parameters only; addView below attaches, and a null parent with
    // attachToParent true fails there.
    View root = inflater.inflate(R.layout.item_recommendation, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemRecommendationBinding bind(@NonNull View rootView) {
    // Each lookup breaks out with the id of the first missing view.
    int id;
    missingId: {
      id = R.id.guideline2;
      // A Guideline is a view, so its absence fails bind just like a missing text or image view
      // would.
      Guideline guideline2 = ViewBindings.findChildViewById(rootView, id);
      if (guideline2 == null) {
        break missingId;
      }

      id = R.id.ivCheck;
      ImageView ivCheck = ViewBindings.findChildViewById(rootView, id);
      if (ivCheck == null) {
        break missingId;
      }

      id = R.id.ivRecommendationSymbol;
      ImageView ivRecommendationSymbol = ViewBindings.findChildViewById(rootView, id);
      if (ivRecommendationSymbol == null) {
        break missingId;
      }

      id = R.id.tvDate;
      TextView tvDate = ViewBindings.findChildViewById(rootView, id);
      if (tvDate == null) {
        break missingId;
      }

      // The resource id is tv_recommendation while the field is tvRecommendation. A missing view
      // is therefore reported under tv_recommendation, and layout edits must keep that id.
      id = R.id.tv_recommendation;
      TextView tvRecommendation = ViewBindings.findChildViewById(rootView, id);
      if (tvRecommendation == null) {
        break missingId;
      }

      // Throws ClassCastException if the layout's root is not a ConstraintLayout.
      return new ItemRecommendationBinding((ConstraintLayout) rootView, guideline2, ivCheck,
          ivRecommendationSymbol, tvDate, tvRecommendation);
    }
    // Gives the package-qualified name, so a missing tvDate is reported as a name ending in
    // id/tvDate.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}

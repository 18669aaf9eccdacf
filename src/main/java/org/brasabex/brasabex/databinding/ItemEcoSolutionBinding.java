/*
 * Connects the item_eco_solution layout, a ConstraintLayout root with one required
 * AppCompatImageView child, to a typed reference. inflate builds the tree and passes it to bind.
 * bind checks for that child before calling the private constructor, so a binding always holds
 * both views.
 */
package org.brasabex.brasabex.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import org.brasabex.brasabex.R;

public final class ItemEcoSolutionBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final AppCompatImageView ivAdaptationSymbol;

  private ItemEcoSolutionBinding(@NonNull ConstraintLayout rootView,
      @NonNull AppCompatImageView ivAdaptationSymbol) {
    this.rootView = rootView;
    this.ivAdaptationSymbol = ivAdaptationSymbol;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemEcoSolutionBinding inflate(@NonNull LayoutInflater inflater) {
    // With no parent, the root has no layout parameters until a container adds it.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemEcoSolutionBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent is passed only to supply layout parameters; addView below does the attach and
    // needs a non-null parent when attachToParent is true.
    View root = inflater.inflate(R.layout.item_eco_solution, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemEcoSolutionBinding bind(@NonNull View rootView) {
    // Each lookup breaks out with the id of the first missing view.
    int id;
    missingId: {
      id = R.id.ivAdaptationSymbol;
      // This is the only lookup, so any failure in bind names ivAdaptationSymbol.
      AppCompatImageView ivAdaptationSymbol = ViewBindings.findChildViewById(rootView, id);
      if (ivAdaptationSymbol == null) {
        break missingId;
      }

      // A root that is not a ConstraintLayout throws ClassCastException at this cast.
      return new ItemEcoSolutionBinding((ConstraintLayout) rootView, ivAdaptationSymbol);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}

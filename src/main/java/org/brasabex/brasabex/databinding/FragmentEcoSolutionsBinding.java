/*
 * Gives typed access to the fragment_eco_solutions layout: an image, a RecyclerView and two text
 * views. inflate builds the tree and passes its root to bind, which looks up the four required
 * children in a fixed order. If all four are present, bind returns a binding holding them as final
 * fields. Otherwise it throws a NullPointerException naming the first id it could not find.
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
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import org.brasabex.brasabex.R;

public final class FragmentEcoSolutionsBinding implements ViewBinding {
  /**
   * Private root of the tree, returned by getRoot; bind casts it to ConstraintLayout.
   */
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ImageView ivAdaptationSymbol;

  @NonNull
  public final RecyclerView rvAdaptationsIcons;

  @NonNull
  public final TextView tvChooseSolution;

  @NonNull
  public final TextView tvFeedBack;

  private FragmentEcoSolutionsBinding(@NonNull ConstraintLayout rootView,
      @NonNull ImageView ivAdaptationSymbol, @NonNull RecyclerView rvAdaptationsIcons,
      @NonNull TextView tvChooseSolution, @NonNull TextView tvFeedBack) {
    this.rootView = rootView;
    this.ivAdaptationSymbol = ivAdaptationSymbol;
    this.rvAdaptationsIcons = rvAdaptationsIcons;
    this.tvChooseSolution = tvChooseSolution;
    this.tvFeedBack = tvFeedBack;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentEcoSolutionsBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentEcoSolutionsBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflated detached, with parent used only for layout params; with attachToParent true, parent
    // must be non-null because addView is called on it.
    View root = inflater.inflate(R.layout.fragment_eco_solutions, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentEcoSolutionsBinding bind(@NonNull View rootView) {
    // Set before each lookup, so after an early break it names the view that was not found.
    int id;
    // Checks run in the order listed and stop at the first null; if rvAdaptationsIcons and
    // tvFeedBack were both missing, only rvAdaptationsIcons would be reported.
    missingId: {
      id = R.id.ivAdaptationSymbol;
      ImageView ivAdaptationSymbol = ViewBindings.findChildViewById(rootView, id);
      if (ivAdaptationSymbol == null) {
        break missingId;
      }

      id = R.id.rvAdaptationsIcons;
      RecyclerView rvAdaptationsIcons = ViewBindings.findChildViewById(rootView, id);
      if (rvAdaptationsIcons == null) {
        break missingId;
      }

      id = R.id.tvChooseSolution;
      TextView tvChooseSolution = ViewBindings.findChildViewById(rootView, id);
      if (tvChooseSolution == null) {
        break missingId;
      }

      id = R.id.tvFeedBack;
      TextView tvFeedBack = ViewBindings.findChildViewById(rootView, id);
      if (tvFeedBack == null) {
        break missingId;
      }

      // Only reached once all four views were found; the cast throws ClassCastException if the
      // root is not a ConstraintLayout.
      return new FragmentEcoSolutionsBinding((ConstraintLayout) rootView, ivAdaptationSymbol,
          rvAdaptationsIcons, tvChooseSolution, tvFeedBack);
    }
    // Reports the missing view by its package:type/entry resource name rather than its numeric id.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}

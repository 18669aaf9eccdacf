/*
 * Holds only the ConstraintLayout root of fragment_new_vacancy. The inflate overloads and bind
 * exist so callers use it the same way as the other bindings.
 */
package org.brasabex.brasabex.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;

import org.brasabex.brasabex.R;

/**
 * Binds fragment_new_vacancy, which has no views with an ID; only the root is held.
 */
public final class FragmentNewVacancyBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  /**
   * Private; created only through bind.
   */
  private FragmentNewVacancyBinding(@NonNull ConstraintLayout rootView) {
    this.rootView = rootView;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentNewVacancyBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentNewVacancyBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflates without attaching; attachToParent true then uses addView, which needs a non-null
    // parent.
    View root = inflater.inflate(R.layout.fragment_new_vacancy, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentNewVacancyBinding bind(@NonNull View rootView) {
    // There are no child lookups to fail, so the only check is an explicit null test that throws
    // with the parameter name.
    if (rootView == null) {
      throw new NullPointerException("rootView");
    }

    // Throws ClassCastException if the root is not a ConstraintLayout.
    return new FragmentNewVacancyBinding((ConstraintLayout) rootView);
  }
}

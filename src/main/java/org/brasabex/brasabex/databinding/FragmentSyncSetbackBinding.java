/*
 * Binds fragment_sync_setback, a LinearLayout holding a submit button and a RadioGroup. Either
 * inflate method inflates the layout and passes the root to bind. bind finds both views below the
 * root and, if either is absent, throws an exception naming the missing id.
 */
package org.brasabex.brasabex.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.RadioGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import org.brasabex.brasabex.R;

/**
 * Holds the views of fragment_sync_setback. radioGroup starts empty; the dialog adds the buttons.
 */
public final class FragmentSyncSetbackBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final Button btnSubmit;

  /**
   * Only the group itself is bound. Buttons placed in it later are reached through the group, not
   * through fields here.
   */
  @NonNull
  public final RadioGroup radioGroup;

  private FragmentSyncSetbackBinding(@NonNull LinearLayout rootView, @NonNull Button btnSubmit,
      @NonNull RadioGroup radioGroup) {
    this.rootView = rootView;
    this.btnSubmit = btnSubmit;
    this.radioGroup = radioGroup;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentSyncSetbackBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentSyncSetbackBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToParent is applied by addView below, not by the inflater, so parent must be non-null
    // when it is true.
    View root = inflater.inflate(R.layout.fragment_sync_setback, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentSyncSetbackBinding bind(@NonNull View rootView) {
    int id;
    // For example, with btnSubmit missing, id stays at R.id.btnSubmit and radioGroup is never
    // searched.
    missingId: {
      id = R.id.btnSubmit;
      Button btnSubmit = ViewBindings.findChildViewById(rootView, id);
      if (btnSubmit == null) {
        break missingId;
      }

      id = R.id.radioGroup;
      RadioGroup radioGroup = ViewBindings.findChildViewById(rootView, id);
      if (radioGroup == null) {
        break missingId;
      }

      // A root of any type other than LinearLayout throws ClassCastException here.
      return new FragmentSyncSetbackBinding((LinearLayout) rootView, btnSubmit, radioGroup);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}

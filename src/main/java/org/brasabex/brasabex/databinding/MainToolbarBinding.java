/*
 * Binds the main_toolbar layout to typed fields: an add button, an app logo image, a header title
 * and the Toolbar root. The inflate overloads inflate the layout and call bind. bind looks up the
 * three children by ID, uses the root itself as the toolbar field, and throws with the name of the
 * first child it cannot find.
 */
package org.brasabex.brasabex.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.Toolbar;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import org.brasabex.brasabex.R;

public final class MainToolbarBinding implements ViewBinding {
  @NonNull
  private final Toolbar rootView;

  @NonNull
  public final ImageButton ivAddToolbar;

  @NonNull
  public final ImageView ivAppLogo;

  @NonNull
  public final Toolbar toolbar;

  @NonNull
  public final TextView tvHeaderTitle;

  private MainToolbarBinding(@NonNull Toolbar rootView, @NonNull ImageButton ivAddToolbar,
      @NonNull ImageView ivAppLogo, @NonNull Toolbar toolbar, @NonNull TextView tvHeaderTitle) {
    this.rootView = rootView;
    this.ivAddToolbar = ivAddToolbar;
    this.ivAppLogo = ivAppLogo;
    this.toolbar = toolbar;
    this.tvHeaderTitle = tvHeaderTitle;
  }

  @Override
  @NonNull
  public Toolbar getRoot() {
    return rootView;
  }

  @NonNull
  public static MainToolbarBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static MainToolbarBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.main_toolbar, parent, false);
    // A true flag needs a non-null parent. The inflate call above never attaches, so this is the
    // only place the root joins the parent.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static MainToolbarBinding bind(@NonNull View rootView) {
    // Breaks out with the ID of the first required view that is missing.
    int id;
    // If ivAddToolbar is present but ivAppLogo is absent, the block breaks after the second lookup
    // and id still holds ivAppLogo.
    missingId: {
      id = R.id.ivAddToolbar;
      ImageButton ivAddToolbar = ViewBindings.findChildViewById(rootView, id);
      if (ivAddToolbar == null) {
        break missingId;
      }

      id = R.id.ivAppLogo;
      ImageView ivAppLogo = ViewBindings.findChildViewById(rootView, id);
      if (ivAppLogo == null) {
        break missingId;
      }

      // The root must be a Toolbar here, or the cast throws ClassCastException before
      // tvHeaderTitle is checked.
      Toolbar toolbar = (Toolbar) rootView;

      id = R.id.tvHeaderTitle;
      TextView tvHeaderTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvHeaderTitle == null) {
        break missingId;
      }

      return new MainToolbarBinding((Toolbar) rootView, ivAddToolbar, ivAppLogo, toolbar,
          tvHeaderTitle);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}

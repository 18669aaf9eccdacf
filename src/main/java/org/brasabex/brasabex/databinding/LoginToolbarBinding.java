/*
 * Exposes the back arrow image and the header title of the login_toolbar layout, whose root is an
 * appcompat Toolbar. inflate creates the view tree and hands it to bind. bind finds the two
 * children by ID and fills the toolbar field with the root itself.
 */
package org.brasabex.brasabex.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.Toolbar;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import org.brasabex.brasabex.R;

public final class LoginToolbarBinding implements ViewBinding {
  @NonNull
  private final Toolbar rootView;

  @NonNull
  public final ImageView ivBackArrow;

  /**
   * The same object as rootView and as the result of getRoot; bind does no lookup for it.
   */
  @NonNull
  public final Toolbar toolbar;

  @NonNull
  public final TextView tvHeaderTitle;

  private LoginToolbarBinding(@NonNull Toolbar rootView, @NonNull ImageView ivBackArrow,
      @NonNull Toolbar toolbar, @NonNull TextView tvHeaderTitle) {
    this.rootView = rootView;
    this.ivBackArrow = ivBackArrow;
    this.toolbar = toolbar;
    this.tvHeaderTitle = tvHeaderTitle;
  }

  @Override
  @NonNull
  public Toolbar getRoot() {
    return rootView;
  }

  @NonNull
  public static LoginToolbarBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static LoginToolbarBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflates without attaching, so the returned view is the Toolbar root; a true flag attaches
    // it below and needs a non-null parent.
    View root = inflater.inflate(R.layout.login_toolbar, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static LoginToolbarBinding bind(@NonNull View rootView) {
    // Breaks out with the ID of the first required view that is missing.
    int id;
    missingId: {
      id = R.id.ivBackArrow;
      // ivBackArrow is checked before tvHeaderTitle, so if both are absent the message names
      // ivBackArrow.
      ImageView ivBackArrow = ViewBindings.findChildViewById(rootView, id);
      if (ivBackArrow == null) {
        break missingId;
      }

      // Casting here means a root that is not a Toolbar throws ClassCastException before
      // tvHeaderTitle is looked up.
      Toolbar toolbar = (Toolbar) rootView;

      id = R.id.tvHeaderTitle;
      TextView tvHeaderTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvHeaderTitle == null) {
        break missingId;
      }

      return new LoginToolbarBinding((Toolbar) rootView, ivBackArrow, toolbar, tvHeaderTitle);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}

/*
 * Maps the views of the change-password dialog layout onto typed, final fields. These are three
 * text inputs, a progress bar and two text views. The inflate overloads build the layout and hand
 * its root to bind. bind checks the six child IDs in a fixed order and throws a
 * NullPointerException naming the first one it cannot find.
 */
package org.brasabex.brasabex.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import org.brasabex.brasabex.R;

/**
 * Holds the views of dialog_change_password.
 */
public final class DialogChangePasswordBinding implements ViewBinding {
  /**
   * Kept private and exposed through getRoot(). The dialog content hangs from this LinearLayout.
   */
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final EditText etEmail;

  @NonNull
  public final EditText etNewPassword;

  @NonNull
  public final EditText etToken;

  @NonNull
  public final ProgressBar progressChangePass;

  @NonNull
  public final TextView tvCancel;

  @NonNull
  public final TextView tvSave;

  /**
   * The parameters follow the lookup order in bind. etEmail, etNewPassword and etToken share a
   * type, so swapping them would compile but mix up the fields.
   */
  private DialogChangePasswordBinding(@NonNull LinearLayout rootView, @NonNull EditText etEmail,
      @NonNull EditText etNewPassword, @NonNull EditText etToken,
      @NonNull ProgressBar progressChangePass, @NonNull TextView tvCancel,
      @NonNull TextView tvSave) {
    this.rootView = rootView;
    this.etEmail = etEmail;
    this.etNewPassword = etNewPassword;
    this.etToken = etToken;
    this.progressChangePass = progressChangePass;
    this.tvCancel = tvCancel;
    this.tvSave = tvSave;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static DialogChangePasswordBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DialogChangePasswordBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // false is always passed to LayoutInflater, and the view is attached by hand. A true
    // attachToParent needs a non-null parent.
    View root = inflater.inflate(R.layout.dialog_change_password, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DialogChangePasswordBinding bind(@NonNull View rootView) {
    // id keeps the last ID tried, so the message after a break names the view that was not found.
    int id;
    missingId: {
      id = R.id.etEmail;
      EditText etEmail = ViewBindings.findChildViewById(rootView, id);
      if (etEmail == null) {
        break missingId;
      }

      id = R.id.etNewPassword;
      EditText etNewPassword = ViewBindings.findChildViewById(rootView, id);
      if (etNewPassword == null) {
        break missingId;
      }

      id = R.id.etToken;
      EditText etToken = ViewBindings.findChildViewById(rootView, id);
      if (etToken == null) {
        break missingId;
      }

      id = R.id.progressChangePass;
      ProgressBar progressChangePass = ViewBindings.findChildViewById(rootView, id);
      if (progressChangePass == null) {
        break missingId;
      }

      id = R.id.tvCancel;
      TextView tvCancel = ViewBindings.findChildViewById(rootView, id);
      if (tvCancel == null) {
        break missingId;
      }

      id = R.id.tvSave;
      TextView tvSave = ViewBindings.findChildViewById(rootView, id);
      if (tvSave == null) {
        break missingId;
      }

      // Reached only when all six views were found. The cast requires the root to be a
      // LinearLayout.
      return new DialogChangePasswordBinding((LinearLayout) rootView, etEmail, etNewPassword,
          etToken, progressChangePass, tvCancel, tvSave);
    }
    // Reached only through a break. The message carries the missing ID in package:type/name form.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}

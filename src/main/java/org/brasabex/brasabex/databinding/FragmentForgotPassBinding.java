/*
 * Binds the forgot-password form: an email field, a submit button and an included toolbar under a
 * LinearLayout root. inflate builds R.layout.fragment_forgot_pass and passes it to bind. bind
 * resolves the button, the field and then the toolbar, wrapping the toolbar in a
 * LoginToolbarBinding, and throws on the first id it cannot find.
 */
package org.brasabex.brasabex.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.EditText;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import org.brasabex.brasabex.R;

/**
 * Holds the views of fragment_forgot_pass; forgotPass binds the included login_toolbar.
 */
public final class FragmentForgotPassBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final Button btnSubmit;

  @NonNull
  public final EditText etEmail;

  /**
   * A nested LoginToolbarBinding, not a View; the toolbar's views are read through its fields.
   */
  @NonNull
  public final LoginToolbarBinding forgotPass;

  private FragmentForgotPassBinding(@NonNull LinearLayout rootView, @NonNull Button btnSubmit,
      @NonNull EditText etEmail, @NonNull LoginToolbarBinding forgotPass) {
    this.rootView = rootView;
    this.btnSubmit = btnSubmit;
    this.etEmail = etEmail;
    this.forgotPass = forgotPass;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentForgotPassBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentForgotPassBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is false, so the inflater returns the form's root; attaching, when requested,
    // is done by addView on the next line and needs a non-null parent.
    View root = inflater.inflate(R.layout.fragment_forgot_pass, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentForgotPassBinding bind(@NonNull View rootView) {
    int id;
    // id is updated before each search, so after a break it identifies the view that was not
    // found; the toolbar is searched last of the three.
    missingId: {
      id = R.id.btnSubmit;
      Button btnSubmit = ViewBindings.findChildViewById(rootView, id);
      if (btnSubmit == null) {
        break missingId;
      }

      id = R.id.etEmail;
      EditText etEmail = ViewBindings.findChildViewById(rootView, id);
      if (etEmail == null) {
        break missingId;
      }

      id = R.id.forgotPass;
      View forgotPass = ViewBindings.findChildViewById(rootView, id);
      if (forgotPass == null) {
        break missingId;
      }
      // The toolbar's own children are checked inside LoginToolbarBinding.bind, which runs only
      // after btnSubmit and etEmail have been found.
      LoginToolbarBinding binding_forgotPass = LoginToolbarBinding.bind(forgotPass);

      return new FragmentForgotPassBinding((LinearLayout) rootView, btnSubmit, etEmail,
          binding_forgotPass);
    }
    // The missing id is turned into its resource name, for example package:id/etEmail, before the
    // NullPointerException is thrown.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}

/*
 * Binds fragment_sign_up: four EditText fields, a CheckBox, a TextView, a sign-up button, and an
 * included toolbar that gets a binding of its own. inflate builds the tree and calls bind, and
 * bind can also take a root inflated elsewhere. bind resolves the views in the same order as the
 * fields. It throws on the first absent id, so a returned instance never holds null.
 */
package org.brasabex.brasabex.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import org.brasabex.brasabex.R;

/**
 * Holds the views of fragment_sign_up; signUp binds the included login_toolbar.
 */
public final class FragmentSignUpBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final Button btnSignUp;

  @NonNull
  public final CheckBox cbTerms;

  @NonNull
  public final EditText etConfirmPassword;

  @NonNull
  public final EditText etEmail;

  @NonNull
  public final EditText etPassword;

  @NonNull
  public final EditText etUsername;

  /**
   * Holds a LoginToolbarBinding rather than a View, so the toolbar's own views are reached through
   * that object.
   */
  @NonNull
  public final LoginToolbarBinding signUp;

  @NonNull
  public final TextView tvTermsAndConditions;

  /**
   * Private, so instances come only from bind, after every argument has been found.
   */
  private FragmentSignUpBinding(@NonNull LinearLayout rootView, @NonNull Button btnSignUp,
      @NonNull CheckBox cbTerms, @NonNull EditText etConfirmPassword, @NonNull EditText etEmail,
      @NonNull EditText etPassword, @NonNull EditText etUsername,
      @NonNull LoginToolbarBinding signUp, @NonNull TextView tvTermsAndConditions) {
    this.rootView = rootView;
    this.btnSignUp = btnSignUp;
    this.cbTerms = cbTerms;
    this.etConfirmPassword = etConfirmPassword;
    this.etEmail = etEmail;
    this.etPassword = etPassword;
    this.etUsername = etUsername;
    this.signUp = signUp;
    this.tvTermsAndConditions = tvTermsAndConditions;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentSignUpBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentSignUpBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflates without attaching so that parent only supplies layout params. A true attachToParent
    // then requires a non-null parent for addView.
    View root = inflater.inflate(R.layout.fragment_sign_up, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentSignUpBinding bind(@NonNull View rootView) {
    int id;
    // A break leaves id at the lookup that failed. For example, if etEmail is absent, btnSignUp,
    // cbTerms and etConfirmPassword are found, id is left at R.id.etEmail, and nothing after it is
    // searched.
    missingId: {
      id = R.id.btnSignUp;
      Button btnSignUp = ViewBindings.findChildViewById(rootView, id);
      if (btnSignUp == null) {
        break missingId;
      }

      id = R.id.cbTerms;
      CheckBox cbTerms = ViewBindings.findChildViewById(rootView, id);
      if (cbTerms == null) {
        break missingId;
      }

      id = R.id.etConfirmPassword;
      EditText etConfirmPassword = ViewBindings.findChildViewById(rootView, id);
      if (etConfirmPassword == null) {
        break missingId;
      }

      id = R.id.etEmail;
      EditText etEmail = ViewBindings.findChildViewById(rootView, id);
      if (etEmail == null) {
        break missingId;
      }

      id = R.id.etPassword;
      EditText etPassword = ViewBindings.findChildViewById(rootView, id);
      if (etPassword == null) {
        break missingId;
      }

      id = R.id.etUsername;
      EditText etUsername = ViewBindings.findChildViewById(rootView, id);
      if (etUsername == null) {
        break missingId;
      }

      id = R.id.signUp;
      // Fetched as a plain View, since it is passed on to LoginToolbarBinding.bind rather than
      // stored.
      View signUp = ViewBindings.findChildViewById(rootView, id);
      if (signUp == null) {
        break missingId;
      }
      // The toolbar is bound before tvTermsAndConditions is searched, so anything this call throws
      // surfaces first.
      LoginToolbarBinding binding_signUp = LoginToolbarBinding.bind(signUp);

      id = R.id.tvTermsAndConditions;
      TextView tvTermsAndConditions = ViewBindings.findChildViewById(rootView, id);
      if (tvTermsAndConditions == null) {
        break missingId;
      }

      // A root that is not a LinearLayout throws ClassCastException here.
      return new FragmentSignUpBinding((LinearLayout) rootView, btnSignUp, cbTerms,
          etConfirmPassword, etEmail, etPassword, etUsername, binding_signUp, tvTermsAndConditions);
    }
    // getResourceName turns the failed id into its package:type/entry name for the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}

/*
 * Binds the change-password form: new and confirm password fields, a submit button and an included
 * toolbar, all under a LinearLayout root. inflate builds R.layout.fragment_change_pass and calls
 * bind. bind checks the ids in the order submit, toolbar, confirm, new. It binds the toolbar
 * through LoginToolbarBinding and throws if any id is absent.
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
 * Holds the views of fragment_change_pass; changePass binds the included login_toolbar.
 */
public final class FragmentChangePassBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final Button btnSubmit;

  /**
   * A LoginToolbarBinding rather than a View; the toolbar's own views are reached through it.
   */
  @NonNull
  public final LoginToolbarBinding changePass;

  @NonNull
  public final EditText etConfirmPassword;

  @NonNull
  public final EditText etNewPassword;

  private FragmentChangePassBinding(@NonNull LinearLayout rootView, @NonNull Button btnSubmit,
      @NonNull LoginToolbarBinding changePass, @NonNull EditText etConfirmPassword,
      @NonNull EditText etNewPassword) {
    this.rootView = rootView;
    this.btnSubmit = btnSubmit;
    this.changePass = changePass;
    this.etConfirmPassword = etConfirmPassword;
    this.etNewPassword = etNewPassword;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentChangePassBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflating without a parent leaves the root with no LayoutParams; a container that adds it
    // later gives it default params.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentChangePassBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot stays false so that the inflater returns the form's own root rather than the
    // parent, which is what bind needs.
    View root = inflater.inflate(R.layout.fragment_change_pass, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentChangePassBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      id = R.id.btnSubmit;
      Button btnSubmit = ViewBindings.findChildViewById(rootView, id);
      if (btnSubmit == null) {
        break missingId;
      }

      id = R.id.changePass;
      // The view with the include's id is taken as a plain View, and LoginToolbarBinding.bind then
      // checks the toolbar's children; a failure there throws from that method, before either
      // password field is searched.
      View changePass = ViewBindings.findChildViewById(rootView, id);
      if (changePass == null) {
        break missingId;
      }
      LoginToolbarBinding binding_changePass = LoginToolbarBinding.bind(changePass);

      // If both password fields are missing, etConfirmPassword is reported, because it is looked
      // up before etNewPassword.
      id = R.id.etConfirmPassword;
      EditText etConfirmPassword = ViewBindings.findChildViewById(rootView, id);
      if (etConfirmPassword == null) {
        break missingId;
      }

      id = R.id.etNewPassword;
      EditText etNewPassword = ViewBindings.findChildViewById(rootView, id);
      if (etNewPassword == null) {
        break missingId;
      }

      // The constructor receives the nested toolbar binding, not the raw include view found above.
      return new FragmentChangePassBinding((LinearLayout) rootView, btnSubmit, binding_changePass,
          etConfirmPassword, etNewPassword);
    }
    // getResourceName maps the failing int id to a name such as package:id/etNewPassword for the
    // message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}

/*
 * Binds the login screen: username and password fields, a toggle image, a login button,
 * forgot-password and sign-up text views, and an included toolbar, all under a LinearLayout root.
 * inflate builds R.layout.fragment_login and hands it to bind. bind resolves the seven ids in a
 * fixed order and wraps the toolbar in a LoginToolbarBinding. The first id that cannot be found
 * stops bind with a NullPointerException naming it.
 */
package org.brasabex.brasabex.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import org.brasabex.brasabex.R;

/**
 * Holds the views of fragment_login; login binds the included login_toolbar.
 */
public final class FragmentLoginBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final Button btnLogin;

  @NonNull
  public final EditText etPassword;

  @NonNull
  public final EditText etUsername;

  /**
   * An ImageView for the password toggle; bind only finds it, and any change to etPassword's input
   * type on a tap has to be wired by the caller.
   */
  @NonNull
  public final ImageView ivTogglePassword;

  /**
   * A nested LoginToolbarBinding for the included toolbar, used in place of the raw include view.
   */
  @NonNull
  public final LoginToolbarBinding login;

  @NonNull
  public final TextView tvForgotPassword;

  @NonNull
  public final TextView tvSignUp;

  private FragmentLoginBinding(@NonNull LinearLayout rootView, @NonNull Button btnLogin,
      @NonNull EditText etPassword, @NonNull EditText etUsername,
      @NonNull ImageView ivTogglePassword, @NonNull LoginToolbarBinding login,
      @NonNull TextView tvForgotPassword, @NonNull TextView tvSignUp) {
    this.rootView = rootView;
    this.btnLogin = btnLogin;
    this.etPassword = etPassword;
    this.etUsername = etUsername;
    this.ivTogglePassword = ivTogglePassword;
    this.login = login;
    this.tvForgotPassword = tvForgotPassword;
    this.tvSignUp = tvSignUp;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentLoginBinding inflate(@NonNull LayoutInflater inflater) {
    // No parent is passed, so the root's layout_ attributes are not turned into LayoutParams until
    // the view is placed in a container.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentLoginBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing parent with attachToRoot false gives the root params that fit parent while still
    // returning the root itself, which bind then casts.
    View root = inflater.inflate(R.layout.fragment_login, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentLoginBinding bind(@NonNull View rootView) {
    int id;
    // Each step records its id before searching, so a break leaves id on the first missing view;
    // the views after it are not searched.
    missingId: {
      id = R.id.btnLogin;
      Button btnLogin = ViewBindings.findChildViewById(rootView, id);
      if (btnLogin == null) {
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

      id = R.id.ivTogglePassword;
      ImageView ivTogglePassword = ViewBindings.findChildViewById(rootView, id);
      if (ivTogglePassword == null) {
        break missingId;
      }

      id = R.id.login;
      // The include is fetched as a plain View, and LoginToolbarBinding.bind then checks its
      // children; a failure there throws from that class, before tvForgotPassword and tvSignUp are
      // searched.
      View login = ViewBindings.findChildViewById(rootView, id);
      if (login == null) {
        break missingId;
      }
      LoginToolbarBinding binding_login = LoginToolbarBinding.bind(login);

      id = R.id.tvForgotPassword;
      TextView tvForgotPassword = ViewBindings.findChildViewById(rootView, id);
      if (tvForgotPassword == null) {
        break missingId;
      }

      // tvSignUp is the last lookup, so it is reported only if the six views before it were all
      // found.
      id = R.id.tvSignUp;
      TextView tvSignUp = ViewBindings.findChildViewById(rootView, id);
      if (tvSignUp == null) {
        break missingId;
      }

      // Only reached with every lookup non-null; the cast requires the layout's root to be a
      // LinearLayout, or it throws ClassCastException.
      return new FragmentLoginBinding((LinearLayout) rootView, btnLogin, etPassword, etUsername,
          ivTogglePassword, binding_login, tvForgotPassword, tvSignUp);
    }
    // getResourceName makes the message readable, for example "Missing required view with ID:
    // package:id/tvSignUp" when the sign-up text is absent.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}

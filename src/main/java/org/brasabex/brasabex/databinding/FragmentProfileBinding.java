/*
 * Binds fragment_profile: two buttons, eight EditText fields, an avatar image, a completion
 * ProgressBar, and a gender RadioGroup with its two RadioButtons, all under a ScrollView root. The
 * inflate overloads inflate the layout and delegate to bind. bind resolves all fifteen IDs in a
 * fixed order and constructs the instance only when every one is present. If one is absent, it
 * throws with that ID's resource name. getRoot returns the ScrollView.
 */
package org.brasabex.brasabex.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.ScrollView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import org.brasabex.brasabex.R;

/**
 * Holds the views of fragment_profile.
 */
public final class FragmentProfileBinding implements ViewBinding {
  @NonNull
  private final ScrollView rootView;

  @NonNull
  public final Button btnActivityLog;

  @NonNull
  public final Button btnSave;

  @NonNull
  public final EditText etDateOfBirth;

  @NonNull
  public final EditText etEmail;

  @NonNull
  public final EditText etFirstName;

  @NonNull
  public final EditText etHeight;

  @NonNull
  public final EditText etLastName;

  @NonNull
  public final EditText etPhone;

  @NonNull
  public final EditText etUsername;

  @NonNull
  public final EditText etWeight;

  @NonNull
  public final ImageView ivAvatar;

  @NonNull
  public final ProgressBar progressProfileComplete;

  @NonNull
  public final RadioButton rbFemale;

  @NonNull
  public final RadioButton rbMale;

  @NonNull
  public final RadioGroup rgGender;

  /**
   * Private, so a binding exists only after bind has found all fifteen views.
   */
  private FragmentProfileBinding(@NonNull ScrollView rootView, @NonNull Button btnActivityLog,
      @NonNull Button btnSave, @NonNull EditText etDateOfBirth, @NonNull EditText etEmail,
      @NonNull EditText etFirstName, @NonNull EditText etHeight, @NonNull EditText etLastName,
      @NonNull EditText etPhone, @NonNull EditText etUsername, @NonNull EditText etWeight,
      @NonNull ImageView ivAvatar, @NonNull ProgressBar progressProfileComplete,
      @NonNull RadioButton rbFemale, @NonNull RadioButton rbMale, @NonNull RadioGroup rgGender) {
    this.rootView = rootView;
    this.btnActivityLog = btnActivityLog;
    this.btnSave = btnSave;
    this.etDateOfBirth = etDateOfBirth;
    this.etEmail = etEmail;
    this.etFirstName = etFirstName;
    this.etHeight = etHeight;
    this.etLastName = etLastName;
    this.etPhone = etPhone;
    this.etUsername = etUsername;
    this.etWeight = etWeight;
    this.ivAvatar = ivAvatar;
    this.progressProfileComplete = progressProfileComplete;
    this.rbFemale = rbFemale;
    this.rbMale = rbMale;
    this.rgGender = rgGender;
  }

  @Override
  @NonNull
  public ScrollView getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentProfileBinding inflate(@NonNull LayoutInflater inflater) {
    // Uses a null parent and no attachment, so the root keeps no container layout params.
    return inflate(inflater, null, false);
  }

  /**
   * The inflater is always told not to attach; attaching happens here through addView, so parent
   * must be non-null when attachToParent is true.
   */
  @NonNull
  public static FragmentProfileBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.fragment_profile, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentProfileBinding bind(@NonNull View rootView) {
    int id;
    // Each lookup first sets id, so a break leaves id on the missing view. For example, if etEmail
    // and etWeight are both absent, the message names etEmail, since it is checked first and the
    // block stops there.
    missingId: {
      id = R.id.btnActivityLog;
      // findChildViewById returns null rather than throwing when the ID is not under rootView,
      // which is why each result is tested.
      Button btnActivityLog = ViewBindings.findChildViewById(rootView, id);
      if (btnActivityLog == null) {
        break missingId;
      }

      id = R.id.btnSave;
      Button btnSave = ViewBindings.findChildViewById(rootView, id);
      if (btnSave == null) {
        break missingId;
      }

      id = R.id.etDateOfBirth;
      EditText etDateOfBirth = ViewBindings.findChildViewById(rootView, id);
      if (etDateOfBirth == null) {
        break missingId;
      }

      id = R.id.etEmail;
      EditText etEmail = ViewBindings.findChildViewById(rootView, id);
      if (etEmail == null) {
        break missingId;
      }

      id = R.id.etFirstName;
      EditText etFirstName = ViewBindings.findChildViewById(rootView, id);
      if (etFirstName == null) {
        break missingId;
      }

      id = R.id.etHeight;
      EditText etHeight = ViewBindings.findChildViewById(rootView, id);
      if (etHeight == null) {
        break missingId;
      }

      id = R.id.etLastName;
      EditText etLastName = ViewBindings.findChildViewById(rootView, id);
      if (etLastName == null) {
        break missingId;
      }

      id = R.id.etPhone;
      EditText etPhone = ViewBindings.findChildViewById(rootView, id);
      if (etPhone == null) {
        break missingId;
      }

      id = R.id.etUsername;
      EditText etUsername = ViewBindings.findChildViewById(rootView, id);
      if (etUsername == null) {
        break missingId;
      }

      id = R.id.etWeight;
      EditText etWeight = ViewBindings.findChildViewById(rootView, id);
      if (etWeight == null) {
        break missingId;
      }

      id = R.id.ivAvatar;
      ImageView ivAvatar = ViewBindings.findChildViewById(rootView, id);
      if (ivAvatar == null) {
        break missingId;
      }

      id = R.id.progressProfileComplete;
      ProgressBar progressProfileComplete = ViewBindings.findChildViewById(rootView, id);
      if (progressProfileComplete == null) {
        break missingId;
      }

      id = R.id.rbFemale;
      RadioButton rbFemale = ViewBindings.findChildViewById(rootView, id);
      if (rbFemale == null) {
        break missingId;
      }

      id = R.id.rbMale;
      RadioButton rbMale = ViewBindings.findChildViewById(rootView, id);
      if (rbMale == null) {
        break missingId;
      }

      // The RadioGroup is bound separately from its two buttons; nothing here ties them together,
      // so reading the selection is left to the caller.
      id = R.id.rgGender;
      RadioGroup rgGender = ViewBindings.findChildViewById(rootView, id);
      if (rgGender == null) {
        break missingId;
      }

      // The cast to ScrollView throws ClassCastException if the root is of another type.
      return new FragmentProfileBinding((ScrollView) rootView, btnActivityLog, btnSave,
          etDateOfBirth, etEmail, etFirstName, etHeight, etLastName, etPhone, etUsername, etWeight,
          ivAvatar, progressProfileComplete, rbFemale, rbMale, rgGender);
    }
    // getResourceName yields the package-qualified name of the ID that failed, for the exception
    // message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}

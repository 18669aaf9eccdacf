/*
 * Wraps the view tree of the add-user-to-room form. Both inflate overloads build
 * R.layout.fragment_add_user_room and pass the result to bind, which can also be called directly
 * on an existing tree. bind looks up the save button and the username and email fields by id and
 * stores them in public final fields, so a caller gets either a complete binding or an exception.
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
 * Holds the views of fragment_add_user_room.
 */
public final class FragmentAddUserRoomBinding implements ViewBinding {
  /**
   * Kept private and exposed through getRoot; bind sets it to the view it was given, after
   * checking all three children.
   */
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final Button btnSave;

  @NonNull
  public final EditText etUserEmail;

  @NonNull
  public final EditText etUsername;

  private FragmentAddUserRoomBinding(@NonNull LinearLayout rootView, @NonNull Button btnSave,
      @NonNull EditText etUserEmail, @NonNull EditText etUsername) {
    this.rootView = rootView;
    this.btnSave = btnSave;
    this.etUserEmail = etUserEmail;
    this.etUsername = etUsername;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentAddUserRoomBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentAddUserRoomBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent is passed so the root gets LayoutParams that fit it, but attaching is left to the
    // next step; parent is dereferenced there, so it must be non-null when attachToParent is true.
    View root = inflater.inflate(R.layout.fragment_add_user_room, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentAddUserRoomBinding bind(@NonNull View rootView) {
    int id;
    // id is set before each lookup, so a break leaves it naming the first view not found: with
    // etUserEmail absent, id is R.id.etUserEmail and etUsername is never searched.
    missingId: {
      id = R.id.btnSave;
      Button btnSave = ViewBindings.findChildViewById(rootView, id);
      if (btnSave == null) {
        break missingId;
      }

      id = R.id.etUserEmail;
      EditText etUserEmail = ViewBindings.findChildViewById(rootView, id);
      if (etUserEmail == null) {
        break missingId;
      }

      id = R.id.etUsername;
      EditText etUsername = ViewBindings.findChildViewById(rootView, id);
      if (etUsername == null) {
        break missingId;
      }

      return new FragmentAddUserRoomBinding((LinearLayout) rootView, btnSave, etUserEmail,
          etUsername);
    }
    // getResourceName turns the int id back into text, giving a message such as "Missing required
    // view with ID: package:id/etUserEmail".
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}

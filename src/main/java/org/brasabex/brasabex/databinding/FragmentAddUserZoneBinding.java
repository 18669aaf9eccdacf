/*
 * Binds the add-user-to-zone screen. It inflates R.layout.fragment_add_user_zone, or takes a tree
 * the caller already has, and then resolves seven views: a save button, name and email fields, a
 * radio group with friend and inhabitant buttons, and a RecyclerView. The lookups run in a fixed
 * order inside a labeled block. The first view that is absent stops the search and is reported by
 * its resource name in a NullPointerException.
 */
package org.brasabex.brasabex.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.RadioButton;
import android.widget.RadioGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import org.brasabex.brasabex.R;

/**
 * Holds the views of fragment_add_user_zone. rvUserForZone gets its layout manager from the
 * layout.
 */
public final class FragmentAddUserZoneBinding implements ViewBinding {
  /**
   * Typed as LinearLayout because bind casts the given root to that type; getRoot returns it with
   * that narrower type.
   */
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final Button btnSave;

  @NonNull
  public final EditText etName;

  @NonNull
  public final EditText etUserEmail;

  @NonNull
  public final RadioGroup radioGroup;

  @NonNull
  public final RadioButton rbFriend;

  @NonNull
  public final RadioButton rbInhabitant;

  @NonNull
  public final RecyclerView rvUserForZone;

  private FragmentAddUserZoneBinding(@NonNull LinearLayout rootView, @NonNull Button btnSave,
      @NonNull EditText etName, @NonNull EditText etUserEmail, @NonNull RadioGroup radioGroup,
      @NonNull RadioButton rbFriend, @NonNull RadioButton rbInhabitant,
      @NonNull RecyclerView rvUserForZone) {
    this.rootView = rootView;
    this.btnSave = btnSave;
    this.etName = etName;
    this.etUserEmail = etUserEmail;
    this.radioGroup = radioGroup;
    this.rbFriend = rbFriend;
    this.rbInhabitant = rbInhabitant;
    this.rvUserForZone = rvUserForZone;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentAddUserZoneBinding inflate(@NonNull LayoutInflater inflater) {
    // With no parent, the inflater has nothing to build LayoutParams from, so the root's layout_
    // attributes in the XML are not applied; a container that adds the view later gives it its own
    // default params.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentAddUserZoneBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.fragment_add_user_zone, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentAddUserZoneBinding bind(@NonNull View rootView) {
    int id;
    // The labeled block serves as a shared exit: every failed check breaks to the same error code
    // below, with id still holding the id that was just searched.
    missingId: {
      id = R.id.btnSave;
      Button btnSave = ViewBindings.findChildViewById(rootView, id);
      if (btnSave == null) {
        break missingId;
      }

      id = R.id.etName;
      EditText etName = ViewBindings.findChildViewById(rootView, id);
      if (etName == null) {
        break missingId;
      }

      id = R.id.etUserEmail;
      EditText etUserEmail = ViewBindings.findChildViewById(rootView, id);
      if (etUserEmail == null) {
        break missingId;
      }

      // radioGroup, rbFriend and rbInhabitant are each looked up by their own id, so all three
      // need an id in the layout; if the group is found but rbFriend is not, bind still throws.
      id = R.id.radioGroup;
      RadioGroup radioGroup = ViewBindings.findChildViewById(rootView, id);
      if (radioGroup == null) {
        break missingId;
      }

      id = R.id.rbFriend;
      RadioButton rbFriend = ViewBindings.findChildViewById(rootView, id);
      if (rbFriend == null) {
        break missingId;
      }

      id = R.id.rbInhabitant;
      RadioButton rbInhabitant = ViewBindings.findChildViewById(rootView, id);
      if (rbInhabitant == null) {
        break missingId;
      }

      id = R.id.rvUserForZone;
      RecyclerView rvUserForZone = ViewBindings.findChildViewById(rootView, id);
      if (rvUserForZone == null) {
        break missingId;
      }

      // The cast requires the layout's root element to be a LinearLayout; a tree with another root
      // type passes all seven lookups and then fails here with ClassCastException.
      return new FragmentAddUserZoneBinding((LinearLayout) rootView, btnSave, etName, etUserEmail,
          radioGroup, rbFriend, rbInhabitant, rvUserForZone);
    }
    // With rbFriend as the first view missing, the message ends in the name of R.id.rbFriend, in
    // the package:id/rbFriend form.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}

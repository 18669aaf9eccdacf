/*
 * Binds fragment_room_list: a button, two EditText fields, a RadioGroup with two RadioButtons, a
 * RecyclerView, an empty-state text view, and an included away_layout. The include is exposed as
 * its own AwayLayoutBinding rather than a raw view. The inflate overloads delegate to bind, which
 * resolves every ID in order. bind throws naming the first one missing, and builds the instance
 * only when all are found.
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
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import org.brasabex.brasabex.R;

/**
 * Holds the views of fragment_room_list; awayLayout binds the included away_layout.
 */
public final class FragmentRoomListBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final AwayLayoutBinding awayLayout;

  @NonNull
  public final Button btnUpdate;

  @NonNull
  public final EditText etArea;

  @NonNull
  public final EditText etZoneName;

  @NonNull
  public final RadioGroup radioGroup;

  @NonNull
  public final RadioButton rbPrivate;

  @NonNull
  public final RadioButton rbPublic;

  @NonNull
  public final RecyclerView rvRoomsList;

  @NonNull
  public final TextView tvNoRooms;

  /**
   * Private; bind passes the nested AwayLayoutBinding, not the raw view of the include.
   */
  private FragmentRoomListBinding(@NonNull LinearLayout rootView,
      @NonNull AwayLayoutBinding awayLayout, @NonNull Button btnUpdate, @NonNull EditText etArea,
      @NonNull EditText etZoneName, @NonNull RadioGroup radioGroup, @NonNull RadioButton rbPrivate,
      @NonNull RadioButton rbPublic, @NonNull RecyclerView rvRoomsList,
      @NonNull TextView tvNoRooms) {
    this.rootView = rootView;
    this.awayLayout = awayLayout;
    this.btnUpdate = btnUpdate;
    this.etArea = etArea;
    this.etZoneName = etZoneName;
    this.radioGroup = radioGroup;
    this.rbPrivate = rbPrivate;
    this.rbPublic = rbPublic;
    this.rvRoomsList = rvRoomsList;
    this.tvNoRooms = tvNoRooms;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentRoomListBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * The parent supplies layout params only; attaching is a separate addView, so attachToParent
   * true needs a non-null parent.
   */
  @NonNull
  public static FragmentRoomListBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.fragment_room_list, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentRoomListBinding bind(@NonNull View rootView) {
    int id;
    // id is set before each lookup so a break leaves it naming the missing view. For example, if
    // awayLayout is absent, the block exits at once and none of the other views are searched.
    missingId: {
      id = R.id.awayLayout;
      // The include is found as a plain View because its contents are bound by AwayLayoutBinding
      // on the next line.
      View awayLayout = ViewBindings.findChildViewById(rootView, id);
      if (awayLayout == null) {
        break missingId;
      }
      // Runs before the remaining lookups, so anything that binding throws surfaces ahead of a
      // missing btnUpdate or later view.
      AwayLayoutBinding binding_awayLayout = AwayLayoutBinding.bind(awayLayout);

      id = R.id.btnUpdate;
      Button btnUpdate = ViewBindings.findChildViewById(rootView, id);
      if (btnUpdate == null) {
        break missingId;
      }

      id = R.id.etArea;
      EditText etArea = ViewBindings.findChildViewById(rootView, id);
      if (etArea == null) {
        break missingId;
      }

      id = R.id.etZoneName;
      EditText etZoneName = ViewBindings.findChildViewById(rootView, id);
      if (etZoneName == null) {
        break missingId;
      }

      // radioGroup and its two buttons are bound separately; this class does not link them.
      id = R.id.radioGroup;
      RadioGroup radioGroup = ViewBindings.findChildViewById(rootView, id);
      if (radioGroup == null) {
        break missingId;
      }

      id = R.id.rbPrivate;
      RadioButton rbPrivate = ViewBindings.findChildViewById(rootView, id);
      if (rbPrivate == null) {
        break missingId;
      }

      id = R.id.rbPublic;
      RadioButton rbPublic = ViewBindings.findChildViewById(rootView, id);
      if (rbPublic == null) {
        break missingId;
      }

      id = R.id.rvRoomsList;
      RecyclerView rvRoomsList = ViewBindings.findChildViewById(rootView, id);
      if (rvRoomsList == null) {
        break missingId;
      }

      id = R.id.tvNoRooms;
      TextView tvNoRooms = ViewBindings.findChildViewById(rootView, id);
      if (tvNoRooms == null) {
        break missingId;
      }

      // The cast to LinearLayout throws ClassCastException if the root has another type.
      return new FragmentRoomListBinding((LinearLayout) rootView, binding_awayLayout, btnUpdate,
          etArea, etZoneName, radioGroup, rbPrivate, rbPublic, rvRoomsList, tvNoRooms);
    }
    // Reached only by a break, with id on the first view that could not be found.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}

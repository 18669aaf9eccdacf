/*
 * Binds the add-zone form. inflate builds R.layout.fragment_add_zone and bind pulls nine views out
 * of the tree: three text fields, an interior-type spinner, a public/private radio group with its
 * two buttons, the save button and a FragmentContainerView. It checks each id in turn and stops at
 * the first one missing. The binding only holds references: reading the fields, filling the
 * spinner and handling the radio choice are all left to the code that holds the binding. An
 * instance exists only after all nine views are found under a LinearLayout root.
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
import android.widget.Spinner;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.fragment.app.FragmentContainerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import org.brasabex.brasabex.R;

/**
 * Holds the views of fragment_add_zone. map hosts the SupportMapFragment, which the fragment
 * reaches through its child fragment manager.
 */
public final class FragmentAddZoneBinding implements ViewBinding {
  /**
   * Returned by getRoot; this is the view a fragment would hand back as its content.
   */
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final Button btnSave;

  @NonNull
  public final EditText etAddress;

  @NonNull
  public final EditText etArea;

  @NonNull
  public final EditText etZoneName;

  @NonNull
  public final FragmentContainerView map;

  @NonNull
  public final RadioGroup radioGroup;

  @NonNull
  public final RadioButton rbPrivate;

  @NonNull
  public final RadioButton rbPublic;

  @NonNull
  public final Spinner spInteriorType;

  private FragmentAddZoneBinding(@NonNull LinearLayout rootView, @NonNull Button btnSave,
      @NonNull EditText etAddress, @NonNull EditText etArea, @NonNull EditText etZoneName,
      @NonNull FragmentContainerView map, @NonNull RadioGroup radioGroup,
      @NonNull RadioButton rbPrivate, @NonNull RadioButton rbPublic,
      @NonNull Spinner spInteriorType) {
    this.rootView = rootView;
    this.btnSave = btnSave;
    this.etAddress = etAddress;
    this.etArea = etArea;
    this.etZoneName = etZoneName;
    this.map = map;
    this.radioGroup = radioGroup;
    this.rbPrivate = rbPrivate;
    this.rbPublic = rbPublic;
    this.spInteriorType = spInteriorType;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentAddZoneBinding inflate(@NonNull LayoutInflater inflater) {
    // Equivalent to inflating with no parent and no attach, so the root's layout_ attributes are
    // ignored until the view is placed in a container.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentAddZoneBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.fragment_add_zone, parent, false);
    // Attaching happens here through addView rather than inside the inflater call; parent is
    // dereferenced, so a null parent with attachToParent true throws NullPointerException before
    // bind runs.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentAddZoneBinding bind(@NonNull View rootView) {
    int id;
    // Each step writes id first and breaks on null, so the code after the block always knows which
    // lookup failed.
    missingId: {
      id = R.id.btnSave;
      Button btnSave = ViewBindings.findChildViewById(rootView, id);
      if (btnSave == null) {
        break missingId;
      }

      id = R.id.etAddress;
      EditText etAddress = ViewBindings.findChildViewById(rootView, id);
      if (etAddress == null) {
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

      // map is fetched only as a view, like the text fields; nothing here touches any fragment
      // placed in the container.
      id = R.id.map;
      FragmentContainerView map = ViewBindings.findChildViewById(rootView, id);
      if (map == null) {
        break missingId;
      }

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

      // spInteriorType is the last of the nine checks, so it is reported only when the eight views
      // before it were all found.
      id = R.id.spInteriorType;
      Spinner spInteriorType = ViewBindings.findChildViewById(rootView, id);
      if (spInteriorType == null) {
        break missingId;
      }

      // The views are passed in the order the constructor declares them, which differs from the
      // order in which they were looked up.
      return new FragmentAddZoneBinding((LinearLayout) rootView, btnSave, etAddress, etArea,
          etZoneName, map, radioGroup, rbPrivate, rbPublic, spInteriorType);
    }
    // The failing id is turned into a name such as package:id/etArea and added to the exception
    // message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}

/*
 * Maps the views of the add-room form onto typed, final fields. These are three buttons, a name
 * input, a seek bar with its value label, and a type spinner, all inside a ScrollView root. The
 * inflate overloads build the layout and hand its root to bind. bind looks up the seven child IDs
 * in alphabetical order and either builds the object or throws a NullPointerException naming the
 * first ID it could not find.
 */
package org.brasabex.brasabex.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ScrollView;
import android.widget.SeekBar;
import android.widget.Spinner;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import org.brasabex.brasabex.R;

/**
 * Holds the views of fragment_add_room.
 */
public final class FragmentAddRoomBinding implements ViewBinding {
  /**
   * The root is a ScrollView. The form's views are found beneath it by findChildViewById, which
   * searches all of its descendants.
   */
  @NonNull
  private final ScrollView rootView;

  @NonNull
  public final Button btnAddSensor;

  @NonNull
  public final Button btnAddThermostat;

  @NonNull
  public final Button btnSave;

  @NonNull
  public final EditText etRoomName;

  /**
   * This is an android.widget.SeekBar, so its value is an int progress within the bar's range. It
   * is not a float like the Material Slider.
   */
  @NonNull
  public final SeekBar seekbarComfort;

  /**
   * The Spinner's entries come from whatever adapter is set on it later. This class sets none.
   */
  @NonNull
  public final Spinner spRoomType;

  @NonNull
  public final TextView tvSeekBarValue;

  /**
   * The parameters match the alphabetical lookup order in bind. The three Buttons share a type, so
   * swapping them would compile but wire the wrong buttons.
   */
  private FragmentAddRoomBinding(@NonNull ScrollView rootView, @NonNull Button btnAddSensor,
      @NonNull Button btnAddThermostat, @NonNull Button btnSave, @NonNull EditText etRoomName,
      @NonNull SeekBar seekbarComfort, @NonNull Spinner spRoomType,
      @NonNull TextView tvSeekBarValue) {
    this.rootView = rootView;
    this.btnAddSensor = btnAddSensor;
    this.btnAddThermostat = btnAddThermostat;
    this.btnSave = btnSave;
    this.etRoomName = etRoomName;
    this.seekbarComfort = seekbarComfort;
    this.spRoomType = spRoomType;
    this.tvSeekBarValue = tvSeekBarValue;
  }

  @Override
  @NonNull
  public ScrollView getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentAddRoomBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentAddRoomBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // false is always passed, and the view is attached by hand below. A true attachToParent needs
    // a non-null parent.
    View root = inflater.inflate(R.layout.fragment_add_room, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentAddRoomBinding bind(@NonNull View rootView) {
    // After a break, id still holds the ID that was not found. The lines after the labeled block
    // use it for the message.
    int id;
    missingId: {
      id = R.id.btnAddSensor;
      Button btnAddSensor = ViewBindings.findChildViewById(rootView, id);
      if (btnAddSensor == null) {
        break missingId;
      }

      id = R.id.btnAddThermostat;
      Button btnAddThermostat = ViewBindings.findChildViewById(rootView, id);
      if (btnAddThermostat == null) {
        break missingId;
      }

      id = R.id.btnSave;
      Button btnSave = ViewBindings.findChildViewById(rootView, id);
      if (btnSave == null) {
        break missingId;
      }

      id = R.id.etRoomName;
      EditText etRoomName = ViewBindings.findChildViewById(rootView, id);
      if (etRoomName == null) {
        break missingId;
      }

      id = R.id.seekbarComfort;
      SeekBar seekbarComfort = ViewBindings.findChildViewById(rootView, id);
      if (seekbarComfort == null) {
        break missingId;
      }

      id = R.id.spRoomType;
      Spinner spRoomType = ViewBindings.findChildViewById(rootView, id);
      if (spRoomType == null) {
        break missingId;
      }

      id = R.id.tvSeekBarValue;
      TextView tvSeekBarValue = ViewBindings.findChildViewById(rootView, id);
      if (tvSeekBarValue == null) {
        break missingId;
      }

      // Reached only when all seven views were found. The cast requires the root to be a
      // ScrollView.
      return new FragmentAddRoomBinding((ScrollView) rootView, btnAddSensor, btnAddThermostat,
          btnSave, etRoomName, seekbarComfort, spRoomType, tvSeekBarValue);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}

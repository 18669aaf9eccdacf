/*
 * Binds the item_temperature_selector layout, whose root is a LinearLayoutCompat, to typed fields
 * for a nested LinearLayout, a save button, a Material slider and the slider's label. The inflate
 * overloads build the tree and forward it to bind. bind looks up the four children by ID in a
 * fixed order and throws with the name of the first one missing. Otherwise it creates the
 * instance, setting every field exactly once.
 */
package org.brasabex.brasabex.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.LinearLayoutCompat;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.google.android.material.slider.Slider;

import org.brasabex.brasabex.R;

public final class ItemTemperatureSelectorBinding implements ViewBinding {
  @NonNull
  private final LinearLayoutCompat rootView;

  @NonNull
  public final LinearLayout TSelectionLayout;

  @NonNull
  public final Button btnSave;

  @NonNull
  public final Slider sliderAdjustIndoorTemp;

  @NonNull
  public final TextView tvSeekBarLabel;

  private ItemTemperatureSelectorBinding(@NonNull LinearLayoutCompat rootView,
      @NonNull LinearLayout TSelectionLayout, @NonNull Button btnSave,
      @NonNull Slider sliderAdjustIndoorTemp, @NonNull TextView tvSeekBarLabel) {
    this.rootView = rootView;
    this.TSelectionLayout = TSelectionLayout;
    this.btnSave = btnSave;
    this.sliderAdjustIndoorTemp = sliderAdjustIndoorTemp;
    this.tvSeekBarLabel = tvSeekBarLabel;
  }

  @Override
  @NonNull
  public LinearLayoutCompat getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemTemperatureSelectorBinding inflate(@NonNull LayoutInflater inflater) {
    // Same as the three-argument form called with no parent and no attaching.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemTemperatureSelectorBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.item_temperature_selector, parent, false);
    // Attaching happens only after inflating with false, so the binding wraps the item root and
    // not the parent. A true flag requires a non-null parent.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemTemperatureSelectorBinding bind(@NonNull View rootView) {
    // Breaks out with the ID of the first required view that is missing.
    int id;
    // Lookups run in the order TSelectionLayout, btnSave, sliderAdjustIndoorTemp, tvSeekBarLabel.
    // id is updated before each one, so a break reports the view that failed; if btnSave and
    // tvSeekBarLabel are both absent, btnSave is named.
    missingId: {
      id = R.id.TSelectionLayout;
      LinearLayout TSelectionLayout = ViewBindings.findChildViewById(rootView, id);
      if (TSelectionLayout == null) {
        break missingId;
      }

      id = R.id.btnSave;
      Button btnSave = ViewBindings.findChildViewById(rootView, id);
      if (btnSave == null) {
        break missingId;
      }

      id = R.id.sliderAdjustIndoorTemp;
      Slider sliderAdjustIndoorTemp = ViewBindings.findChildViewById(rootView, id);
      if (sliderAdjustIndoorTemp == null) {
        break missingId;
      }

      id = R.id.tvSeekBarLabel;
      TextView tvSeekBarLabel = ViewBindings.findChildViewById(rootView, id);
      if (tvSeekBarLabel == null) {
        break missingId;
      }

      // The root must be a LinearLayoutCompat or this cast throws ClassCastException.
      return new ItemTemperatureSelectorBinding((LinearLayoutCompat) rootView, TSelectionLayout,
          btnSave, sliderAdjustIndoorTemp, tvSeekBarLabel);
    }
    // getResourceName turns the integer ID into its full resource name for the exception message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}

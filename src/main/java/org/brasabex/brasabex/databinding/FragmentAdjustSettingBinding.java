/*
 * Binds the adjust-settings screen, whose root is a ScrollView holding three buttons, two Material
 * sliders and a text view. Both inflate overloads build R.layout.fragment_adjust_setting and hand
 * it to bind. bind looks up the six ids in a fixed order and either builds the binding or throws a
 * NullPointerException that names the first id it could not find.
 */
package org.brasabex.brasabex.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ScrollView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.google.android.material.slider.Slider;

import org.brasabex.brasabex.R;

/**
 * Holds the views of fragment_adjust_setting.
 */
public final class FragmentAdjustSettingBinding implements ViewBinding {
  /**
   * Declared as ScrollView because the layout's root is one; getRoot and the cast in bind use the
   * same type, so a tree with a different root type cannot be bound.
   */
  @NonNull
  private final ScrollView rootView;

  @NonNull
  public final Button btnManageSetback;

  @NonNull
  public final Button btnResetNow;

  @NonNull
  public final Button btnUpdate;

  @NonNull
  public final Slider sliderGeneralOffset;

  @NonNull
  public final Slider sliderRoomNegotiation;

  @NonNull
  public final TextView tvResetInTime;

  private FragmentAdjustSettingBinding(@NonNull ScrollView rootView,
      @NonNull Button btnManageSetback, @NonNull Button btnResetNow, @NonNull Button btnUpdate,
      @NonNull Slider sliderGeneralOffset, @NonNull Slider sliderRoomNegotiation,
      @NonNull TextView tvResetInTime) {
    this.rootView = rootView;
    this.btnManageSetback = btnManageSetback;
    this.btnResetNow = btnResetNow;
    this.btnUpdate = btnUpdate;
    this.sliderGeneralOffset = sliderGeneralOffset;
    this.sliderRoomNegotiation = sliderRoomNegotiation;
    this.tvResetInTime = tvResetInTime;
  }

  /**
   * Overrides ViewBinding.getRoot with the narrower ScrollView return type; code that reaches the
   * binding through the interface gets it as a plain View.
   */
  @Override
  @NonNull
  public ScrollView getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentAdjustSettingBinding inflate(@NonNull LayoutInflater inflater) {
    // No parent means no LayoutParams are built for the ScrollView root; it picks up its
    // container's defaults once something adds it.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentAdjustSettingBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing parent lets the inflater create LayoutParams of the parent's type for the root;
    // parent may be null when attachToParent is false.
    View root = inflater.inflate(R.layout.fragment_adjust_setting, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentAdjustSettingBinding bind(@NonNull View rootView) {
    int id;
    // Each lookup stores its id before searching, so a break leaves id set to the view that
    // failed; later views are never searched.
    missingId: {
      id = R.id.btnManageSetback;
      Button btnManageSetback = ViewBindings.findChildViewById(rootView, id);
      if (btnManageSetback == null) {
        break missingId;
      }

      id = R.id.btnResetNow;
      Button btnResetNow = ViewBindings.findChildViewById(rootView, id);
      if (btnResetNow == null) {
        break missingId;
      }

      id = R.id.btnUpdate;
      Button btnUpdate = ViewBindings.findChildViewById(rootView, id);
      if (btnUpdate == null) {
        break missingId;
      }

      // The two sliders are com.google.android.material.slider.Slider views; bind checks only that
      // they exist, and their ranges and values come from the layout or from the caller.
      id = R.id.sliderGeneralOffset;
      Slider sliderGeneralOffset = ViewBindings.findChildViewById(rootView, id);
      if (sliderGeneralOffset == null) {
        break missingId;
      }

      id = R.id.sliderRoomNegotiation;
      Slider sliderRoomNegotiation = ViewBindings.findChildViewById(rootView, id);
      if (sliderRoomNegotiation == null) {
        break missingId;
      }

      id = R.id.tvResetInTime;
      TextView tvResetInTime = ViewBindings.findChildViewById(rootView, id);
      if (tvResetInTime == null) {
        break missingId;
      }

      // Only reached when all six lookups returned non-null views, so every field of the new
      // binding is set.
      return new FragmentAdjustSettingBinding((ScrollView) rootView, btnManageSetback, btnResetNow,
          btnUpdate, sliderGeneralOffset, sliderRoomNegotiation, tvResetInTime);
    }
    // If tvResetInTime were the only view missing, all five earlier checks would pass and the
    // message would end with package:id/tvResetInTime.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}

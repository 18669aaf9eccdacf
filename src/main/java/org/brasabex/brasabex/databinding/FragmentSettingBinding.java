/*
 * Binds the fragment_setting tree: two plain buttons, three MaterialButtonToggleGroup views, six
 * MaterialButtons, an EditText, a Slider and a Spinner under a ScrollView root. Both inflate
 * methods build the tree from the layout and pass its root to bind, and bind can also wrap a root
 * inflated elsewhere. bind looks up each view once, in a fixed order. It either returns an
 * instance whose fields are all set or throws on the first id it cannot find.
 */
package org.brasabex.brasabex.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ScrollView;
import android.widget.Spinner;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.google.android.material.button.MaterialButton;
import com.google.android.material.button.MaterialButtonToggleGroup;
import com.google.android.material.slider.Slider;

import org.brasabex.brasabex.R;

/**
 * Holds the views of fragment_setting.
 */
public final class FragmentSettingBinding implements ViewBinding {
  @NonNull
  private final ScrollView rootView;

  @NonNull
  public final Button btnManageSetback;

  @NonNull
  public final Button btnUpdate;

  /**
   * The toggle group and its buttons are separate fields, and bind finds both buttons by searching
   * from the root, not from inside the group.
   */
  @NonNull
  public final MaterialButtonToggleGroup control;

  @NonNull
  public final MaterialButton controlOff;

  @NonNull
  public final MaterialButton controlOn;

  @NonNull
  public final EditText etAwayTemperature;

  @NonNull
  public final MaterialButton offSeasonal;

  @NonNull
  public final MaterialButton onSeasonal;

  @NonNull
  public final MaterialButtonToggleGroup seasonal;

  @NonNull
  public final Slider sliderEcoComfort;

  @NonNull
  public final Spinner spLanguageSelection;

  @NonNull
  public final MaterialButton vacancyAuto;

  @NonNull
  public final MaterialButton vacancyManual;

  /**
   * The field name follows the id R.id.vancancyDetection. Renaming that id in the layout means
   * changing the lookup in bind as well.
   */
  @NonNull
  public final MaterialButtonToggleGroup vancancyDetection;

  /**
   * Private, so instances come only from bind, which has already checked every argument for null.
   */
  private FragmentSettingBinding(@NonNull ScrollView rootView, @NonNull Button btnManageSetback,
      @NonNull Button btnUpdate, @NonNull MaterialButtonToggleGroup control,
      @NonNull MaterialButton controlOff, @NonNull MaterialButton controlOn,
      @NonNull EditText etAwayTemperature, @NonNull MaterialButton offSeasonal,
      @NonNull MaterialButton onSeasonal, @NonNull MaterialButtonToggleGroup seasonal,
      @NonNull Slider sliderEcoComfort, @NonNull Spinner spLanguageSelection,
      @NonNull MaterialButton vacancyAuto, @NonNull MaterialButton vacancyManual,
      @NonNull MaterialButtonToggleGroup vancancyDetection) {
    this.rootView = rootView;
    this.btnManageSetback = btnManageSetback;
    this.btnUpdate = btnUpdate;
    this.control = control;
    this.controlOff = controlOff;
    this.controlOn = controlOn;
    this.etAwayTemperature = etAwayTemperature;
    this.offSeasonal = offSeasonal;
    this.onSeasonal = onSeasonal;
    this.seasonal = seasonal;
    this.sliderEcoComfort = sliderEcoComfort;
    this.spLanguageSelection = spLanguageSelection;
    this.vacancyAuto = vacancyAuto;
    this.vacancyManual = vacancyManual;
    this.vancancyDetection = vancancyDetection;
  }

  /**
   * Narrowed from View to ScrollView, so callers get the root's real type without a cast.
   */
  @Override
  @NonNull
  public ScrollView getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentSettingBinding inflate(@NonNull LayoutInflater inflater) {
    // With a null parent, the inflater has no container to build layout params from, so the root's
    // layout_ attributes are ignored.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentSettingBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToParent is always false here, so parent is used only to build layout params. Adding
    // happens on the next line and needs a non-null parent when attachToParent is true.
    View root = inflater.inflate(R.layout.fragment_setting, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentSettingBinding bind(@NonNull View rootView) {
    int id;
    // Every lookup writes id first, so a break leaves it holding the id that failed, and the lines
    // after the block name that id in the exception. For example, if etAwayTemperature is missing,
    // the five views before it are found and the block breaks at the sixth lookup. The message
    // then names etAwayTemperature, and the eight views after it are never searched.
    missingId: {
      id = R.id.btnManageSetback;
      // findChildViewById searches the root's descendants, not the root, and returns the first
      // match. A view with this id but a different class fails with ClassCastException on
      // assignment instead of yielding null.
      Button btnManageSetback = ViewBindings.findChildViewById(rootView, id);
      if (btnManageSetback == null) {
        break missingId;
      }

      id = R.id.btnUpdate;
      Button btnUpdate = ViewBindings.findChildViewById(rootView, id);
      if (btnUpdate == null) {
        break missingId;
      }

      id = R.id.control;
      MaterialButtonToggleGroup control = ViewBindings.findChildViewById(rootView, id);
      if (control == null) {
        break missingId;
      }

      id = R.id.controlOff;
      MaterialButton controlOff = ViewBindings.findChildViewById(rootView, id);
      if (controlOff == null) {
        break missingId;
      }

      id = R.id.controlOn;
      MaterialButton controlOn = ViewBindings.findChildViewById(rootView, id);
      if (controlOn == null) {
        break missingId;
      }

      id = R.id.etAwayTemperature;
      EditText etAwayTemperature = ViewBindings.findChildViewById(rootView, id);
      if (etAwayTemperature == null) {
        break missingId;
      }

      id = R.id.offSeasonal;
      MaterialButton offSeasonal = ViewBindings.findChildViewById(rootView, id);
      if (offSeasonal == null) {
        break missingId;
      }

      id = R.id.onSeasonal;
      MaterialButton onSeasonal = ViewBindings.findChildViewById(rootView, id);
      if (onSeasonal == null) {
        break missingId;
      }

      id = R.id.seasonal;
      MaterialButtonToggleGroup seasonal = ViewBindings.findChildViewById(rootView, id);
      if (seasonal == null) {
        break missingId;
      }

      id = R.id.sliderEcoComfort;
      Slider sliderEcoComfort = ViewBindings.findChildViewById(rootView, id);
      if (sliderEcoComfort == null) {
        break missingId;
      }

      id = R.id.spLanguageSelection;
      Spinner spLanguageSelection = ViewBindings.findChildViewById(rootView, id);
      if (spLanguageSelection == null) {
        break missingId;
      }

      id = R.id.vacancyAuto;
      MaterialButton vacancyAuto = ViewBindings.findChildViewById(rootView, id);
      if (vacancyAuto == null) {
        break missingId;
      }

      id = R.id.vacancyManual;
      MaterialButton vacancyManual = ViewBindings.findChildViewById(rootView, id);
      if (vacancyManual == null) {
        break missingId;
      }

      id = R.id.vancancyDetection;
      MaterialButtonToggleGroup vancancyDetection = ViewBindings.findChildViewById(rootView, id);
      if (vancancyDetection == null) {
        break missingId;
      }

      // The cast requires the layout root to be a ScrollView; any other root throws
      // ClassCastException.
      return new FragmentSettingBinding((ScrollView) rootView, btnManageSetback, btnUpdate, control,
          controlOff, controlOn, etAwayTemperature, offSeasonal, onSeasonal, seasonal,
          sliderEcoComfort, spLanguageSelection, vacancyAuto, vacancyManual, vancancyDetection);
    }
    // getResourceName gives the full package:type/entry name of the failed id, for example one
    // ending in id/etAwayTemperature.
    String missingId = rootView.getResources().getResourceName(id);
    // A missing required view is reported as NullPointerException, matching the @NonNull fields
    // that would otherwise hold null.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}

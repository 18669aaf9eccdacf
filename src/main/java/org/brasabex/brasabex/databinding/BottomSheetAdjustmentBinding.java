/*
 * Maps the views of the adjustment sheet layout onto typed, final fields. These are buttons, three
 * Material sliders, a tab strip, a pager, labels and a progress spinner. The inflate overloads
 * build the layout and pass its root to bind. bind looks up the nineteen child IDs in alphabetical
 * order and either builds the object or throws, naming the first ID it could not find. The class
 * only holds references. It neither reads nor writes any slider value or text.
 */
package org.brasabex.brasabex.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import androidx.viewpager2.widget.ViewPager2;

import com.google.android.material.slider.Slider;
import com.google.android.material.tabs.TabLayout;

import org.brasabex.brasabex.R;

/**
 * Holds the views of bottom_sheet_adjustment, the sheet opened from a sensation button.
 */
public final class BottomSheetAdjustmentBinding implements ViewBinding {
  /**
   * The layout root must be a LinearLayout. bind casts it only after every child lookup has
   * succeeded.
   */
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final Button btnCancel;

  @NonNull
  public final Button btnConfirm;

  @NonNull
  public final Button btnIndoorTemperature;

  @NonNull
  public final ImageView ivEcological;

  @NonNull
  public final LinearLayout llEditorPlaceholder;

  @NonNull
  public final LinearLayout llEmptyView;

  @NonNull
  public final LinearLayout llManageTemp;

  @NonNull
  public final LinearLayout llRoomName;

  @NonNull
  public final ProgressBar pbProgress;

  /**
   * These three fields are com.google.android.material.slider.Slider, not SeekBar. Their values
   * are floats, read and set through the Slider API.
   */
  @NonNull
  public final Slider sliderAdjustIndoorTemp;

  @NonNull
  public final Slider sliderBarDuration;

  @NonNull
  public final Slider sliderTemperatureOffset;

  /**
   * The tab strip and viewPager are held side by side. Nothing here links the tabs to the pages.
   */
  @NonNull
  public final TabLayout tabLayout;

  @NonNull
  public final TextView tvComfy;

  @NonNull
  public final TextView tvOutdoor;

  @NonNull
  public final TextView tvRoomName;

  @NonNull
  public final TextView tvSeekBarLabel;

  @NonNull
  public final TextView tvSliderRoomTempValue;

  @NonNull
  public final ViewPager2 viewPager;

  /**
   * The parameters follow the same alphabetical order as the lookups in bind. Several share a type
   * (three Sliders, five TextViews, four LinearLayouts), so swapping two of them would still
   * compile but would wire the wrong views to the fields.
   */
  private BottomSheetAdjustmentBinding(@NonNull LinearLayout rootView, @NonNull Button btnCancel,
      @NonNull Button btnConfirm, @NonNull Button btnIndoorTemperature,
      @NonNull ImageView ivEcological, @NonNull LinearLayout llEditorPlaceholder,
      @NonNull LinearLayout llEmptyView, @NonNull LinearLayout llManageTemp,
      @NonNull LinearLayout llRoomName, @NonNull ProgressBar pbProgress,
      @NonNull Slider sliderAdjustIndoorTemp, @NonNull Slider sliderBarDuration,
      @NonNull Slider sliderTemperatureOffset, @NonNull TabLayout tabLayout,
      @NonNull TextView tvComfy, @NonNull TextView tvOutdoor, @NonNull TextView tvRoomName,
      @NonNull TextView tvSeekBarLabel, @NonNull TextView tvSliderRoomTempValue,
      @NonNull ViewPager2 viewPager) {
    this.rootView = rootView;
    this.btnCancel = btnCancel;
    this.btnConfirm = btnConfirm;
    this.btnIndoorTemperature = btnIndoorTemperature;
    this.ivEcological = ivEcological;
    this.llEditorPlaceholder = llEditorPlaceholder;
    this.llEmptyView = llEmptyView;
    this.llManageTemp = llManageTemp;
    this.llRoomName = llRoomName;
    this.pbProgress = pbProgress;
    this.sliderAdjustIndoorTemp = sliderAdjustIndoorTemp;
    this.sliderBarDuration = sliderBarDuration;
    this.sliderTemperatureOffset = sliderTemperatureOffset;
    this.tabLayout = tabLayout;
    this.tvComfy = tvComfy;
    this.tvOutdoor = tvOutdoor;
    this.tvRoomName = tvRoomName;
    this.tvSeekBarLabel = tvSeekBarLabel;
    this.tvSliderRoomTempValue = tvSliderRoomTempValue;
    this.viewPager = viewPager;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static BottomSheetAdjustmentBinding inflate(@NonNull LayoutInflater inflater) {
    // With no parent, the root's layout_* attributes are not resolved and the returned tree is
    // detached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static BottomSheetAdjustmentBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // LayoutInflater always gets false, and the view is attached by hand below. If attachToParent
    // is true, parent must be non-null.
    View root = inflater.inflate(R.layout.bottom_sheet_adjustment, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static BottomSheetAdjustmentBinding bind(@NonNull View rootView) {
    // After a break, id still holds the ID whose lookup returned null. The code after the labeled
    // block uses it to name the view that was not found.
    int id;
    missingId: {
      id = R.id.btnCancel;
      // findChildViewById searches only the root's descendants. Its result is cast to the declared
      // type at this assignment, so a view with this ID but an unrelated class throws
      // ClassCastException instead of breaking out.
      Button btnCancel = ViewBindings.findChildViewById(rootView, id);
      if (btnCancel == null) {
        break missingId;
      }

      id = R.id.btnConfirm;
      Button btnConfirm = ViewBindings.findChildViewById(rootView, id);
      if (btnConfirm == null) {
        break missingId;
      }

      id = R.id.btnIndoorTemperature;
      Button btnIndoorTemperature = ViewBindings.findChildViewById(rootView, id);
      if (btnIndoorTemperature == null) {
        break missingId;
      }

      id = R.id.ivEcological;
      ImageView ivEcological = ViewBindings.findChildViewById(rootView, id);
      if (ivEcological == null) {
        break missingId;
      }

      id = R.id.llEditorPlaceholder;
      LinearLayout llEditorPlaceholder = ViewBindings.findChildViewById(rootView, id);
      if (llEditorPlaceholder == null) {
        break missingId;
      }

      id = R.id.llEmptyView;
      LinearLayout llEmptyView = ViewBindings.findChildViewById(rootView, id);
      if (llEmptyView == null) {
        break missingId;
      }

      id = R.id.llManageTemp;
      LinearLayout llManageTemp = ViewBindings.findChildViewById(rootView, id);
      if (llManageTemp == null) {
        break missingId;
      }

      id = R.id.llRoomName;
      LinearLayout llRoomName = ViewBindings.findChildViewById(rootView, id);
      if (llRoomName == null) {
        break missingId;
      }

      id = R.id.pbProgress;
      // This is a plain android.widget.ProgressBar. Whether it shows as a spinner or a bar depends
      // on the layout's style.
      ProgressBar pbProgress = ViewBindings.findChildViewById(rootView, id);
      if (pbProgress == null) {
        break missingId;
      }

      id = R.id.sliderAdjustIndoorTemp;
      Slider sliderAdjustIndoorTemp = ViewBindings.findChildViewById(rootView, id);
      if (sliderAdjustIndoorTemp == null) {
        break missingId;
      }

      id = R.id.sliderBarDuration;
      Slider sliderBarDuration = ViewBindings.findChildViewById(rootView, id);
      if (sliderBarDuration == null) {
        break missingId;
      }

      id = R.id.sliderTemperatureOffset;
      Slider sliderTemperatureOffset = ViewBindings.findChildViewById(rootView, id);
      if (sliderTemperatureOffset == null) {
        break missingId;
      }

      id = R.id.tabLayout;
      TabLayout tabLayout = ViewBindings.findChildViewById(rootView, id);
      if (tabLayout == null) {
        break missingId;
      }

      id = R.id.tvComfy;
      TextView tvComfy = ViewBindings.findChildViewById(rootView, id);
      if (tvComfy == null) {
        break missingId;
      }

      id = R.id.tvOutdoor;
      TextView tvOutdoor = ViewBindings.findChildViewById(rootView, id);
      if (tvOutdoor == null) {
        break missingId;
      }

      id = R.id.tvRoomName;
      TextView tvRoomName = ViewBindings.findChildViewById(rootView, id);
      if (tvRoomName == null) {
        break missingId;
      }

      id = R.id.tvSeekBarLabel;
      TextView tvSeekBarLabel = ViewBindings.findChildViewById(rootView, id);
      if (tvSeekBarLabel == null) {
        break missingId;
      }

      id = R.id.tvSliderRoomTempValue;
      TextView tvSliderRoomTempValue = ViewBindings.findChildViewById(rootView, id);
      if (tvSliderRoomTempValue == null) {
        break missingId;
      }

      id = R.id.viewPager;
      ViewPager2 viewPager = ViewBindings.findChildViewById(rootView, id);
      if (viewPager == null) {
        break missingId;
      }

      // Reached only if all nineteen lookups found a view. The cast requires the root to be a
      // LinearLayout.
      return new BottomSheetAdjustmentBinding((LinearLayout) rootView, btnCancel, btnConfirm,
          btnIndoorTemperature, ivEcological, llEditorPlaceholder, llEmptyView, llManageTemp,
          llRoomName, pbProgress, sliderAdjustIndoorTemp, sliderBarDuration,
          sliderTemperatureOffset, tabLayout, tvComfy, tvOutdoor, tvRoomName, tvSeekBarLabel,
          tvSliderRoomTempValue, viewPager);
    }
    // getResourceName gives the package:type/name form of the ID, so the message identifies which
    // view is not in the layout.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}

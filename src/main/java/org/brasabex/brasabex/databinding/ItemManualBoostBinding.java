/*
 * Connects the item_manual_boost layout to typed references for seven required children: a nested
 * LinearLayout, a Button and five TextViews, all under a LinearLayoutCompat root. inflate builds
 * the view tree and calls bind. bind looks up each id in a fixed order and builds the binding only
 * if every lookup succeeds. The first absent id stops the lookup and is named in a
 * NullPointerException, so all fields of a returned binding are non-null.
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

import org.brasabex.brasabex.R;

public final class ItemManualBoostBinding implements ViewBinding {
  /**
   * The LinearLayoutCompat returned by getRoot. ManualBoostLayout is a separate view found beneath
   * it, not this root.
   */
  @NonNull
  private final LinearLayoutCompat rootView;

  /**
   * The capitalised name is the same as the layout id R.id.ManualBoostLayout used in bind.
   */
  @NonNull
  public final LinearLayout ManualBoostLayout;

  @NonNull
  public final Button btnCancel;

  @NonNull
  public final TextView tvActive;

  @NonNull
  public final TextView tvEndTS;

  @NonNull
  public final TextView tvManualBoost;

  @NonNull
  public final TextView tvTemperature;

  @NonNull
  public final TextView tvUnit;

  private ItemManualBoostBinding(@NonNull LinearLayoutCompat rootView,
      @NonNull LinearLayout ManualBoostLayout, @NonNull Button btnCancel,
      @NonNull TextView tvActive, @NonNull TextView tvEndTS, @NonNull TextView tvManualBoost,
      @NonNull TextView tvTemperature, @NonNull TextView tvUnit) {
    this.rootView = rootView;
    this.ManualBoostLayout = ManualBoostLayout;
    this.btnCancel = btnCancel;
    this.tvActive = tvActive;
    this.tvEndTS = tvEndTS;
    this.tvManualBoost = tvManualBoost;
    this.tvTemperature = tvTemperature;
    this.tvUnit = tvUnit;
  }

  @Override
  @NonNull
  public LinearLayoutCompat getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemManualBoostBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates with no parent, leaving layout parameters to whichever container later adds the
    // root.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemManualBoostBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent supplies layout parameters only. The explicit addView does the attach and
    // requires a non-null parent when attachToParent is true.
    View root = inflater.inflate(R.layout.item_manual_boost, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemManualBoostBinding bind(@NonNull View rootView) {
    // Each lookup breaks out with the id of the first missing view.
    int id;
    // Seven lookups run in order. If tvActive and tvUnit are both absent, the block exits at
    // tvActive, and only that id is reported.
    missingId: {
      id = R.id.ManualBoostLayout;
      // The assignment casts the generic result. A view with this id that is not a LinearLayout,
      // including a LinearLayoutCompat, throws ClassCastException.
      LinearLayout ManualBoostLayout = ViewBindings.findChildViewById(rootView, id);
      if (ManualBoostLayout == null) {
        break missingId;
      }

      id = R.id.btnCancel;
      Button btnCancel = ViewBindings.findChildViewById(rootView, id);
      if (btnCancel == null) {
        break missingId;
      }

      id = R.id.tvActive;
      TextView tvActive = ViewBindings.findChildViewById(rootView, id);
      if (tvActive == null) {
        break missingId;
      }

      id = R.id.tvEndTS;
      TextView tvEndTS = ViewBindings.findChildViewById(rootView, id);
      if (tvEndTS == null) {
        break missingId;
      }

      id = R.id.tvManualBoost;
      TextView tvManualBoost = ViewBindings.findChildViewById(rootView, id);
      if (tvManualBoost == null) {
        break missingId;
      }

      id = R.id.tvTemperature;
      TextView tvTemperature = ViewBindings.findChildViewById(rootView, id);
      if (tvTemperature == null) {
        break missingId;
      }

      id = R.id.tvUnit;
      TextView tvUnit = ViewBindings.findChildViewById(rootView, id);
      if (tvUnit == null) {
        break missingId;
      }

      // The cast requires the layout's root to be a LinearLayoutCompat, or a ClassCastException is
      // thrown.
      return new ItemManualBoostBinding((LinearLayoutCompat) rootView, ManualBoostLayout, btnCancel,
          tvActive, tvEndTS, tvManualBoost, tvTemperature, tvUnit);
    }
    // The reported name is package-qualified and ends with the id, for example id/tvEndTS.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}

/*
 * Binds the setback-adjustment screen, which holds a bar chart, a zoom-level spinner and reset and
 * save buttons under a LinearLayout root. inflate builds R.layout.fragment_adjust_setback and then
 * calls bind, which resolves the four views in order. bind throws a NullPointerException that
 * names the first id it cannot find.
 */
package org.brasabex.brasabex.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.Spinner;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.github.mikephil.charting.charts.BarChart;

import org.brasabex.brasabex.R;

/**
 * Holds the views of fragment_adjust_setback.
 */
public final class FragmentAdjustSetbackBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  /**
   * A BarChart from the com.github.mikephil.charting library; bind checks only that a view with
   * this id exists, and the chart's data and zoom are set elsewhere.
   */
  @NonNull
  public final BarChart barChartAdjustSetback;

  @NonNull
  public final Button btnReset;

  @NonNull
  public final Button btnSave;

  @NonNull
  public final Spinner spZoomLevel;

  private FragmentAdjustSetbackBinding(@NonNull LinearLayout rootView,
      @NonNull BarChart barChartAdjustSetback, @NonNull Button btnReset, @NonNull Button btnSave,
      @NonNull Spinner spZoomLevel) {
    this.rootView = rootView;
    this.barChartAdjustSetback = barChartAdjustSetback;
    this.btnReset = btnReset;
    this.btnSave = btnSave;
    this.spZoomLevel = spZoomLevel;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentAdjustSetbackBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentAdjustSetbackBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating with attachToRoot false and then calling addView keeps the return value as the
    // layout's own root, which is the view bind expects to receive.
    View root = inflater.inflate(R.layout.fragment_adjust_setback, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentAdjustSetbackBinding bind(@NonNull View rootView) {
    int id;
    // Lookups run in the order chart, reset, save, spinner; if both buttons are missing, the
    // message names btnReset because that lookup breaks first.
    missingId: {
      id = R.id.barChartAdjustSetback;
      BarChart barChartAdjustSetback = ViewBindings.findChildViewById(rootView, id);
      if (barChartAdjustSetback == null) {
        break missingId;
      }

      id = R.id.btnReset;
      Button btnReset = ViewBindings.findChildViewById(rootView, id);
      if (btnReset == null) {
        break missingId;
      }

      id = R.id.btnSave;
      Button btnSave = ViewBindings.findChildViewById(rootView, id);
      if (btnSave == null) {
        break missingId;
      }

      id = R.id.spZoomLevel;
      Spinner spZoomLevel = ViewBindings.findChildViewById(rootView, id);
      if (spZoomLevel == null) {
        break missingId;
      }

      // The cast needs the layout root to be a LinearLayout; a root of any other type throws
      // ClassCastException here.
      return new FragmentAdjustSetbackBinding((LinearLayout) rootView, barChartAdjustSetback,
          btnReset, btnSave, spZoomLevel);
    }
    // The message is built from getResourceName(id), so it shows the entry name, for example
    // package:id/spZoomLevel, rather than the raw int.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}

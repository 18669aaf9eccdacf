/*
 * Gives typed access to the weekday bar chart and the day label of the item_setback layout. The
 * inflate overloads create the view tree and pass it to bind. bind finds both children by ID and
 * wraps them, together with the root, in one instance whose fields never change.
 */
package org.brasabex.brasabex.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.github.mikephil.charting.charts.BarChart;

import org.brasabex.brasabex.R;

public final class ItemSetbackBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final BarChart barChartWeekdays;

  @NonNull
  public final TextView tvDay;

  private ItemSetbackBinding(@NonNull ConstraintLayout rootView,
      @NonNull BarChart barChartWeekdays, @NonNull TextView tvDay) {
    this.rootView = rootView;
    this.barChartWeekdays = barChartWeekdays;
    this.tvDay = tvDay;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemSetbackBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemSetbackBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // A given parent only supplies layout params here. Adding the view to it happens below, so
    // root stays the item's own view and not the parent.
    View root = inflater.inflate(R.layout.item_setback, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemSetbackBinding bind(@NonNull View rootView) {
    // Breaks out with the ID of the first required view that is missing.
    int id;
    // barChartWeekdays is checked first, so if both children are absent the message names
    // barChartWeekdays. id is updated before each lookup so that the code after the block knows
    // which one failed.
    missingId: {
      id = R.id.barChartWeekdays;
      BarChart barChartWeekdays = ViewBindings.findChildViewById(rootView, id);
      if (barChartWeekdays == null) {
        break missingId;
      }

      id = R.id.tvDay;
      TextView tvDay = ViewBindings.findChildViewById(rootView, id);
      if (tvDay == null) {
        break missingId;
      }

      // The cast requires a ConstraintLayout root; a root of any other class throws
      // ClassCastException.
      return new ItemSetbackBinding((ConstraintLayout) rootView, barChartWeekdays, tvDay);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}

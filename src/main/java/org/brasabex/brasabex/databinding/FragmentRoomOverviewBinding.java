/*
 * Binds fragment_room_overview: a CircleProgressBar, a manual-boost image, two text views, a view
 * typed only as View, and two included layouts. The included layouts are exposed as their own
 * binding objects. The inflate overloads inflate the layout and call bind, which looks up each ID
 * in a fixed order and wraps each include as soon as its root is found. Any missing ID throws with
 * its resource name. getRoot returns the ScrollView root.
 */
package org.brasabex.brasabex.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.ScrollView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import org.brasabex.brasabex.R;
import org.brasabex.brasabex.cutom_views.CircleProgressBar;

/**
 * Holds the views of fragment_room_overview. item_manual_boost also has a tvTemperature, so in
 * the layout this screen's own tvTemperature must come before the includes for the lookup
 * below to find it first.
 */
public final class FragmentRoomOverviewBinding implements ViewBinding {
  @NonNull
  private final ScrollView rootView;

  @NonNull
  public final CircleProgressBar circleProgressBar;

  @NonNull
  public final ImageView ivManualBoost;

  @NonNull
  public final ItemManualBoostBinding manualBoost;

  @NonNull
  public final ItemTemperatureSelectorBinding temperatureSelection;

  @NonNull
  public final TextView tvTemperature;

  @NonNull
  public final View tvTemperatureRepresentation;

  @NonNull
  public final TextView tvUpdated;

  /**
   * Private, so instances come only from bind, after all lookups succeed.
   */
  private FragmentRoomOverviewBinding(@NonNull ScrollView rootView,
      @NonNull CircleProgressBar circleProgressBar, @NonNull ImageView ivManualBoost,
      @NonNull ItemManualBoostBinding manualBoost,
      @NonNull ItemTemperatureSelectorBinding temperatureSelection, @NonNull TextView tvTemperature,
      @NonNull View tvTemperatureRepresentation, @NonNull TextView tvUpdated) {
    this.rootView = rootView;
    this.circleProgressBar = circleProgressBar;
    this.ivManualBoost = ivManualBoost;
    this.manualBoost = manualBoost;
    this.temperatureSelection = temperatureSelection;
    this.tvTemperature = tvTemperature;
    this.tvTemperatureRepresentation = tvTemperatureRepresentation;
    this.tvUpdated = tvUpdated;
  }

  @Override
  @NonNull
  public ScrollView getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentRoomOverviewBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * Inflation never attaches; addView does it afterwards, so parent must be non-null when
   * attachToParent is true.
   */
  @NonNull
  public static FragmentRoomOverviewBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.fragment_room_overview, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentRoomOverviewBinding bind(@NonNull View rootView) {
    int id;
    // Each lookup first sets id, so if manualBoost and tvUpdated are both missing, the message
    // names manualBoost, because it is checked earlier and the block stops there.
    missingId: {
      id = R.id.circleProgressBar;
      CircleProgressBar circleProgressBar = ViewBindings.findChildViewById(rootView, id);
      if (circleProgressBar == null) {
        break missingId;
      }

      id = R.id.ivManualBoost;
      ImageView ivManualBoost = ViewBindings.findChildViewById(rootView, id);
      if (ivManualBoost == null) {
        break missingId;
      }

      id = R.id.manualBoost;
      // Found as a plain View; its children are bound by ItemManualBoostBinding just below.
      View manualBoost = ViewBindings.findChildViewById(rootView, id);
      if (manualBoost == null) {
        break missingId;
      }
      // Wrapped before temperatureSelection is looked up, so an exception from this nested bind
      // comes ahead of any later missing ID.
      ItemManualBoostBinding binding_manualBoost = ItemManualBoostBinding.bind(manualBoost);

      id = R.id.temperatureSelection;
      View temperatureSelection = ViewBindings.findChildViewById(rootView, id);
      if (temperatureSelection == null) {
        break missingId;
      }
      // Exposed as a nested binding, so callers reach the selector's views through
      // temperatureSelection rather than searching for them.
      ItemTemperatureSelectorBinding binding_temperatureSelection =
          ItemTemperatureSelectorBinding.bind(temperatureSelection);

      id = R.id.tvTemperature;
      TextView tvTemperature = ViewBindings.findChildViewById(rootView, id);
      if (tvTemperature == null) {
        break missingId;
      }

      id = R.id.tvTemperatureRepresentation;
      // Declared as View, so any widget type with this ID satisfies the lookup, and callers get no
      // type-specific methods without a cast.
      View tvTemperatureRepresentation = ViewBindings.findChildViewById(rootView, id);
      if (tvTemperatureRepresentation == null) {
        break missingId;
      }

      id = R.id.tvUpdated;
      TextView tvUpdated = ViewBindings.findChildViewById(rootView, id);
      if (tvUpdated == null) {
        break missingId;
      }

      // The cast to ScrollView throws ClassCastException if the root is of another type.
      return new FragmentRoomOverviewBinding((ScrollView) rootView, circleProgressBar,
          ivManualBoost, binding_manualBoost, binding_temperatureSelection, tvTemperature,
          tvTemperatureRepresentation, tvUpdated);
    }
    // getResourceName gives the readable name of the ID that broke out of the block.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}

/*
 * Gives typed access to the views of the fragment_community layout so callers never search the
 * view tree themselves. Both inflate overloads build the tree and pass its root to bind, and bind
 * can also be called directly on a tree that is already inflated. bind looks up every required
 * child by id in a fixed order. It either builds the object with all of them or throws on the
 * first one absent, and it wraps the embedded energy chart in its own binding. Every field is
 * final and set once, so each instance describes one tree.
 */
package org.brasabex.brasabex.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.Spinner;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatButton;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.constraintlayout.widget.Guideline;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.github.mikephil.charting.charts.PieChart;
import com.google.android.material.button.MaterialButtonToggleGroup;

import org.brasabex.brasabex.R;

public final class FragmentCommunityBinding implements ViewBinding {
  /**
   * Root of the bound tree, private and reachable only through getRoot; bind casts it to
   * ConstraintLayout, so the layout's top element must be one.
   */
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final AppCompatButton btnChangePreferences;

  @NonNull
  public final Button btnEnergy;

  @NonNull
  public final AppCompatButton btnManage;

  @NonNull
  public final Button btnSatisfaction;

  @NonNull
  public final ConstraintLayout clZone;

  /**
   * Holds the binding of the included chart layout rather than a view, so the chart's own children
   * are reached through this object.
   */
  @NonNull
  public final EnergyConsumptionLayoutBinding energyConsumeChart;

  @NonNull
  public final Guideline guide1;

  @NonNull
  public final ImageView ivZoneIcon;

  @NonNull
  public final LinearLayout llEnergyConsumeChart;

  @NonNull
  public final PieChart pieChart;

  @NonNull
  public final Spinner spZones;

  @NonNull
  public final MaterialButtonToggleGroup toggleGroup;

  @NonNull
  public final TextView tvGraphTitle;

  /**
   * Private so instances come only from bind, which has already rejected every null before calling
   * it.
   */
  private FragmentCommunityBinding(@NonNull ConstraintLayout rootView,
      @NonNull AppCompatButton btnChangePreferences, @NonNull Button btnEnergy,
      @NonNull AppCompatButton btnManage, @NonNull Button btnSatisfaction,
      @NonNull ConstraintLayout clZone, @NonNull EnergyConsumptionLayoutBinding energyConsumeChart,
      @NonNull Guideline guide1, @NonNull ImageView ivZoneIcon,
      @NonNull LinearLayout llEnergyConsumeChart, @NonNull PieChart pieChart,
      @NonNull Spinner spZones, @NonNull MaterialButtonToggleGroup toggleGroup,
      @NonNull TextView tvGraphTitle) {
    this.rootView = rootView;
    this.btnChangePreferences = btnChangePreferences;
    this.btnEnergy = btnEnergy;
    this.btnManage = btnManage;
    this.btnSatisfaction = btnSatisfaction;
    this.clZone = clZone;
    this.energyConsumeChart = energyConsumeChart;
    this.guide1 = guide1;
    this.ivZoneIcon = ivZoneIcon;
    this.llEnergyConsumeChart = llEnergyConsumeChart;
    this.pieChart = pieChart;
    this.spZones = spZones;
    this.toggleGroup = toggleGroup;
    this.tvGraphTitle = tvGraphTitle;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  /**
   * Inflates with no parent, so the root gets no layout params from a container and stays
   * unattached.
   */
  @NonNull
  public static FragmentCommunityBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentCommunityBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Always inflates detached, with the parent used only for layout params; attaching happens by
    // hand below, so parent must be non-null whenever attachToParent is true.
    View root = inflater.inflate(R.layout.fragment_community, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentCommunityBinding bind(@NonNull View rootView) {
    // Holds the last id looked up, so after a failed lookup leaves the block it still names the
    // missing view for the error message.
    int id;
    // Each null result breaks out of this labeled block; if every view is found, the return inside
    // the block runs and the throw after it is never reached.
    missingId: {
      id = R.id.btnChangePreferences;
      AppCompatButton btnChangePreferences = ViewBindings.findChildViewById(rootView, id);
      if (btnChangePreferences == null) {
        break missingId;
      }

      id = R.id.btnEnergy;
      Button btnEnergy = ViewBindings.findChildViewById(rootView, id);
      if (btnEnergy == null) {
        break missingId;
      }

      id = R.id.btnManage;
      AppCompatButton btnManage = ViewBindings.findChildViewById(rootView, id);
      if (btnManage == null) {
        break missingId;
      }

      id = R.id.btnSatisfaction;
      Button btnSatisfaction = ViewBindings.findChildViewById(rootView, id);
      if (btnSatisfaction == null) {
        break missingId;
      }

      id = R.id.clZone;
      ConstraintLayout clZone = ViewBindings.findChildViewById(rootView, id);
      if (clZone == null) {
        break missingId;
      }

      id = R.id.energyConsumeChart;
      // The included layout is fetched as a plain View, checked for null, and only then handed to
      // EnergyConsumptionLayoutBinding.bind to get its typed wrapper.
      View energyConsumeChart = ViewBindings.findChildViewById(rootView, id);
      if (energyConsumeChart == null) {
        break missingId;
      }
      EnergyConsumptionLayoutBinding binding_energyConsumeChart = EnergyConsumptionLayoutBinding.bind(energyConsumeChart);

      id = R.id.guide1;
      Guideline guide1 = ViewBindings.findChildViewById(rootView, id);
      if (guide1 == null) {
        break missingId;
      }

      id = R.id.ivZoneIcon;
      ImageView ivZoneIcon = ViewBindings.findChildViewById(rootView, id);
      if (ivZoneIcon == null) {
        break missingId;
      }

      id = R.id.llEnergyConsumeChart;
      LinearLayout llEnergyConsumeChart = ViewBindings.findChildViewById(rootView, id);
      if (llEnergyConsumeChart == null) {
        break missingId;
      }

      id = R.id.pieChart;
      PieChart pieChart = ViewBindings.findChildViewById(rootView, id);
      if (pieChart == null) {
        break missingId;
      }

      id = R.id.spZones;
      Spinner spZones = ViewBindings.findChildViewById(rootView, id);
      if (spZones == null) {
        break missingId;
      }

      id = R.id.toggleGroup;
      MaterialButtonToggleGroup toggleGroup = ViewBindings.findChildViewById(rootView, id);
      if (toggleGroup == null) {
        break missingId;
      }

      id = R.id.tvGraphTitle;
      TextView tvGraphTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvGraphTitle == null) {
        break missingId;
      }

      // The cast throws ClassCastException if the given root is not a ConstraintLayout, even when
      // every child was found.
      return new FragmentCommunityBinding((ConstraintLayout) rootView, btnChangePreferences,
          btnEnergy, btnManage, btnSatisfaction, clZone, binding_energyConsumeChart, guide1,
          ivZoneIcon, llEnergyConsumeChart, pieChart, spZones, toggleGroup, tvGraphTitle);
    }
    // getResourceName turns the numeric id into its package:type/entry form; for example, if
    // btnChangePreferences is found but btnEnergy is not, id is R.id.btnEnergy and the message
    // ends in the full name of that id.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}

/*
 * Binds the zone-list screen: a FrameLayout holding a RecyclerView, a floating add button and an
 * included empty-state layout. inflate builds R.layout.fragment_all_zones and then calls bind.
 * bind resolves the button, then the include, which it wraps in a NoDataLayoutBinding, then the
 * list, stopping at the first view that is missing.
 */
package org.brasabex.brasabex.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.google.android.material.floatingactionbutton.FloatingActionButton;

import org.brasabex.brasabex.R;

/**
 * Holds the views of fragment_all_zones; noDataLayout binds the included no_data_layout.
 */
public final class FragmentAllZonesBinding implements ViewBinding {
  @NonNull
  private final FrameLayout rootView;

  @NonNull
  public final FloatingActionButton fabAddZone;

  /**
   * A nested binding object rather than a View; the views of the included layout are reached
   * through its fields.
   */
  @NonNull
  public final NoDataLayoutBinding noDataLayout;

  @NonNull
  public final RecyclerView rvZoneList;

  private FragmentAllZonesBinding(@NonNull FrameLayout rootView,
      @NonNull FloatingActionButton fabAddZone, @NonNull NoDataLayoutBinding noDataLayout,
      @NonNull RecyclerView rvZoneList) {
    this.rootView = rootView;
    this.fabAddZone = fabAddZone;
    this.noDataLayout = noDataLayout;
    this.rvZoneList = rvZoneList;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  /**
   * Inflates with no parent, so the FrameLayout root's layout_ attributes are not applied until it
   * is added to a container.
   */
  @NonNull
  public static FragmentAllZonesBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentAllZonesBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.fragment_all_zones, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentAllZonesBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      id = R.id.fabAddZone;
      FloatingActionButton fabAddZone = ViewBindings.findChildViewById(rootView, id);
      if (fabAddZone == null) {
        break missingId;
      }

      // The include is located by its id as a plain View, because the binding of its contents is
      // built from that view just below.
      id = R.id.noDataLayout;
      View noDataLayout = ViewBindings.findChildViewById(rootView, id);
      if (noDataLayout == null) {
        break missingId;
      }
      // NoDataLayoutBinding.bind checks the included layout's own children; if one of those is
      // missing, its exception comes from there, before rvZoneList is looked up.
      NoDataLayoutBinding binding_noDataLayout = NoDataLayoutBinding.bind(noDataLayout);

      id = R.id.rvZoneList;
      RecyclerView rvZoneList = ViewBindings.findChildViewById(rootView, id);
      if (rvZoneList == null) {
        break missingId;
      }

      // The root must be a FrameLayout for this cast to succeed; the nested binding is stored in
      // place of the raw include view.
      return new FragmentAllZonesBinding((FrameLayout) rootView, fabAddZone, binding_noDataLayout,
          rvZoneList);
    }
    // Only ids searched in this method reach this message; a failure inside the nested bind is
    // raised by that class instead.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}

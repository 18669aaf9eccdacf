/*
 * Binds the fragment_me layout: three progress indicators, a zone spinner and icon, a tab layout
 * with a ViewPager2, and four text views, all exposed as final fields. The inflate overloads
 * inflate the layout and delegate to bind. bind looks up each child by ID in a fixed order and
 * builds the instance only when all eleven are found; otherwise it throws, naming the first
 * missing ID. getRoot returns the LinearLayout root.
 */
package org.brasabex.brasabex.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.Spinner;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import androidx.viewpager2.widget.ViewPager2;

import com.google.android.material.progressindicator.LinearProgressIndicator;
import com.google.android.material.tabs.TabLayout;

import org.brasabex.brasabex.R;

/**
 * Holds the views of fragment_me.
 */
public final class FragmentMeBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final LinearProgressIndicator coldComfortProgress;

  @NonNull
  public final LinearProgressIndicator hotComfortProgress;

  @NonNull
  public final ImageView ivZoneIcon;

  @NonNull
  public final LinearProgressIndicator savingProgress;

  @NonNull
  public final Spinner spZones;

  @NonNull
  public final TabLayout tabLayout;

  @NonNull
  public final TextView tvLocation;

  @NonNull
  public final TextView tvOutdoorLabelUpdate;

  @NonNull
  public final TextView tvOutdoorTemperature;

  @NonNull
  public final TextView tvSavingType;

  @NonNull
  public final ViewPager2 viewPager;

  /**
   * Private, so the only way to get an instance is through bind, after all lookups succeed.
   */
  private FragmentMeBinding(@NonNull LinearLayout rootView,
      @NonNull LinearProgressIndicator coldComfortProgress,
      @NonNull LinearProgressIndicator hotComfortProgress, @NonNull ImageView ivZoneIcon,
      @NonNull LinearProgressIndicator savingProgress, @NonNull Spinner spZones,
      @NonNull TabLayout tabLayout, @NonNull TextView tvLocation,
      @NonNull TextView tvOutdoorLabelUpdate, @NonNull TextView tvOutdoorTemperature,
      @NonNull TextView tvSavingType, @NonNull ViewPager2 viewPager) {
    this.rootView = rootView;
    this.coldComfortProgress = coldComfortProgress;
    this.hotComfortProgress = hotComfortProgress;
    this.ivZoneIcon = ivZoneIcon;
    this.savingProgress = savingProgress;
    this.spZones = spZones;
    this.tabLayout = tabLayout;
    this.tvLocation = tvLocation;
    this.tvOutdoorLabelUpdate = tvOutdoorLabelUpdate;
    this.tvOutdoorTemperature = tvOutdoorTemperature;
    this.tvSavingType = tvSavingType;
    this.viewPager = viewPager;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentMeBinding inflate(@NonNull LayoutInflater inflater) {
    // Passes a null parent and false, so the view has no container layout params and is not
    // attached anywhere.
    return inflate(inflater, null, false);
  }

  /**
   * Inflation never attaches; when attachToParent is true the root is added with addView
   * afterwards, which requires a non-null parent.
   */
  @NonNull
  public static FragmentMeBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.fragment_me, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentMeBinding bind(@NonNull View rootView) {
    int id;
    // id is reassigned before every lookup, so on a break it holds the ID that failed. For
    // example, if both spZones and viewPager are missing, the message names spZones, because it is
    // checked first and the block exits there.
    missingId: {
      id = R.id.coldComfortProgress;
      // findChildViewById searches the views below rootView, not rootView itself, and returns null
      // when no match exists.
      LinearProgressIndicator coldComfortProgress = ViewBindings.findChildViewById(rootView, id);
      if (coldComfortProgress == null) {
        break missingId;
      }

      id = R.id.hotComfortProgress;
      LinearProgressIndicator hotComfortProgress = ViewBindings.findChildViewById(rootView, id);
      if (hotComfortProgress == null) {
        break missingId;
      }

      id = R.id.ivZoneIcon;
      ImageView ivZoneIcon = ViewBindings.findChildViewById(rootView, id);
      if (ivZoneIcon == null) {
        break missingId;
      }

      id = R.id.savingProgress;
      LinearProgressIndicator savingProgress = ViewBindings.findChildViewById(rootView, id);
      if (savingProgress == null) {
        break missingId;
      }

      id = R.id.spZones;
      Spinner spZones = ViewBindings.findChildViewById(rootView, id);
      if (spZones == null) {
        break missingId;
      }

      // tabLayout and viewPager are found independently; nothing in this class connects the tabs
      // to the pages, so the caller has to do that.
      id = R.id.tabLayout;
      TabLayout tabLayout = ViewBindings.findChildViewById(rootView, id);
      if (tabLayout == null) {
        break missingId;
      }

      id = R.id.tvLocation;
      TextView tvLocation = ViewBindings.findChildViewById(rootView, id);
      if (tvLocation == null) {
        break missingId;
      }

      id = R.id.tvOutdoorLabelUpdate;
      TextView tvOutdoorLabelUpdate = ViewBindings.findChildViewById(rootView, id);
      if (tvOutdoorLabelUpdate == null) {
        break missingId;
      }

      id = R.id.tvOutdoorTemperature;
      TextView tvOutdoorTemperature = ViewBindings.findChildViewById(rootView, id);
      if (tvOutdoorTemperature == null) {
        break missingId;
      }

      id = R.id.tvSavingType;
      TextView tvSavingType = ViewBindings.findChildViewById(rootView, id);
      if (tvSavingType == null) {
        break missingId;
      }

      id = R.id.viewPager;
      ViewPager2 viewPager = ViewBindings.findChildViewById(rootView, id);
      if (viewPager == null) {
        break missingId;
      }

      // The cast to LinearLayout throws ClassCastException if bind is given a root of another
      // type.
      return new FragmentMeBinding((LinearLayout) rootView, coldComfortProgress, hotComfortProgress,
          ivZoneIcon, savingProgress, spZones, tabLayout, tvLocation, tvOutdoorLabelUpdate,
          tvOutdoorTemperature, tvSavingType, viewPager);
    }
    // The numeric ID is turned into its resource name so the exception says which view the layout
    // lacks.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}

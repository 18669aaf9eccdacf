/*
 * Wraps the inflated fragment_manual_boost layout so callers reach its icon, switch and three text
 * views through final fields instead of repeated lookups. Both inflate overloads inflate the
 * layout and pass the root to bind. bind resolves every child ID once and throws if any is absent.
 * getRoot returns the LinearLayout the fields were read from, which a fragment hands back as its
 * view.
 */
package org.brasabex.brasabex.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.SwitchCompat;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import org.brasabex.brasabex.R;

/**
 * Holds the views of fragment_manual_boost, the second page of the adjustment sheet.
 */
public final class FragmentManualBoostBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final ImageView ivSensationIcon;

  @NonNull
  public final SwitchCompat switchAllRooms;

  @NonNull
  public final TextView tvOffsetTemperature;

  @NonNull
  public final TextView tvSensationType;

  @NonNull
  public final TextView tvTimeDuration;

  /**
   * Private, so instances come only from bind, which has already checked that every view is
   * non-null.
   */
  private FragmentManualBoostBinding(@NonNull LinearLayout rootView,
      @NonNull ImageView ivSensationIcon, @NonNull SwitchCompat switchAllRooms,
      @NonNull TextView tvOffsetTemperature, @NonNull TextView tvSensationType,
      @NonNull TextView tvTimeDuration) {
    this.rootView = rootView;
    this.ivSensationIcon = ivSensationIcon;
    this.switchAllRooms = switchAllRooms;
    this.tvOffsetTemperature = tvOffsetTemperature;
    this.tvSensationType = tvSensationType;
    this.tvTimeDuration = tvTimeDuration;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  /**
   * Inflates with no parent, so the root gets no container layout params and is left unattached.
   */
  @NonNull
  public static FragmentManualBoostBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * The parent only supplies layout params to the inflater, and attaching is done separately with
   * addView, so parent must be non-null whenever attachToParent is true.
   */
  @NonNull
  public static FragmentManualBoostBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.fragment_manual_boost, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentManualBoostBinding bind(@NonNull View rootView) {
    int id;
    // Each step stores the ID in id before searching, so a break leaves id naming the first view
    // that was not found. For example, if switchAllRooms is absent, the block exits there and the
    // later text views are never looked up.
    missingId: {
      id = R.id.ivSensationIcon;
      ImageView ivSensationIcon = ViewBindings.findChildViewById(rootView, id);
      if (ivSensationIcon == null) {
        break missingId;
      }

      id = R.id.switchAllRooms;
      SwitchCompat switchAllRooms = ViewBindings.findChildViewById(rootView, id);
      if (switchAllRooms == null) {
        break missingId;
      }

      id = R.id.tvOffsetTemperature;
      TextView tvOffsetTemperature = ViewBindings.findChildViewById(rootView, id);
      if (tvOffsetTemperature == null) {
        break missingId;
      }

      id = R.id.tvSensationType;
      TextView tvSensationType = ViewBindings.findChildViewById(rootView, id);
      if (tvSensationType == null) {
        break missingId;
      }

      id = R.id.tvTimeDuration;
      TextView tvTimeDuration = ViewBindings.findChildViewById(rootView, id);
      if (tvTimeDuration == null) {
        break missingId;
      }

      // The cast throws ClassCastException if the bound root is not a LinearLayout.
      return new FragmentManualBoostBinding((LinearLayout) rootView, ivSensationIcon,
          switchAllRooms, tvOffsetTemperature, tvSensationType, tvTimeDuration);
    }
    // getResourceName turns the integer ID into its package-qualified resource name for the
    // exception message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}

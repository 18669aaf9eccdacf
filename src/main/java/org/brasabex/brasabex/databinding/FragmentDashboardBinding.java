/*
 * Gives typed access to the views of the fragment_dashboard layout, including an embedded away
 * layout that comes with its own binding. The inflate overloads build the view tree and feed its
 * root to bind, and bind can also be used alone on an existing tree. bind resolves each required
 * child by id, one after another, and only when all are present does it pass them to the private
 * constructor. If any id is absent, it throws and reports that id by name. The fields are final
 * and point at one tree for the life of the object, so a newly inflated tree needs a new binding.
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
import androidx.appcompat.widget.AppCompatButton;
import androidx.appcompat.widget.LinearLayoutCompat;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.constraintlayout.widget.Guideline;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.google.android.material.button.MaterialButton;

import org.brasabex.brasabex.R;

public final class FragmentDashboardBinding implements ViewBinding {
  /**
   * Private root of the bound tree, exposed only through getRoot; bind casts the given root to
   * ConstraintLayout, so the layout must have one at the top.
   */
  @NonNull
  private final ConstraintLayout rootView;

  /**
   * The binding of the included away layout rather than a view; its children are reached through
   * this object, not through fields here.
   */
  @NonNull
  public final AwayLayoutBinding awayLayout;

  @NonNull
  public final MaterialButton btnAddRoom;

  @NonNull
  public final MaterialButton btnAddZone;

  @NonNull
  public final AppCompatButton btnCold;

  @NonNull
  public final AppCompatButton btnComfy;

  @NonNull
  public final AppCompatButton btnHot;

  /**
   * Guidelines are required like every other view here, so a layout without glBtnLeft fails bind
   * just as a missing button would.
   */
  @NonNull
  public final Guideline glBtnLeft;

  @NonNull
  public final Guideline glBtnRight;

  @NonNull
  public final Guideline guide1;

  @NonNull
  public final Guideline guide2;

  @NonNull
  public final ImageView ivZoneIcon;

  @NonNull
  public final LinearLayoutCompat llComfortCount;

  @NonNull
  public final LinearLayoutCompat llLoginForAdvantage;

  @NonNull
  public final LinearLayout llRoomsDropDown;

  @NonNull
  public final LinearLayout llZonesDropDown;

  @NonNull
  public final RecyclerView rvRooms;

  @NonNull
  public final Spinner spRooms;

  @NonNull
  public final Spinner spZones;

  @NonNull
  public final TextView textView5;

  @NonNull
  public final TextView tvActvitiyText;

  @NonNull
  public final TextView tvComfortExperience;

  @NonNull
  public final TextView tvLogin;

  @NonNull
  public final TextView tvNoZone;

  /**
   * Private so the only way in is bind, which passes arguments in this exact order after checking
   * each one for null.
   */
  private FragmentDashboardBinding(@NonNull ConstraintLayout rootView,
      @NonNull AwayLayoutBinding awayLayout, @NonNull MaterialButton btnAddRoom,
      @NonNull MaterialButton btnAddZone, @NonNull AppCompatButton btnCold,
      @NonNull AppCompatButton btnComfy, @NonNull AppCompatButton btnHot,
      @NonNull Guideline glBtnLeft, @NonNull Guideline glBtnRight, @NonNull Guideline guide1,
      @NonNull Guideline guide2, @NonNull ImageView ivZoneIcon,
      @NonNull LinearLayoutCompat llComfortCount,
      @NonNull LinearLayoutCompat llLoginForAdvantage, @NonNull LinearLayout llRoomsDropDown,
      @NonNull LinearLayout llZonesDropDown, @NonNull RecyclerView rvRooms,
      @NonNull Spinner spRooms, @NonNull Spinner spZones, @NonNull TextView textView5,
      @NonNull TextView tvActvitiyText, @NonNull TextView tvComfortExperience,
      @NonNull TextView tvLogin, @NonNull TextView tvNoZone) {
    this.rootView = rootView;
    this.awayLayout = awayLayout;
    this.btnAddRoom = btnAddRoom;
    this.btnAddZone = btnAddZone;
    this.btnCold = btnCold;
    this.btnComfy = btnComfy;
    this.btnHot = btnHot;
    this.glBtnLeft = glBtnLeft;
    this.glBtnRight = glBtnRight;
    this.guide1 = guide1;
    this.guide2 = guide2;
    this.ivZoneIcon = ivZoneIcon;
    this.llComfortCount = llComfortCount;
    this.llLoginForAdvantage = llLoginForAdvantage;
    this.llRoomsDropDown = llRoomsDropDown;
    this.llZonesDropDown = llZonesDropDown;
    this.rvRooms = rvRooms;
    this.spRooms = spRooms;
    this.spZones = spZones;
    this.textView5 = textView5;
    this.tvActvitiyText = tvActvitiyText;
    this.tvComfortExperience = tvComfortExperience;
    this.tvLogin = tvLogin;
    this.tvNoZone = tvNoZone;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  /**
   * Inflates without a parent, so the root takes no layout params from a container and is not
   * attached anywhere.
   */
  @NonNull
  public static FragmentDashboardBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentDashboardBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflates detached and attaches by hand afterwards; parent then supplies layout params only,
    // and it must be non-null when attachToParent is true or addView fails on null.
    View root = inflater.inflate(R.layout.fragment_dashboard, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentDashboardBinding bind(@NonNull View rootView) {
    // Updated before each lookup, so when the block is left early it still holds the id of the
    // view that was not found.
    int id;
    // Lookups run top to bottom and stop at the first null, so only one missing view is ever
    // reported; if both btnAddRoom and tvNoZone were absent, the error would name only btnAddRoom.
    missingId: {
      id = R.id.awayLayout;
      // The include is found as a plain View and checked for null before AwayLayoutBinding.bind
      // wraps it, so a missing include is reported here under awayLayout.
      View awayLayout = ViewBindings.findChildViewById(rootView, id);
      if (awayLayout == null) {
        break missingId;
      }
      AwayLayoutBinding binding_awayLayout = AwayLayoutBinding.bind(awayLayout);

      id = R.id.btnAddRoom;
      MaterialButton btnAddRoom = ViewBindings.findChildViewById(rootView, id);
      if (btnAddRoom == null) {
        break missingId;
      }

      id = R.id.btnAddZone;
      MaterialButton btnAddZone = ViewBindings.findChildViewById(rootView, id);
      if (btnAddZone == null) {
        break missingId;
      }

      id = R.id.btnCold;
      AppCompatButton btnCold = ViewBindings.findChildViewById(rootView, id);
      if (btnCold == null) {
        break missingId;
      }

      id = R.id.btnComfy;
      AppCompatButton btnComfy = ViewBindings.findChildViewById(rootView, id);
      if (btnComfy == null) {
        break missingId;
      }

      id = R.id.btnHot;
      AppCompatButton btnHot = ViewBindings.findChildViewById(rootView, id);
      if (btnHot == null) {
        break missingId;
      }

      id = R.id.glBtnLeft;
      Guideline glBtnLeft = ViewBindings.findChildViewById(rootView, id);
      if (glBtnLeft == null) {
        break missingId;
      }

      id = R.id.glBtnRight;
      Guideline glBtnRight = ViewBindings.findChildViewById(rootView, id);
      if (glBtnRight == null) {
        break missingId;
      }

      id = R.id.guide1;
      Guideline guide1 = ViewBindings.findChildViewById(rootView, id);
      if (guide1 == null) {
        break missingId;
      }

      id = R.id.guide2;
      Guideline guide2 = ViewBindings.findChildViewById(rootView, id);
      if (guide2 == null) {
        break missingId;
      }

      id = R.id.ivZoneIcon;
      ImageView ivZoneIcon = ViewBindings.findChildViewById(rootView, id);
      if (ivZoneIcon == null) {
        break missingId;
      }

      id = R.id.llComfortCount;
      LinearLayoutCompat llComfortCount = ViewBindings.findChildViewById(rootView, id);
      if (llComfortCount == null) {
        break missingId;
      }

      id = R.id.llLoginForAdvantage;
      LinearLayoutCompat llLoginForAdvantage = ViewBindings.findChildViewById(rootView, id);
      if (llLoginForAdvantage == null) {
        break missingId;
      }

      id = R.id.llRoomsDropDown;
      LinearLayout llRoomsDropDown = ViewBindings.findChildViewById(rootView, id);
      if (llRoomsDropDown == null) {
        break missingId;
      }

      id = R.id.llZonesDropDown;
      LinearLayout llZonesDropDown = ViewBindings.findChildViewById(rootView, id);
      if (llZonesDropDown == null) {
        break missingId;
      }

      id = R.id.rvRooms;
      RecyclerView rvRooms = ViewBindings.findChildViewById(rootView, id);
      if (rvRooms == null) {
        break missingId;
      }

      id = R.id.spRooms;
      Spinner spRooms = ViewBindings.findChildViewById(rootView, id);
      if (spRooms == null) {
        break missingId;
      }

      id = R.id.spZones;
      Spinner spZones = ViewBindings.findChildViewById(rootView, id);
      if (spZones == null) {
        break missingId;
      }

      id = R.id.textView5;
      TextView textView5 = ViewBindings.findChildViewById(rootView, id);
      if (textView5 == null) {
        break missingId;
      }

      id = R.id.tvActvitiyText;
      TextView tvActvitiyText = ViewBindings.findChildViewById(rootView, id);
      if (tvActvitiyText == null) {
        break missingId;
      }

      id = R.id.tvComfortExperience;
      TextView tvComfortExperience = ViewBindings.findChildViewById(rootView, id);
      if (tvComfortExperience == null) {
        break missingId;
      }

      id = R.id.tvLogin;
      TextView tvLogin = ViewBindings.findChildViewById(rootView, id);
      if (tvLogin == null) {
        break missingId;
      }

      id = R.id.tvNoZone;
      TextView tvNoZone = ViewBindings.findChildViewById(rootView, id);
      if (tvNoZone == null) {
        break missingId;
      }

      // Reached only when all lookups succeeded; the cast throws ClassCastException if the root is
      // not a ConstraintLayout.
      return new FragmentDashboardBinding((ConstraintLayout) rootView, binding_awayLayout,
          btnAddRoom, btnAddZone, btnCold, btnComfy, btnHot, glBtnLeft, glBtnRight, guide1, guide2,
          ivZoneIcon, llComfortCount, llLoginForAdvantage, llRoomsDropDown, llZonesDropDown, rvRooms,
          spRooms, spZones, textView5, tvActvitiyText, tvComfortExperience, tvLogin, tvNoZone);
    }
    // Converts the failing id into its package:type/entry resource name; for a missing spRooms the
    // message ends in the full name of R.id.spRooms.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}

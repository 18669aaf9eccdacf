/*
 * Maps the views of the away panel layout onto typed, final fields. The inflate overloads build
 * the layout and pass its root to bind. bind checks the seven child IDs in a fixed order and
 * throws a NullPointerException naming the first one it cannot find. The root is exposed twice:
 * once through getRoot() and once as clAwayFeature.
 */
package org.brasabex.brasabex.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import org.brasabex.brasabex.R;

/**
 * Holds the views of away_layout, the away panel included in fragment_dashboard and
 * fragment_room_list. clAwayFeature is the root itself.
 */
public final class AwayLayoutBinding implements ViewBinding {
  /**
   * This is the same object as clAwayFeature. Both are set from the one rootView passed to bind.
   */
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ConstraintLayout clAwayFeature;

  @NonNull
  public final ImageView ivVacancyScheduler;

  @NonNull
  public final ImageView ivVacancyStatus;

  @NonNull
  public final TextView tvAwayEdit;

  @NonNull
  public final TextView tvAwayEnd;

  @NonNull
  public final TextView tvAwayTitle;

  @NonNull
  public final TextView tvAwayUntil;

  /**
   * Declared as a plain View, so only View methods, such as click listeners, are available on it
   * without a cast.
   */
  @NonNull
  public final View viewVacantEditClick;

  private AwayLayoutBinding(@NonNull ConstraintLayout rootView,
      @NonNull ConstraintLayout clAwayFeature, @NonNull ImageView ivVacancyScheduler,
      @NonNull ImageView ivVacancyStatus, @NonNull TextView tvAwayEdit, @NonNull TextView tvAwayEnd,
      @NonNull TextView tvAwayTitle, @NonNull TextView tvAwayUntil,
      @NonNull View viewVacantEditClick) {
    this.rootView = rootView;
    this.clAwayFeature = clAwayFeature;
    this.ivVacancyScheduler = ivVacancyScheduler;
    this.ivVacancyStatus = ivVacancyStatus;
    this.tvAwayEdit = tvAwayEdit;
    this.tvAwayEnd = tvAwayEnd;
    this.tvAwayTitle = tvAwayTitle;
    this.tvAwayUntil = tvAwayUntil;
    this.viewVacantEditClick = viewVacantEditClick;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static AwayLayoutBinding inflate(@NonNull LayoutInflater inflater) {
    // No parent is given, so the root's layout_* attributes are not applied and the result is
    // detached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static AwayLayoutBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // false is always passed here, and the view is attached by hand below. A true attachToParent
    // with a null parent fails at addView.
    View root = inflater.inflate(R.layout.away_layout, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static AwayLayoutBinding bind(@NonNull View rootView) {
    // id tracks the ID being looked up, so the message after a break names the view that was not
    // found.
    int id;
    missingId: {
      // clAwayFeature is the root itself. findChildViewById only searches below the root, so it
      // comes from a cast.
      ConstraintLayout clAwayFeature = (ConstraintLayout) rootView;

      // The root cast a few lines above runs before any lookup. A root that is not a
      // ConstraintLayout therefore throws ClassCastException before any missing ID is reported.
      id = R.id.ivVacancyScheduler;
      ImageView ivVacancyScheduler = ViewBindings.findChildViewById(rootView, id);
      if (ivVacancyScheduler == null) {
        break missingId;
      }

      id = R.id.ivVacancyStatus;
      ImageView ivVacancyStatus = ViewBindings.findChildViewById(rootView, id);
      if (ivVacancyStatus == null) {
        break missingId;
      }

      id = R.id.tvAwayEdit;
      TextView tvAwayEdit = ViewBindings.findChildViewById(rootView, id);
      if (tvAwayEdit == null) {
        break missingId;
      }

      id = R.id.tvAwayEnd;
      TextView tvAwayEnd = ViewBindings.findChildViewById(rootView, id);
      if (tvAwayEnd == null) {
        break missingId;
      }

      id = R.id.tvAwayTitle;
      TextView tvAwayTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvAwayTitle == null) {
        break missingId;
      }

      id = R.id.tvAwayUntil;
      TextView tvAwayUntil = ViewBindings.findChildViewById(rootView, id);
      if (tvAwayUntil == null) {
        break missingId;
      }

      id = R.id.viewVacantEditClick;
      View viewVacantEditClick = ViewBindings.findChildViewById(rootView, id);
      if (viewVacantEditClick == null) {
        break missingId;
      }

      // rootView is cast a second time here. Both constructor arguments end up referring to the
      // same layout.
      return new AwayLayoutBinding((ConstraintLayout) rootView, clAwayFeature, ivVacancyScheduler,
          ivVacancyStatus, tvAwayEdit, tvAwayEnd, tvAwayTitle, tvAwayUntil, viewVacantEditClick);
    }
    // This is reached only through a break. It reports the ID, in package:type/name form, that
    // findChildViewById did not find.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}

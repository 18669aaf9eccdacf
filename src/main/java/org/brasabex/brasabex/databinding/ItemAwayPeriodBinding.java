/*
 * Connects the item_away_period card layout to typed view references. inflate creates the view
 * tree and hands its root to bind. bind checks for five required children, one button and four
 * text views, in a fixed order, then stores them with the CardView root. The lookup stops at the
 * first absent id, so bind either returns a binding with every field set or throws before any
 * instance exists.
 */
package org.brasabex.brasabex.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.cardview.widget.CardView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import org.brasabex.brasabex.R;

public final class ItemAwayPeriodBinding implements ViewBinding {
  /**
   * The CardView that getRoot returns; it holds all five bound children.
   */
  @NonNull
  private final CardView rootView;

  @NonNull
  public final Button btnCancel;

  @NonNull
  public final TextView tvFromDate;

  @NonNull
  public final TextView tvFromLabel;

  @NonNull
  public final TextView tvToDate;

  @NonNull
  public final TextView tvToLabel;

  private ItemAwayPeriodBinding(@NonNull CardView rootView, @NonNull Button btnCancel,
      @NonNull TextView tvFromDate, @NonNull TextView tvFromLabel, @NonNull TextView tvToDate,
      @NonNull TextView tvToLabel) {
    this.rootView = rootView;
    this.btnCancel = btnCancel;
    this.tvFromDate = tvFromDate;
    this.tvFromLabel = tvFromLabel;
    this.tvToDate = tvToDate;
    this.tvToLabel = tvToLabel;
  }

  @Override
  @NonNull
  public CardView getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemAwayPeriodBinding inflate(@NonNull LayoutInflater inflater) {
    // Uses no parent and no attach, so the card is detached and its layout parameters come from
    // whatever container later adds it.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemAwayPeriodBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The inflater gets the parent only for layout parameters; attaching is done by addView below,
    // which needs a non-null parent whenever attachToParent is true.
    View root = inflater.inflate(R.layout.item_away_period, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemAwayPeriodBinding bind(@NonNull View rootView) {
    // Each lookup breaks out with the id of the first missing view.
    int id;
    // For example, if both tvFromDate and tvToDate are absent, the block exits at tvFromDate, and
    // only that id appears in the exception message.
    missingId: {
      id = R.id.btnCancel;
      // findChildViewById returns a generic view type. Assigning it to Button casts it, so a view
      // with this id of another widget type throws ClassCastException instead of being skipped.
      Button btnCancel = ViewBindings.findChildViewById(rootView, id);
      if (btnCancel == null) {
        break missingId;
      }

      id = R.id.tvFromDate;
      TextView tvFromDate = ViewBindings.findChildViewById(rootView, id);
      if (tvFromDate == null) {
        break missingId;
      }

      id = R.id.tvFromLabel;
      TextView tvFromLabel = ViewBindings.findChildViewById(rootView, id);
      if (tvFromLabel == null) {
        break missingId;
      }

      id = R.id.tvToDate;
      TextView tvToDate = ViewBindings.findChildViewById(rootView, id);
      if (tvToDate == null) {
        break missingId;
      }

      id = R.id.tvToLabel;
      TextView tvToLabel = ViewBindings.findChildViewById(rootView, id);
      if (tvToLabel == null) {
        break missingId;
      }

      // The cast requires the layout's root to be a CardView; any other root type throws
      // ClassCastException.
      return new ItemAwayPeriodBinding((CardView) rootView, btnCancel, tvFromDate, tvFromLabel,
          tvToDate, tvToLabel);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}

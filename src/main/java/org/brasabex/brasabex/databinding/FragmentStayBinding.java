/*
 * Binds fragment_stay: two buttons, a TextInputEditText and a TextView under a LinearLayout root.
 * inflate creates the tree from the layout and calls bind, which can also wrap a root inflated
 * elsewhere. bind fetches all four views once and, when one is absent, throws an exception naming
 * its id.
 */
package org.brasabex.brasabex.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.google.android.material.textfield.TextInputEditText;

import org.brasabex.brasabex.R;

/**
 * Holds the views of fragment_stay.
 */
public final class FragmentStayBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final Button btnCancel;

  @NonNull
  public final Button btnSubmit;

  /**
   * Typed as TextInputEditText, so the view with this id must be that class or a subclass.
   * Otherwise the assignment in bind throws ClassCastException.
   */
  @NonNull
  public final TextInputEditText tiRoomName;

  @NonNull
  public final TextView tvHotelName;

  private FragmentStayBinding(@NonNull LinearLayout rootView, @NonNull Button btnCancel,
      @NonNull Button btnSubmit, @NonNull TextInputEditText tiRoomName,
      @NonNull TextView tvHotelName) {
    this.rootView = rootView;
    this.btnCancel = btnCancel;
    this.btnSubmit = btnSubmit;
    this.tiRoomName = tiRoomName;
    this.tvHotelName = tvHotelName;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentStayBinding inflate(@NonNull LayoutInflater inflater) {
    // With no parent, the root's layout_ attributes are ignored and the view stays detached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentStayBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Always inflated unattached, then added by hand. When attachToParent is true, parent must be
    // non-null.
    View root = inflater.inflate(R.layout.fragment_stay, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentStayBinding bind(@NonNull View rootView) {
    int id;
    // For example, if tiRoomName is missing, both buttons are found, id is left at
    // R.id.tiRoomName, and tvHotelName is never searched.
    missingId: {
      id = R.id.btnCancel;
      Button btnCancel = ViewBindings.findChildViewById(rootView, id);
      if (btnCancel == null) {
        break missingId;
      }

      id = R.id.btnSubmit;
      Button btnSubmit = ViewBindings.findChildViewById(rootView, id);
      if (btnSubmit == null) {
        break missingId;
      }

      id = R.id.tiRoomName;
      TextInputEditText tiRoomName = ViewBindings.findChildViewById(rootView, id);
      if (tiRoomName == null) {
        break missingId;
      }

      id = R.id.tvHotelName;
      TextView tvHotelName = ViewBindings.findChildViewById(rootView, id);
      if (tvHotelName == null) {
        break missingId;
      }

      // The layout root must be a LinearLayout, or this cast throws ClassCastException.
      return new FragmentStayBinding((LinearLayout) rootView, btnCancel, btnSubmit, tiRoomName,
          tvHotelName);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}

/*
 * Binds fragment_room_detail, whose only child with an ID is the rvRoomUsers list inside a
 * FrameLayout root. The inflate overloads inflate the layout and pass the root to bind, which
 * throws if the list is missing.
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

import org.brasabex.brasabex.R;

/**
 * Holds the views of fragment_room_detail.
 */
public final class FragmentRoomDetailBinding implements ViewBinding {
  @NonNull
  private final FrameLayout rootView;

  @NonNull
  public final RecyclerView rvRoomUsers;

  /**
   * Private; bind supplies the non-null list.
   */
  private FragmentRoomDetailBinding(@NonNull FrameLayout rootView, @NonNull RecyclerView rvRoomUsers) {
    this.rootView = rootView;
    this.rvRoomUsers = rvRoomUsers;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentRoomDetailBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * When attachToParent is true, the root is added with addView after inflation, so parent must
   * then be non-null.
   */
  @NonNull
  public static FragmentRoomDetailBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.fragment_room_detail, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentRoomDetailBinding bind(@NonNull View rootView) {
    // With a single lookup, the failing ID is already known, so no labelled block is needed to
    // track it.
    int id = R.id.rvRoomUsers;
    RecyclerView rvRoomUsers = ViewBindings.findChildViewById(rootView, id);
    if (rvRoomUsers == null) {
      // The numeric ID is turned into its resource name so the exception identifies the missing
      // view.
      String missingId = rootView.getResources().getResourceName(id);
      throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
    // Throws ClassCastException if the root is not a FrameLayout.
    return new FragmentRoomDetailBinding((FrameLayout) rootView, rvRoomUsers);
  }
}

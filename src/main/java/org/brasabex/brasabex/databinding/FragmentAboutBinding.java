/*
 * Maps the two required children of the about screen layout onto typed, final fields: a text label
 * and a WebView under a LinearLayout root. The inflate overloads build the layout and pass its
 * root to bind. bind checks both IDs in order and throws a NullPointerException naming the first
 * one missing.
 */
package org.brasabex.brasabex.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import org.brasabex.brasabex.R;

/**
 * Holds the views of fragment_about.
 */
public final class FragmentAboutBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  /**
   * The field name keeps the exact spelling of the layout ID, capital V included.
   */
  @NonNull
  public final TextView VersionNumber;

  @NonNull
  public final WebView webView;

  private FragmentAboutBinding(@NonNull LinearLayout rootView, @NonNull TextView VersionNumber,
      @NonNull WebView webView) {
    this.rootView = rootView;
    this.VersionNumber = VersionNumber;
    this.webView = webView;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentAboutBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentAboutBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // LayoutInflater always gets false, and attachment is done by hand below. A true
    // attachToParent needs a non-null parent.
    View root = inflater.inflate(R.layout.fragment_about, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentAboutBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      id = R.id.VersionNumber;
      TextView VersionNumber = ViewBindings.findChildViewById(rootView, id);
      if (VersionNumber == null) {
        break missingId;
      }

      id = R.id.webView;
      WebView webView = ViewBindings.findChildViewById(rootView, id);
      if (webView == null) {
        break missingId;
      }

      // Reached only when both views were found. The cast requires the root to be a LinearLayout.
      return new FragmentAboutBinding((LinearLayout) rootView, VersionNumber, webView);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}

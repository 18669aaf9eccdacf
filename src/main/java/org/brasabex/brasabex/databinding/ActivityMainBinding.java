/*
 * Maps the views of the main activity layout onto typed, final fields, so callers reach them
 * without lookups. The inflate overloads build the layout and pass its root to bind. bind looks up
 * each required child by ID in a fixed order and either builds the object or throws, naming the
 * first ID it could not find. The toolbar's views are reached through the nested
 * MainToolbarBinding, which bind builds from the included view.
 */
package org.brasabex.brasabex.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.coordinatorlayout.widget.CoordinatorLayout;
import androidx.fragment.app.FragmentContainerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.google.android.material.bottomappbar.BottomAppBar;
import com.google.android.material.bottomnavigation.BottomNavigationView;
import com.google.android.material.floatingactionbutton.FloatingActionButton;

import org.brasabex.brasabex.R;

/**
 * Holds the views of activity_main. The root is a CoordinatorLayout, so the nav host's layout
 * params are CoordinatorLayout.LayoutParams; mainToolbar binds the included main_toolbar.
 */
public final class ActivityMainBinding implements ViewBinding {
  /**
   * The root is private and reachable only through getRoot(). The public fields are all
   * descendants found beneath it.
   */
  @NonNull
  private final CoordinatorLayout rootView;

  @NonNull
  public final BottomAppBar bottomAppBar;

  @NonNull
  public final BottomNavigationView bottomNavView;

  @NonNull
  public final FloatingActionButton fab;

  @NonNull
  public final MainToolbarBinding mainToolbar;

  @NonNull
  public final FragmentContainerView navHostFragment;

  @NonNull
  public final View viewEmpty;

  private ActivityMainBinding(@NonNull CoordinatorLayout rootView,
      @NonNull BottomAppBar bottomAppBar, @NonNull BottomNavigationView bottomNavView,
      @NonNull FloatingActionButton fab, @NonNull MainToolbarBinding mainToolbar,
      @NonNull FragmentContainerView navHostFragment, @NonNull View viewEmpty) {
    this.rootView = rootView;
    this.bottomAppBar = bottomAppBar;
    this.bottomNavView = bottomNavView;
    this.fab = fab;
    this.mainToolbar = mainToolbar;
    this.navHostFragment = navHostFragment;
    this.viewEmpty = viewEmpty;
  }

  @Override
  @NonNull
  public CoordinatorLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityMainBinding inflate(@NonNull LayoutInflater inflater) {
    // With a null parent, the root's layout_* attributes have no parent to resolve against. The
    // returned tree is detached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityMainBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // LayoutInflater is always given false, and the view is added by hand afterwards. A given
    // parent still supplies layout params. If attachToParent is true, parent must be non-null or
    // addView fails with a NullPointerException.
    View root = inflater.inflate(R.layout.activity_main, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityMainBinding bind(@NonNull View rootView) {
    // id always holds the last ID tried. After a break, it therefore names the view that was not
    // found.
    int id;
    missingId: {
      id = R.id.bottomAppBar;
      BottomAppBar bottomAppBar = ViewBindings.findChildViewById(rootView, id);
      if (bottomAppBar == null) {
        break missingId;
      }

      id = R.id.bottomNavView;
      BottomNavigationView bottomNavView = ViewBindings.findChildViewById(rootView, id);
      if (bottomNavView == null) {
        break missingId;
      }

      id = R.id.fab;
      FloatingActionButton fab = ViewBindings.findChildViewById(rootView, id);
      if (fab == null) {
        break missingId;
      }

      id = R.id.main_toolbar;
      // The include's root is fetched as a plain View and passed to MainToolbarBinding.bind. That
      // call checks the toolbar's own children and can throw for an ID inside the toolbar.
      View mainToolbar = ViewBindings.findChildViewById(rootView, id);
      if (mainToolbar == null) {
        break missingId;
      }
      MainToolbarBinding binding_mainToolbar = MainToolbarBinding.bind(mainToolbar);

      id = R.id.nav_host_fragment;
      FragmentContainerView navHostFragment = ViewBindings.findChildViewById(rootView, id);
      if (navHostFragment == null) {
        break missingId;
      }

      id = R.id.viewEmpty;
      View viewEmpty = ViewBindings.findChildViewById(rootView, id);
      if (viewEmpty == null) {
        break missingId;
      }

      // The cast requires the layout root to be a CoordinatorLayout. It runs only after every
      // lookup has succeeded.
      return new ActivityMainBinding((CoordinatorLayout) rootView, bottomAppBar, bottomNavView, fab,
          binding_mainToolbar, navHostFragment, viewEmpty);
    }
    // getResourceName turns the numeric ID into its package:type/name form, so the exception
    // message is readable.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}

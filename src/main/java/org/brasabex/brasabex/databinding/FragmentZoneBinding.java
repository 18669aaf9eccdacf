package org.brasabex.brasabex.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import androidx.viewpager2.widget.ViewPager2;

import com.google.android.material.tabs.TabLayout;

import org.brasabex.brasabex.R;

/**
 * FragmentZoneBinding — ViewBinding para el layout
 * {@code res/layout/fragment_zone.xml}.
 *
 * Layout: {@link androidx.constraintlayout.widget.ConstraintLayout} con dos vistas:
 *   1. {@link com.google.android.material.tabs.TabLayout} (@id/tabLayout).
 *   2. {@link androidx.viewpager2.widget.ViewPager2} (@id/view_pager).
 *
 * Uso:
 * <pre>
 *     FragmentZoneBinding b = FragmentZoneBinding.inflate(inflater);
 *     TabLayout tabs     = b.tabLayout;
 *     ViewPager2 pager   = b.viewPager;
 * </pre>
 */
public final class FragmentZoneBinding implements ViewBinding {

    /** Vista raíz: ConstraintLayout con toda la interfaz. */
    private final ConstraintLayout rootView;

    /**
     * @id/tabLayout en el XML → Material Components TabLayout.
     */
    public final TabLayout tabLayout;

    /**
     * @id/view_pager en el XML → ViewPager2.
     */
    public final ViewPager2 viewPager;

    /**
     * Only bind() creates instances, and only once both views are found, so tabLayout and
     * viewPager are never null.
     */
    private FragmentZoneBinding(@NonNull ConstraintLayout rootView, TabLayout tabLayout, ViewPager2 viewPager) {
        this.rootView  = rootView;
        this.tabLayout = tabLayout;
        this.viewPager = viewPager;
    }

    @Override
    @NonNull
    public ConstraintLayout getRoot() { return rootView; }

    // ── FÁBRICAS ────────────────────────────────────────────────────────────

    @NonNull
    public static FragmentZoneBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static FragmentZoneBinding inflate(@NonNull LayoutInflater inflater,
                                              @Nullable ViewGroup parent,
                                              boolean attachToParent) {
        // attachToRoot is false on purpose: the parent only supplies LayoutParams, and the
        // returned view is the layout root that bind() expects. If attachToParent is true and
        // parent is null, the next line throws NullPointerException.
        View root = inflater.inflate(R.layout.fragment_zone, parent, false);
        if (attachToParent) parent.addView(root);
        return bind(root);
    }

    /**
     * Vincula la jerarquía de vistas. Recorre todos los IDs del XML y
     * lanza NullPointerException si alguno no está presente.
     */
    @NonNull
    public static FragmentZoneBinding bind(@NonNull View rootView) {
        int id;
        // tabLayout is looked up before view_pager, so if both are missing only tabLayout is named
        // in the exception.
        missingId: {
            id = R.id.tabLayout;
            TabLayout tabLayout = ViewBindings.findChildViewById(rootView, id);
            if (tabLayout == null) break missingId;
            id = R.id.view_pager;
            ViewPager2 viewPager = ViewBindings.findChildViewById(rootView, id);
            if (viewPager == null) break missingId;
            // The root must be a ConstraintLayout. Binding a view of any other class throws
            // ClassCastException here.
            return new FragmentZoneBinding((ConstraintLayout) rootView, tabLayout, viewPager);
        }
        throw new NullPointerException("Missing required view with ID: " + rootView.getResources().getResourceName(id));
    }
}

/*
 * Binds the fragment_zone_list layout, whose root is a ScrollView, to a floating action button, a
 * RecyclerView and an included layout that gets its own nested binding. inflate builds the views
 * and calls bind, which finds each child by id in a fixed order, wraps the included view, and
 * passes all three to the private constructor. A missing id ends in a NullPointerException that
 * names it.
 */
package org.brasabex.brasabex.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ScrollView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.google.android.material.floatingactionbutton.FloatingActionButton;

import org.brasabex.brasabex.R;

/**
 * FragmentZoneListBinding — ViewBinding para el layout
 * {@code res/layout/fragment_zone_list.xml}.
 *
 * Layout: {@link ScrollView} raíz con:
 * <ul>
 *   <li>{@code noDataLayout} — layout incluido, vinculado con {@link NoDataLayoutBinding}</li>
 *   <li>{@code rvZoneList} — RecyclerView con la lista de zonas</li>
 *   <li>{@code fabAddZone} — FAB para añadir una zona</li>
 * </ul>
 */
public final class FragmentZoneListBinding implements ViewBinding {

    private final ScrollView rootView;

    /** Botón flotante para añadir una nueva zona. */
    public final FloatingActionButton fabAddZone;

    /** Binding del layout incluido {@code noDataLayout}. */
    public final NoDataLayoutBinding noDataLayout;

    /** RecyclerView con la lista de zonas. */
    public final RecyclerView rvZoneList;

    /**
     * Receives the nested binding object, not the raw included view, so callers reach the included
     * children through noDataLayout.
     */
    private FragmentZoneListBinding(ScrollView rootView,
                                    FloatingActionButton fabAddZone,
                                    NoDataLayoutBinding noDataLayout,
                                    RecyclerView rvZoneList) {
        this.rootView     = rootView;
        this.fabAddZone   = fabAddZone;
        this.noDataLayout = noDataLayout;
        this.rvZoneList   = rvZoneList;
    }

    @NonNull
    @Override
    public ScrollView getRoot() { return rootView; }

    // ── FÁBRICAS ────────────────────────────────────────────────────────────

    @NonNull
    public static FragmentZoneListBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static FragmentZoneListBinding inflate(@NonNull LayoutInflater inflater,
                                                  @Nullable ViewGroup parent,
                                                  boolean attachToParent) {
        // The parent only supplies layout params; attaching is done explicitly below and needs a
        // non-null parent when attachToParent is true.
        View root = inflater.inflate(R.layout.fragment_zone_list, parent, false);
        if (attachToParent) parent.addView(root);
        return bind(root);
    }

    @NonNull
    public static FragmentZoneListBinding bind(@NonNull View rootView) {
        int id;
        missingId: {
            id = R.id.fabAddZone;
            FloatingActionButton fabAddZone = ViewBindings.findChildViewById(rootView, id);
            if (fabAddZone == null) break missingId;

            // The included layout is found by this id, like any other child of the root.
            id = R.id.noDataLayout;
            View noDataLayoutView = ViewBindings.findChildViewById(rootView, id);
            if (noDataLayoutView == null) break missingId;
            // Only the null check above guards this step; binding the included view's own children
            // is handed to NoDataLayoutBinding.bind before rvZoneList is looked up.
            NoDataLayoutBinding noDataLayout = NoDataLayoutBinding.bind(noDataLayoutView);

            id = R.id.rvZoneList;
            RecyclerView rvZoneList = ViewBindings.findChildViewById(rootView, id);
            if (rvZoneList == null) break missingId;

            // The cast requires the root to be a ScrollView, otherwise it throws
            // ClassCastException.
            return new FragmentZoneListBinding((ScrollView) rootView, fabAddZone, noDataLayout, rvZoneList);
        }
        throw new NullPointerException("Missing required view with ID: " + rootView.getResources().getResourceName(id));
    }
}

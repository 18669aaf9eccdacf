/*
 * Binds the fragment_zones_map layout, under a ConstraintLayout root, to its floating action
 * button and to a FragmentContainerView with id map. inflate creates the views and bind resolves
 * both ids in order, so a constructed binding always holds both. If either is absent, bind throws
 * a NullPointerException naming the first one it could not find.
 */
package org.brasabex.brasabex.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.fragment.app.FragmentContainerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.google.android.material.floatingactionbutton.FloatingActionButton;

import org.brasabex.brasabex.R;

/**
 * FragmentZonesMapBinding — ViewBinding para el layout
 * {@code res/layout/fragment_zones_map.xml}.
 *
 * Layout: {@link androidx.constraintlayout.widget.ConstraintLayout} raíz con
 * {@link FloatingActionButton} ({@code fabAdd}) y {@link FragmentContainerView} ({@code map}).
 */
public final class FragmentZonesMapBinding implements ViewBinding {

    private final ConstraintLayout rootView;

    /**
     * "@id/fabAdd" en el XML → id {@code fabAdd}.
     */
    public final FloatingActionButton fabAdd;

    /** Contenedor de fragment con id {@code map}. */
    public final FragmentContainerView map;

    /**
     * Called only by bind, after both lookups have returned non-null views.
     */
    private FragmentZonesMapBinding(ConstraintLayout rootView,
                                    FloatingActionButton fabAdd,
                                    FragmentContainerView map) {
        this.rootView = rootView;
        this.fabAdd   = fabAdd;
        this.map      = map;
    }

    @NonNull
    @Override
    public ConstraintLayout getRoot() { return rootView; }

    // ── FÁBRICAS ────────────────────────────────────────────────────────────

    @NonNull
    public static FragmentZonesMapBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static FragmentZonesMapBinding inflate(@NonNull LayoutInflater inflater,
                                                   @Nullable ViewGroup parent,
                                                   boolean attachToParent) {
        // The parent supplies layout params only; attaching is done by hand below and needs a
        // non-null parent when attachToParent is true.
        View root = inflater.inflate(R.layout.fragment_zones_map, parent, false);
        if (attachToParent) parent.addView(root);
        return bind(root);
    }

    @NonNull
    public static FragmentZonesMapBinding bind(@NonNull View rootView) {
        int id;
        missingId: {
            id = R.id.fabAdd;
            FloatingActionButton fabAdd = ViewBindings.findChildViewById(rootView, id);
            if (fabAdd == null) break missingId;

            id = R.id.map;
            // Only the container view is held here; any fragment placed inside it is not part of
            // this binding.
            FragmentContainerView map = ViewBindings.findChildViewById(rootView, id);
            if (map == null) break missingId;

            // The root must be a ConstraintLayout, or this cast throws ClassCastException.
            return new FragmentZonesMapBinding((ConstraintLayout) rootView, fabAdd, map);
        }
        throw new NullPointerException("Missing required view with ID: " + rootView.getResources().getResourceName(id));
    }
}

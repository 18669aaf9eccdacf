/*
 * Wraps the fragment_zone_detail layout in an object that holds a typed reference to each of its
 * eight views with ids, plus the ConstraintLayout root. Both inflate overloads inflate the layout
 * and pass the result to bind, which looks up every child by id and builds the instance through
 * the private constructor, so each public field is non-null once an instance exists. A missing
 * child stops construction with a NullPointerException that names that id.
 */
package org.brasabex.brasabex.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.constraintlayout.widget.Guideline;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.google.android.material.button.MaterialButton;

import org.brasabex.brasabex.R;

/**
 * FragmentZoneDetailBinding — ViewBinding para el layout
 * {@code res/layout/fragment_zone_detail.xml}.
 *
 * Layout: {@link androidx.constraintlayout.widget.ConstraintLayout} con:
 * <ul>
 *   <li>{@code guidelineTop}, {@code guidelineBottom}, {@code guidelineLeft}, {@code guidelineRight} — guías de posicionamiento.</li>
 *   <li>{@code rvAllRooms} — RecyclerView.</li>
 *   <li>{@code textView14}, {@code textView15} — textos.</li>
 *   <li>{@code btnAddUserZone} — MaterialButton.</li>
 * </ul>
 */
public final class FragmentZoneDetailBinding implements ViewBinding {

    /**
     * Kept private and reached only through getRoot, so callers receive the root already typed as
     * ConstraintLayout.
     */
    private final ConstraintLayout rootView;

    public final MaterialButton btnAddUserZone;

    public final Guideline guidelineBottom;

    public final Guideline guidelineLeft;

    public final Guideline guidelineRight;

    public final Guideline guidelineTop;

    public final RecyclerView rvAllRooms;

    public final TextView textView14;

    public final TextView textView15;

    /**
     * Reached only from bind, which has already checked every one of these arguments for null.
     */
    private FragmentZoneDetailBinding(ConstraintLayout rootView,
                                      MaterialButton btnAddUserZone,
                                      Guideline guidelineBottom,
                                      Guideline guidelineLeft,
                                      Guideline guidelineRight,
                                      Guideline guidelineTop,
                                      RecyclerView rvAllRooms,
                                      TextView textView14,
                                      TextView textView15) {
        this.rootView          = rootView;
        this.btnAddUserZone    = btnAddUserZone;
        this.guidelineBottom   = guidelineBottom;
        this.guidelineLeft     = guidelineLeft;
        this.guidelineRight    = guidelineRight;
        this.guidelineTop      = guidelineTop;
        this.rvAllRooms        = rvAllRooms;
        this.textView14        = textView14;
        this.textView15        = textView15;
    }

    @NonNull
    @Override
    public ConstraintLayout getRoot() { return rootView; }

    // ── FÁBRICAS ────────────────────────────────────────────────────────────

    @NonNull
    public static FragmentZoneDetailBinding inflate(@NonNull LayoutInflater inflater) {
        // Passes a null parent, so the inflated root gets no layout params from a container and is
        // not attached to anything.
        return inflate(inflater, null, false);
    }

    @NonNull
    public static FragmentZoneDetailBinding inflate(@NonNull LayoutInflater inflater,
                                                    @Nullable ViewGroup parent,
                                                    boolean attachToParent) {
        // attachToRoot is always false here: the parent, when given, only supplies layout params,
        // and inflate returns the layout root itself instead of the parent. Attaching is done by
        // hand on the next line, which needs a non-null parent whenever attachToParent is true.
        View root = inflater.inflate(R.layout.fragment_zone_detail, parent, false);
        if (attachToParent) parent.addView(root);
        return bind(root);
    }

    @NonNull
    public static FragmentZoneDetailBinding bind(@NonNull View rootView) {
        // Holds the id of the view being looked up, so the exception after the block can name
        // whichever view was missing.
        int id;
        // Any break leaves this labeled block and falls through to the throw; only a full set of
        // successful lookups reaches the return. For example, if rvAllRooms is absent, the five
        // lookups before it succeed, id is set to R.id.rvAllRooms, the break fires, and textView14
        // and textView15 are never searched.
        missingId: {
            id = R.id.btnAddUserZone;
            MaterialButton btnAddUserZone = ViewBindings.findChildViewById(rootView, id);
            if (btnAddUserZone == null) break missingId;

            // The four guidelines are required like any other view, even though they only position
            // the others.
            id = R.id.guidelineBottom;
            Guideline guidelineBottom = ViewBindings.findChildViewById(rootView, id);
            if (guidelineBottom == null) break missingId;

            id = R.id.guidelineLeft;
            Guideline guidelineLeft = ViewBindings.findChildViewById(rootView, id);
            if (guidelineLeft == null) break missingId;

            id = R.id.guidelineRight;
            Guideline guidelineRight = ViewBindings.findChildViewById(rootView, id);
            if (guidelineRight == null) break missingId;

            id = R.id.guidelineTop;
            Guideline guidelineTop = ViewBindings.findChildViewById(rootView, id);
            if (guidelineTop == null) break missingId;

            id = R.id.rvAllRooms;
            RecyclerView rvAllRooms = ViewBindings.findChildViewById(rootView, id);
            if (rvAllRooms == null) break missingId;

            id = R.id.textView14;
            TextView textView14 = ViewBindings.findChildViewById(rootView, id);
            if (textView14 == null) break missingId;

            id = R.id.textView15;
            TextView textView15 = ViewBindings.findChildViewById(rootView, id);
            if (textView15 == null) break missingId;

            // The cast assumes the view passed in is a ConstraintLayout; a root of any other type
            // throws ClassCastException here, after all lookups have succeeded.
            return new FragmentZoneDetailBinding((ConstraintLayout) rootView, btnAddUserZone,
                    guidelineBottom, guidelineLeft, guidelineRight, guidelineTop,
                    rvAllRooms, textView14, textView15);
        }
        // getResourceName turns the numeric id into its full package:type/entry resource name, so
        // the message shows which view was missing.
        throw new NullPointerException("Missing required view with ID: " + rootView.getResources().getResourceName(id));
    }
}

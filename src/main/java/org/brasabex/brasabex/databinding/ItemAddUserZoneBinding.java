/*
 * Binds the item_add_user_zone layout, a ConstraintLayout root with one image view and one text
 * view, to typed fields. inflate builds the views and bind resolves imageView3 and then
 * tvUserName. Only when both exist does the private constructor run; otherwise a
 * NullPointerException names the missing id.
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
 * ItemAddUserZoneBinding — ViewBinding para {@code res/layout/item_add_user_zone.xml}.
 *
 * Layout: {@link androidx.constraintlayout.widget.ConstraintLayout} raíz con
 * un {@link ImageView} ({@code imageView3}) y un {@link TextView} ({@code tvUserName}).
 *
 * Uso:
 * <pre>
 *     binding = ItemAddUserZoneBinding.inflate(inflater, parent, false);
 *     binding.tvUserName.setText(name);
 * </pre>
 */
public final class ItemAddUserZoneBinding implements ViewBinding {

    /** Vista raíz del item. */
    private final ConstraintLayout rootView;

    /** @id/imageView3 en el XML. */
    public final ImageView imageView3;

    /** Nombre del usuario (@id/tvUserName). */
    public final TextView tvUserName;

    private ItemAddUserZoneBinding(ConstraintLayout rootView,
                                   ImageView imageView3,
                                   TextView tvUserName) {
        this.rootView   = rootView;
        this.imageView3 = imageView3;
        this.tvUserName = tvUserName;
    }

    @NonNull
    @Override
    public ConstraintLayout getRoot() { return rootView; }

    // ── FÁBRICAS ────────────────────────────────────────────────────────────

    @NonNull
    public static ItemAddUserZoneBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static ItemAddUserZoneBinding inflate(@NonNull LayoutInflater inflater,
                                                  @Nullable ViewGroup parent,
                                                  boolean attachToParent) {
        // Inflating against the parent without attaching keeps the parent's layout params while
        // the caller decides on attachment; attachToParent set to true needs a non-null parent.
        View root = inflater.inflate(R.layout.item_add_user_zone, parent, false);
        if (attachToParent) parent.addView(root);
        return bind(root);
    }

    @NonNull
    public static ItemAddUserZoneBinding bind(@NonNull View rootView) {
        // Holds the last id tried, which the throw reads to name the missing view.
        int id;
        missingId: {
            // Checked first, so if both views are missing the exception names imageView3.
            id = R.id.imageView3;
            ImageView imageView3 = ViewBindings.findChildViewById(rootView, id);
            if (imageView3 == null) break missingId;

            id = R.id.tvUserName;
            TextView tvUserName = ViewBindings.findChildViewById(rootView, id);
            if (tvUserName == null) break missingId;

            // The root must be a ConstraintLayout for this cast to succeed.
            return new ItemAddUserZoneBinding((ConstraintLayout) rootView, imageView3, tvUserName);
        }
        throw new NullPointerException("Missing required view with ID: " + rootView.getResources().getResourceName(id));
    }
}

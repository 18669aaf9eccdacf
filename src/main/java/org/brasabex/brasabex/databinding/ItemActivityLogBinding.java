/*
 * Binds the item_activity_log layout, a CardView root holding a circular image and three text
 * views, to typed fields. Both inflate overloads end in bind, which looks up the four ids in a
 * fixed order (ivSensation, tvDate, tvSensation, tvZoneName) and stops at the first one not found,
 * throwing a NullPointerException with its resource name. When all four are found, the private
 * constructor stores them together with the root.
 */
package org.brasabex.brasabex.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.cardview.widget.CardView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import de.hdodenhof.circleimageview.CircleImageView;

import org.brasabex.brasabex.R;

/**
 * ItemActivityLogBinding — ViewBinding para {@code res/layout/item_activity_log.xml}.
 *
 * Layout: {@link CardView} raíz que contiene:
 *   - {@link CircleImageView} (ícono de sensación)
 *   - Tres {@link TextView}: zone-name, fecha y sensación
 */
public final class ItemActivityLogBinding implements ViewBinding {

    private final CardView rootView;

    /** Ícono de sensación. */
    public final CircleImageView ivSensation;

    /** Fecha del log. */
    public final TextView tvDate;

    /** Sensación del log. */
    public final TextView tvSensation;

    /** Nombre de la zona del log. */
    public final TextView tvZoneName;

    /**
     * Arguments arrive in the order bind resolves them, and each one has already been checked for
     * null.
     */
    private ItemActivityLogBinding(CardView rootView, CircleImageView ivSensation,
                                   TextView tvDate, TextView tvSensation, TextView tvZoneName) {
        this.rootView     = rootView;
        this.ivSensation  = ivSensation;
        this.tvDate       = tvDate;
        this.tvSensation  = tvSensation;
        this.tvZoneName   = tvZoneName;
    }

    @NonNull
    @Override
    public CardView getRoot() { return rootView; }

    // ── FÁBRICAS ────────────────────────────────────────────────────────────

    @NonNull
    public static ItemActivityLogBinding inflate(@NonNull LayoutInflater inflater) {
        // Without a parent the root gets no layout params from a container; the three-argument
        // form with the row's parent and false lets the inflater apply them.
        return inflate(inflater, null, false);
    }

    @NonNull
    public static ItemActivityLogBinding inflate(@NonNull LayoutInflater inflater,
                                                  @Nullable ViewGroup parent,
                                                  boolean attachToParent) {
        // attachToRoot is false, so the returned view is the card itself, which bind needs as its
        // root.
        View root = inflater.inflate(R.layout.item_activity_log, parent, false);
        if (attachToParent) parent.addView(root);
        return bind(root);
    }

    /**
     * Vincula los 4 IDs del layout a los campos finales.
     */
    @NonNull
    public static ItemActivityLogBinding bind(@NonNull View rootView) {
        int id;
        // For example, if tvSensation is missing, ivSensation and tvDate are found, id becomes
        // R.id.tvSensation, the break skips tvZoneName, and the message names tvSensation.
        missingId: {
            id = R.id.ivSensation;
            CircleImageView ivSensation = ViewBindings.findChildViewById(rootView, id);
            if (ivSensation == null) break missingId;

            id = R.id.tvDate;
            TextView tvDate = ViewBindings.findChildViewById(rootView, id);
            if (tvDate == null) break missingId;

            id = R.id.tvSensation;
            TextView tvSensation = ViewBindings.findChildViewById(rootView, id);
            if (tvSensation == null) break missingId;

            id = R.id.tvZoneName;
            TextView tvZoneName = ViewBindings.findChildViewById(rootView, id);
            if (tvZoneName == null) break missingId;

            // Cast to CardView; a root of another type throws ClassCastException.
            return new ItemActivityLogBinding((CardView) rootView, ivSensation, tvDate, tvSensation, tvZoneName);
        }
        throw new NullPointerException("Missing required view with ID: " + rootView.getResources().getResourceName(id));
    }
}

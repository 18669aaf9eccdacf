/*
 * Binds the item_all_rooms layout to an image view, a radio button and a text view under a
 * ConstraintLayout root. bind resolves ivAddUserToZone, rbDefaultRoom and tvRoomName in that order
 * and breaks out at the first missing one, so the NullPointerException names it. inflate only
 * inflates the layout and hands it to bind, so no field is null on an instance that was built.
 */
package org.brasabex.brasabex.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RadioButton;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import org.brasabex.brasabex.R;

/**
 * ItemAllRoomsBinding — ViewBinding para {@code res/layout/item_all_rooms.xml}.
 *
 * Layout: {@link androidx.constraintlayout.widget.ConstraintLayout} raíz que muestra:
 *   - Un {@link ImageView} (@id/ivAddUserToZone)
 *   - Un {@link RadioButton} (@id/rbDefaultRoom)
 *   - Un {@link TextView} con el nombre (@id/tvRoomName)
 *
 * Uso:
 *   binding = ItemAllRoomsBinding.inflate(inflater, parent, false)
 */
public final class ItemAllRoomsBinding implements ViewBinding {

    private final ConstraintLayout rootView;

    /**
     * Image view with id ivAddUserToZone; the binding only holds the reference and sets no
     * listener on it.
     */
    public final ImageView ivAddUserToZone;

    /** Radio para la room por defecto. */
    public final RadioButton rbDefaultRoom;

    /** Nombre de la room. */
    public final TextView tvRoomName;

    /**
     * Private, so instances come only from bind, after every view has been checked.
     */
    private ItemAllRoomsBinding(ConstraintLayout rootView,
                                ImageView ivAddUserToZone,
                                RadioButton rbDefaultRoom,
                                TextView tvRoomName) {
        this.rootView       = rootView;
        this.ivAddUserToZone = ivAddUserToZone;
        this.rbDefaultRoom   = rbDefaultRoom;
        this.tvRoomName      = tvRoomName;
    }

    @NonNull
    @Override
    public ConstraintLayout getRoot() { return rootView; }

    // ── FÁBRICAS ────────────────────────────────────────────────────────────

    @NonNull
    public static ItemAllRoomsBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static ItemAllRoomsBinding inflate(@NonNull LayoutInflater inflater,
                                               @Nullable ViewGroup parent,
                                               boolean attachToParent) {
        // Passing false keeps the inflated root as the return value that bind receives; the parent
        // only lends layout params, and attaching happens explicitly below.
        View root = inflater.inflate(R.layout.item_all_rooms, parent, false);
        if (attachToParent) parent.addView(root);
        return bind(root);
    }

    @NonNull
    public static ItemAllRoomsBinding bind(@NonNull View rootView) {
        int id;
        // For example, if rbDefaultRoom is missing, ivAddUserToZone is found, id becomes
        // R.id.rbDefaultRoom, the break fires, tvRoomName is skipped, and the message names
        // rbDefaultRoom.
        missingId: {
            id = R.id.ivAddUserToZone;
            ImageView ivAddUserToZone = ViewBindings.findChildViewById(rootView, id);
            if (ivAddUserToZone == null) break missingId;

            id = R.id.rbDefaultRoom;
            RadioButton rbDefaultRoom = ViewBindings.findChildViewById(rootView, id);
            if (rbDefaultRoom == null) break missingId;

            id = R.id.tvRoomName;
            TextView tvRoomName = ViewBindings.findChildViewById(rootView, id);
            if (tvRoomName == null) break missingId;

            // Throws ClassCastException if the root is not a ConstraintLayout.
            return new ItemAllRoomsBinding((ConstraintLayout) rootView, ivAddUserToZone, rbDefaultRoom, tvRoomName);
        }
        // getResourceName gives the id's full resource name for the message, not the bare number.
        throw new NullPointerException("Missing required view with ID: " + rootView.getResources().getResourceName(id));
    }
}

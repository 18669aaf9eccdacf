package org.brasabex.brasabex.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.constraintlayout.widget.Guideline;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import org.brasabex.brasabex.R;

/**
 * FragmentVacancySchedulerBinding — ViewBinding para el layout
 * {@code res/layout/fragment_vacancy_scheduler.xml}.
 *
 * ═══════════════════════════════════════════════════════════════════════
 * MAPA COMPLETO IDs XML → CAMPOS JAVA:
 * ═══════════════════════════════════════════════════════════════════════
 *
 * | ID XML                       | Campo Java                     | Tipo            |
 * |------------------------------|--------------------------------|-----------------|
 * | AwayPeriodScheduler          | AwayPeriodScheduler            | TextView        |
 * | btnCancelUpdate              | btnCancelUpdate                | Button          |
 * | btnSave                      | btnSave                        | Button          |
 * | btnUpdate                    | btnUpdate                      | Button          |
 * | centerGuideline              | centerGuideline                | Guideline       |
 * | divider                      | divider                        | View            |
 * | dividerFrom                  | dividerFrom                    | ImageView       |
 * | imageViewTo                  | imageViewTo                    | ImageView       |
 * | ivEndTime                    | ivEndTime                      | ImageButton     |
 * | ivStartTime                  | ivStartTime                    | ImageButton     |
 * | rvPlannedAwayPeriods         | rvPlannedAwayPeriods           | RecyclerView    |
 * | textView17                   | textView17                     | TextView        |
 * | textView2                    | textView2                      | TextView        |
 * | textView25                   | textView25                     | TextView        |
 * | tvEndTimeStamp               | tvEndTimeStamp                 | TextView        |
 * | tvStartTimeStamp             | tvStartTimeStamp               | TextView        |
 */
public final class FragmentVacancySchedulerBinding implements ViewBinding {

    // ── VISTA RAÍZ ───────────────────────────────────────────────────────────────

    /** La vista raíz del layout — el ConstraintLayout que contiene todo. */
    private final ConstraintLayout rootView;

    // ── CAMPOS — uno por cada elemento con ID en el XML ──────────────────────────
    // Los nombres Java son idénticos a los android:id del XML.

    public final TextView AwayPeriodScheduler;

    public final Button btnCancelUpdate;

    public final Button btnSave;

    public final Button btnUpdate;

    public final Guideline centerGuideline;

    public final View divider;

    public final ImageView dividerFrom;

    public final ImageView imageViewTo;

    public final ImageButton ivEndTime;

    public final ImageButton ivStartTime;

    public final RecyclerView rvPlannedAwayPeriods;

    public final TextView textView17;

    public final TextView textView2;

    public final TextView textView25;

    public final TextView tvEndTimeStamp;

    public final TextView tvStartTimeStamp;

    // ── CONSTRUCTOR PRIVADO ──────────────────────────────────────────────────────
    // El constructor es privado — solo puede crearse desde bind().
    // Todos los campos son final y se inicializan una sola vez.

    private FragmentVacancySchedulerBinding(
            @NonNull ConstraintLayout rootView,
            TextView AwayPeriodScheduler, Button btnCancelUpdate, Button btnSave,
            Button btnUpdate, Guideline centerGuideline, View divider,
            ImageView dividerFrom, ImageView imageViewTo,
            ImageButton ivEndTime, ImageButton ivStartTime,
            RecyclerView rvPlannedAwayPeriods,
            TextView textView17, TextView textView2, TextView textView25,
            TextView tvEndTimeStamp, TextView tvStartTimeStamp) {
        // Only bind() calls this, after every lookup has returned non-null, so no public field is
        // ever null on a binding this class returns.
        this.rootView = rootView;
        this.AwayPeriodScheduler = AwayPeriodScheduler;
        this.btnCancelUpdate = btnCancelUpdate;
        this.btnSave = btnSave;
        this.btnUpdate = btnUpdate;
        this.centerGuideline = centerGuideline;
        this.divider = divider;
        this.dividerFrom = dividerFrom;
        this.imageViewTo = imageViewTo;
        this.ivEndTime = ivEndTime;
        this.ivStartTime = ivStartTime;
        this.rvPlannedAwayPeriods = rvPlannedAwayPeriods;
        this.textView17 = textView17;
        this.textView2 = textView2;
        this.textView25 = textView25;
        this.tvEndTimeStamp = tvEndTimeStamp;
        this.tvStartTimeStamp = tvStartTimeStamp;
    }

    /**
     * Devuelve la vista raíz del layout.
     */
    @Override
    @NonNull
    public ConstraintLayout getRoot() {
        // Returns the same view that was passed to bind(), cast to ConstraintLayout. It is not
        // looked up again.
        return rootView;
    }

    // ── MÉTODOS FÁBRICA ──────────────────────────────────────────────────────────

    /**
     * Infla el layout y crea el binding sin conectarlo a ningún ViewGroup padre.
     */
    @NonNull
    public static FragmentVacancySchedulerBinding inflate(@NonNull LayoutInflater inflater) {
        // Same as inflate(inflater, null, false). With no parent, the root gets no LayoutParams
        // from a container and is not attached anywhere, so the caller must add it.
        return inflate(inflater, null, false);
    }

    /**
     * Versión completa: infla y opcionalmente conecta la vista al padre.
     *
     * @param inflater       LayoutInflater del contexto.
     * @param parent         ViewGroup padre donde se insertará la vista (puede ser null).
     * @param attachToParent true para añadir directamente al padre; false para solo inflar y devolver la vista.
     */
    @NonNull
    public static FragmentVacancySchedulerBinding inflate(
            @NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
        // Always inflates with attachToRoot false, even when attachToParent is true. The parent
        // only supplies the root's LayoutParams, and the call then returns the layout root rather
        // than the parent, which is what bind() needs. Attaching happens by hand on the next line.
        View root = inflater.inflate(R.layout.fragment_vacancy_scheduler, parent, false);
        // If attachToParent is true and parent is null, this throws NullPointerException before
        // bind() runs.
        if (attachToParent) parent.addView(root);
        return bind(root);
    }

    /**
     * Crea el binding a partir de una vista ya inflada (sin inflar de nuevo).
     *
     * Recorre todos los IDs del layout y los asigna a los campos del binding.
     * Si alguna vista no existe, lanza NullPointerException.
     */
    @NonNull
    public static FragmentVacancySchedulerBinding bind(@NonNull View rootView) {
        // Holds the ID of the lookup being tried. After a break it still names the missing view,
        // and the throw below reports it.
        int id;
        // Labelled block: any missing view breaks out, skips the return and falls through to the
        // throw. Lookups run in this order, so when several views are missing only the first one
        // is reported.
        missingId: {
            id = R.id.AwayPeriodScheduler;
            // A view with this ID but of another class fails the cast with ClassCastException, not
            // the NullPointerException below.
            TextView AwayPeriodScheduler = ViewBindings.findChildViewById(rootView, id);
            if (AwayPeriodScheduler == null) break missingId;

            id = R.id.btnCancelUpdate;
            Button btnCancelUpdate = ViewBindings.findChildViewById(rootView, id);
            if (btnCancelUpdate == null) break missingId;

            id = R.id.btnSave;
            Button btnSave = ViewBindings.findChildViewById(rootView, id);
            if (btnSave == null) break missingId;

            id = R.id.btnUpdate;
            Button btnUpdate = ViewBindings.findChildViewById(rootView, id);
            if (btnUpdate == null) break missingId;

            id = R.id.centerGuideline;
            Guideline centerGuideline = ViewBindings.findChildViewById(rootView, id);
            if (centerGuideline == null) break missingId;

            id = R.id.divider;
            // Kept as a plain View with no cast, so any view class is accepted under this ID.
            View divider = ViewBindings.findChildViewById(rootView, id);
            if (divider == null) break missingId;

            id = R.id.dividerFrom;
            ImageView dividerFrom = ViewBindings.findChildViewById(rootView, id);
            if (dividerFrom == null) break missingId;

            id = R.id.imageViewTo;
            ImageView imageViewTo = ViewBindings.findChildViewById(rootView, id);
            if (imageViewTo == null) break missingId;

            id = R.id.ivEndTime;
            ImageButton ivEndTime = ViewBindings.findChildViewById(rootView, id);
            if (ivEndTime == null) break missingId;

            id = R.id.ivStartTime;
            ImageButton ivStartTime = ViewBindings.findChildViewById(rootView, id);
            if (ivStartTime == null) break missingId;

            id = R.id.rvPlannedAwayPeriods;
            RecyclerView rvPlannedAwayPeriods = ViewBindings.findChildViewById(rootView, id);
            if (rvPlannedAwayPeriods == null) break missingId;

            id = R.id.textView17;
            TextView textView17 = ViewBindings.findChildViewById(rootView, id);
            if (textView17 == null) break missingId;

            id = R.id.textView2;
            TextView textView2 = ViewBindings.findChildViewById(rootView, id);
            if (textView2 == null) break missingId;

            id = R.id.textView25;
            TextView textView25 = ViewBindings.findChildViewById(rootView, id);
            if (textView25 == null) break missingId;

            id = R.id.tvEndTimeStamp;
            TextView tvEndTimeStamp = ViewBindings.findChildViewById(rootView, id);
            if (tvEndTimeStamp == null) break missingId;

            id = R.id.tvStartTimeStamp;
            TextView tvStartTimeStamp = ViewBindings.findChildViewById(rootView, id);
            if (tvStartTimeStamp == null) break missingId;

            // Todos los IDs encontrados → crear el binding con todos los campos poblados
            return new FragmentVacancySchedulerBinding(
                    (ConstraintLayout) rootView,
                    AwayPeriodScheduler, btnCancelUpdate, btnSave, btnUpdate,
                    centerGuideline, divider, dividerFrom, imageViewTo,
                    ivEndTime, ivStartTime, rvPlannedAwayPeriods,
                    textView17, textView2, textView25,
                    tvEndTimeStamp, tvStartTimeStamp);
        }
        // Reached only through a break, so id always holds one of the R.id values above.
        throw new NullPointerException(
                "Missing required view with ID: " + rootView.getResources().getResourceName(id));
    }
}

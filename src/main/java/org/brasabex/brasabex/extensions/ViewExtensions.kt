/*
 * Small helpers for view visibility, snackbars, toasts, dp conversion, drawables and text
 * watching. The JvmName wrappers give Java callers plain static names for show and hide.
 */
package org.brasabex.brasabex.extensions

import android.content.Context
import android.graphics.drawable.Drawable
import android.text.Editable
import android.text.TextWatcher
import android.view.View
import android.widget.EditText

import androidx.annotation.DrawableRes
import androidx.core.content.ContextCompat

import com.google.android.material.snackbar.Snackbar

import org.brasabex.brasabex.utils.Utils

fun View.show() {
    visibility = View.VISIBLE
}

/**
 * GONE also removes the view from layout, unlike invisible(), which keeps its space.
 */
fun View.hide() {
    visibility = View.GONE
}

fun View.invisible() {
    visibility = View.INVISIBLE
}

// The same as view.show() / view.hide(), for callers that pass the view.
@JvmName("showView")
fun show(view: View) = view.show()

@JvmName("hideView")
fun hide(view: View) = view.hide()

/**
 * Snackbar.make searches upward from this view for a suitable parent, so the view must be inside
 * an attached hierarchy.
 */
fun View.snackbar(message: String) {
    Snackbar.make(this, message, Snackbar.LENGTH_LONG).show()
}

/**
 * Converts dp to whole pixels for the context's screen density.
 */
fun Int.toPx(context: Context): Int = (this * context.resources.displayMetrics.density).toInt()

fun Context.getDrawableCompat(@DrawableRes id: Int): Drawable? = ContextCompat.getDrawable(this, id)

fun Context.showToast(message: String) = Utils.showToast(this, message)

/**
 * Calls afterTextChanged with the whole text after every edit.
 */
fun EditText.afterTextChanged(afterTextChanged: (String) -> Unit) {
    // Each call adds another watcher and earlier ones stay, so calling it twice on one field
    // reports every edit twice.
    addTextChangedListener(object : TextWatcher {
        override fun afterTextChanged(editable: Editable?) {
            afterTextChanged.invoke(editable.toString())
        }

        // Left empty on purpose, because only the final text after each edit is reported.
        override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) {}

        override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {}
    })
}

/*
 * Shows a loading spinner in a modal dialog. The dialog is built once when the object is
 * constructed: it has no title, cannot be cancelled, and uses Glide to put an animated drawable
 * into its image view. Callers then toggle it with showDialog and hideDialog.
 */
package org.brasabex.brasabex.cutom_views

import android.app.Activity
import android.app.Dialog
import android.view.KeyEvent
import android.view.Window
import android.widget.ImageView
import com.bumptech.glide.Glide
import org.brasabex.brasabex.R

class CustomLoader(private val activity: Activity) {

    private lateinit var dialog: Dialog

    init {
        initDialog()
    }

    private fun initDialog() {
        dialog = Dialog(activity)
        dialog.requestWindowFeature(Window.FEATURE_NO_TITLE)
        // Because setCancelable(false) also blocks the Back key's cancel, the key listener below
        // dismisses the dialog itself.
        dialog.setCancelable(false)
        dialog.setContentView(R.layout.custom_loader_layout)

        val imageView = dialog.findViewById<ImageView>(R.id.custom_loading_imageView)
        Glide.with(activity).load(R.drawable.im_circular_double_shade_loader).placeholder(R.drawable.im_circular_double_shade_loader).centerCrop().into(imageView)
        // Returning true consumes every key, so only Back has any effect.
        dialog.setOnKeyListener { _, keyCode, _ ->
            if (keyCode == KeyEvent.KEYCODE_BACK) {
                dialog.dismiss()
            }
            true
        }
    }

    fun showDialog() {
        dialog.show()
    }

    fun hideDialog() {
        dialog.dismiss()
    }

}

package org.brasabex.brasabex.cutom_views

import com.google.android.material.bottomsheet.BottomSheetDialogFragment

import org.brasabex.brasabex.R

/**
 * A bottom sheet with rounded top corners (R.style.RoundedBottomSheetDialog).
 */
open class RoundedBottomSheetDialogFragment : BottomSheetDialogFragment() {

    override fun getTheme(): Int = R.style.RoundedBottomSheetDialog
}

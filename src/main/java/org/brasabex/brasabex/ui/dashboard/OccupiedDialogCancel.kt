/*
 * Negative-button handler for the occupied dialog; it only cancels the dialog.
 */
package org.brasabex.brasabex.ui.dashboard

import android.content.DialogInterface

internal val occupiedDialogCancel = { dialog: DialogInterface, _: Int ->
    dialog.cancel()
}

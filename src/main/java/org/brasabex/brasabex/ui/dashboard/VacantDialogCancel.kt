/*
 * Negative-button handler for the vacancy dialog: it logs the choice, then cancels the dialog.
 */
package org.brasabex.brasabex.ui.dashboard

import android.content.DialogInterface
import org.brasabex.brasabex.utils.Utils

internal val vacantDialogCancel = { dialog: DialogInterface, _: Int ->
    Utils.showLog("DashboardFragment", "showVacantDialog: no clicked")
    dialog.cancel()
}

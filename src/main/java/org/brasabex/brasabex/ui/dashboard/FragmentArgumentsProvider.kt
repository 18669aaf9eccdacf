/*
 * Returns the fragment's arguments bundle when invoked; throws IllegalStateException when the
 * fragment has no arguments.
 */
package org.brasabex.brasabex.ui.dashboard

import android.os.Bundle
import androidx.fragment.app.Fragment

private class FragmentArgumentsProvider(
    private val fragment: Fragment
) : () -> Bundle {
    override fun invoke(): Bundle =
        fragment.arguments
            ?: throw IllegalStateException("Fragment $fragment has null arguments")
}

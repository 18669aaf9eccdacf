/*
 * Returns the host activity's view model store on each call, so view models outlive the fragment.
 */
package org.brasabex.brasabex.ui.dashboard

import androidx.fragment.app.Fragment
import androidx.lifecycle.ViewModelStore

private class ActivityViewModelStoreProvider(
    private val fragment: Fragment
) : () -> ViewModelStore {
    override fun invoke(): ViewModelStore = fragment.requireActivity().viewModelStore
}

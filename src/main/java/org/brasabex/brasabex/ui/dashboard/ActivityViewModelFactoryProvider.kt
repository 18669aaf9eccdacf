/*
 * Supplies the host activity's default view model factory on each call; throws if the fragment is
 * detached.
 */
package org.brasabex.brasabex.ui.dashboard

import androidx.fragment.app.Fragment
import androidx.lifecycle.ViewModelProvider

private class ActivityViewModelFactoryProvider(
    private val fragment: Fragment
) : () -> ViewModelProvider.Factory {
    override fun invoke(): ViewModelProvider.Factory = fragment.requireActivity().defaultViewModelProviderFactory
}

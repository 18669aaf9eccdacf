/*
 * Shows the new-vacancy screen. Once its view exists, it binds the layout, sets the toolbar title,
 * then runs init, viewClicks and observers in that order. init immediately navigates to the
 * date-time picker, so opening this screen leads straight into the picker.
 */
package org.brasabex.brasabex.ui.new_vacancy

import android.os.Bundle
import android.view.View

import org.brasabex.brasabex.R
import org.brasabex.brasabex.databinding.FragmentNewVacancyBinding
import org.brasabex.brasabex.extensions.launchFragment
import org.brasabex.brasabex.ui.BaseFragment

private const val TAG = "NewVacancyFragment"

class NewVacancyFragment : BaseFragment(R.layout.fragment_new_vacancy) {

    private lateinit var binding: FragmentNewVacancyBinding

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        binding = FragmentNewVacancyBinding.bind(view)

        setTitleToToolbar(getString(R.string.new_vacancy))

        init()
        viewClicks()
        observers()
    }

    private fun init() {
        launchFragment(this, NewVacancyFragmentDirections.actionNewVacancyFragmentToDateTimePickerFragment())
    }

    private fun observers() {}

    private fun viewClicks() {}
}

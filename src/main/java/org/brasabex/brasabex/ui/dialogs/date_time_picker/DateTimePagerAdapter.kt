/*
 * Feeds a two-page ViewPager2 with the fragment instances passed in, so the dialog keeps
 * references to the same objects the pager shows.
 */
package org.brasabex.brasabex.ui.dialogs.date_time_picker

import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentActivity
import androidx.viewpager2.adapter.FragmentStateAdapter

class DateTimePagerAdapter(
        fa: FragmentActivity,
        val firstFragment: Fragment,
        val secondFragment: Fragment
) : FragmentStateAdapter(fa) {
    override fun getItemCount(): Int = 2

    override fun createFragment(position: Int): Fragment {
        // Any position other than 0 gets the second fragment, and each call returns the same
        // instance.
        return if (position == 0) firstFragment else secondFragment
    }
}

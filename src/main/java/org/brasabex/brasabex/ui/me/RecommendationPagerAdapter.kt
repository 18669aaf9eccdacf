/*
 * Supplies the two pages of a ViewPager2: position 0 builds a MeCurrentFragment and any other
 * position builds a MeLogFragment, so getItemCount must stay 2 for that mapping to hold.
 */
package org.brasabex.brasabex.ui.me

import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentActivity
import androidx.viewpager2.adapter.FragmentStateAdapter
import org.brasabex.brasabex.ui.me_current.MeCurrentFragment
import org.brasabex.brasabex.ui.me_log.MeLogFragment

class RecommendationPagerAdapter(fa: FragmentActivity) : FragmentStateAdapter(fa) {

    override fun getItemCount(): Int = 2

    override fun createFragment(position: Int): Fragment {
        return if (position == 0) {
            MeCurrentFragment()
        } else {
            MeLogFragment()
        }
    }
}

/*
 * Supplies the two pages of the zone pager: a map of zones at position 0 and a list of zones at
 * every other position.
 */
package org.brasabex.brasabex.ui.zones

import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentManager
import androidx.lifecycle.Lifecycle
import androidx.viewpager2.adapter.FragmentStateAdapter

import org.brasabex.brasabex.ui.zones.zone_list.ZoneListFragment
import org.brasabex.brasabex.ui.zones.zone_map.ZonesMapFragment

class ZonePagerAdapter(fm: FragmentManager, lifecycle: Lifecycle):
    FragmentStateAdapter(fm,lifecycle) {
    /**
     * With a fixed count of 2, createFragment is only asked for positions 0 and 1.
     */
    override fun getItemCount() = 2

    override fun createFragment(position: Int):Fragment {
        return if (position == 0){
            ZonesMapFragment()
        } else {
            ZoneListFragment()
        }
    }
}

/*
 * Supplies the pages of the adjustment bottom sheet's ViewPager2. Position 0 builds an
 * EcoSolutionsFragment and any other position builds a ManualBoostFragment. Each page is handed
 * the same AdjustmentBottomSheet through setAdjustBottomSheetInstance.
 */
package org.brasabex.brasabex.ui.dialogs.adjustment

import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentActivity
import androidx.viewpager2.adapter.FragmentStateAdapter
import org.brasabex.brasabex.ui.eco_solutions.EcoSolutionsFragment
import org.brasabex.brasabex.ui.manual_boost.ManualBoostFragment

class BottomSheetPagerAdapter(fa: FragmentActivity, val adjustmentBottomSheet: AdjustmentBottomSheet) : FragmentStateAdapter(fa) {

    override fun getItemCount(): Int {
        // The count of 2 matches the two branches in createFragment, so positions are only ever 0
        // or 1.
        return 2
    }


    override fun createFragment(position: Int): Fragment {
        return if (position == 0) {
            EcoSolutionsFragment().apply {
                setAdjustBottomSheetInstance(this@BottomSheetPagerAdapter.adjustmentBottomSheet)
            }
        } else {
            ManualBoostFragment().apply {
                setAdjustBottomSheetInstance(this@BottomSheetPagerAdapter.adjustmentBottomSheet)
            }
        }
    }
}

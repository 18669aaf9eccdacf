/*
 * Shows the adaptations from the activity-scoped shared view model in a horizontal list, plus a
 * larger symbol and feedback text for the chosen one. onViewCreated binds the layout, builds the
 * adapter with this fragment as its click listener, and then starts the observers. That order
 * matters because the observers use the adapter. A click loads the symbol and text and sends the
 * model back to the view model, and the selectedAdaptationModel observer then decides whether the
 * detail views are shown or hidden.
 */
package org.brasabex.brasabex.ui.eco_solutions

import android.os.Bundle
import android.view.View
import androidx.fragment.app.activityViewModels
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import org.brasabex.brasabex.R
import org.brasabex.brasabex.data.model.AdaptationModel
import org.brasabex.brasabex.databinding.FragmentEcoSolutionsBinding
import org.brasabex.brasabex.extensions.hide
import org.brasabex.brasabex.extensions.show
import org.brasabex.brasabex.ui.BaseFragment
import org.brasabex.brasabex.ui.SharedViewModel
import org.brasabex.brasabex.ui.dialogs.adjustment.AdjustmentBottomSheet
import org.brasabex.brasabex.utils.Utils

private const val TAG = "EcoSolutionsFragment"
class EcoSolutionsFragment : BaseFragment(R.layout.fragment_eco_solutions), EcoSolutionsAdapter.ItemClickListener {
    private lateinit var binding: FragmentEcoSolutionsBinding
    private lateinit var adapter: EcoSolutionsAdapter
    /**
     * Scoped to the activity, so other fragments of the same activity see the same list and
     * selection.
     */
    private val sharedViewModel: SharedViewModel by activityViewModels()
    val adaptations = arrayListOf<AdaptationModel>()
    /**
     * Only set through setAdjustBottomSheetInstance, and reading it before that throws
     * UninitializedPropertyAccessException.
     */
    lateinit var adjustmentBottomSheet: AdjustmentBottomSheet

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        binding = FragmentEcoSolutionsBinding.bind(view)
        Utils.showLog(TAG, "onViewCreated: called")
        showToolbarLogo()
        init()
        // Must follow init, because the observers call methods on the adapter that init creates.
        observerMethods()
    }

    private fun init() {
        Utils.showLog(TAG, "init: called")
        binding.rvAdaptationsIcons.layoutManager =
            LinearLayoutManager(requireContext(), RecyclerView.HORIZONTAL, false)
        adapter = EcoSolutionsAdapter(requireContext(), this@EcoSolutionsFragment)
        binding.rvAdaptationsIcons.adapter = adapter
    }

    fun setAdjustBottomSheetInstance(adjustmentBottomSheet: AdjustmentBottomSheet) {
        this.adjustmentBottomSheet = adjustmentBottomSheet
    }

    private fun observerMethods() {
        Utils.showLog(TAG, "observerMethods: called")
        // Each emission replaces the contents of adaptations, so a list emitted again (as to a
        // recreated view) is not shown twice. The adapter holds this same list.
        sharedViewModel.adaptationList.observe(viewLifecycleOwner) { list ->
            this.adaptations.clear()
            this.adaptations.addAll(list)
            adapter.setData(adaptations)
        }
        sharedViewModel.selectedAdaptationModel.observe(viewLifecycleOwner) {
            // A null model, or one with a manual offset, hides the detail views. Any other model
            // shows them.
            if (it != null && !it.has_manual_offset) {
                binding.ivAdaptationSymbol.show()
                binding.tvFeedBack.show()
            } else {
                binding.ivAdaptationSymbol.hide()
                binding.tvFeedBack.hide()
                // Resetting to -1 clears the highlight so the list agrees with the hidden detail
                // views.
                adapter.selectedRowIndex = -1
                adapter.notifyDataSetChanged()
            }
        }
    }

    override fun onItemClick(adaptationModel: AdaptationModel) {
        val symbolURL = "https://assets.example/" + adaptationModel.symbol
        // The image and text are filled in before the view model is updated, so they are ready
        // when the observer shows them.
        Utils.loadSvgImage(requireContext(), symbolURL, binding.ivAdaptationSymbol)
        binding.tvFeedBack.text = adaptationModel.adaptation_text
        sharedViewModel.setSelectedAdaptationModel(adaptationModel)
    }
}

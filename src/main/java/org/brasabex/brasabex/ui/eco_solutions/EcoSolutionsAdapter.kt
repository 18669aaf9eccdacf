/*
 * Shows AdaptationModel items as symbol images and highlights at most one selected row. A click
 * goes through the view holder, which hands the model to the listener, stores the clicked position
 * in selectedRowIndex and rebinds every row so that only the new selection carries the highlight
 * drawable. setData swaps in the caller's list and redraws.
 */
package org.brasabex.brasabex.ui.eco_solutions

import android.annotation.SuppressLint
import android.content.Context
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.core.content.ContextCompat
import androidx.recyclerview.widget.RecyclerView
import java.util.ArrayList
import org.brasabex.brasabex.R
import org.brasabex.brasabex.data.model.AdaptationModel
import org.brasabex.brasabex.databinding.ItemEcoSolutionBinding
import org.brasabex.brasabex.utils.Utils

private const val TAG = "EcoSolutionsAdapter"
class EcoSolutionsAdapter(
    private val context: Context,
    private val itemClickListener: ItemClickListener
) :
    RecyclerView.Adapter<EcoSolutionsAdapter.MyViewHolder>() {
    private var adaptionList: ArrayList<AdaptationModel> = arrayListOf()
    /**
     * A value of -1 means no selection: positions start at 0, so no row matches it when binding.
     */
    var selectedRowIndex: Int = -1

    @SuppressLint("NotifyDataSetChanged")
    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): MyViewHolder {
        val view: View =
            LayoutInflater.from(parent.context).inflate(R.layout.item_eco_solution, parent, false)
        return MyViewHolder(view)
    }

    interface ItemClickListener {
        fun onItemClick(adaptationModel: AdaptationModel)
    }

    inner class MyViewHolder(itemView: View) :
        RecyclerView.ViewHolder(itemView) {
        val binding = ItemEcoSolutionBinding.bind(itemView)

        init {
            itemView.setOnClickListener {
                // A holder that has been removed or is not laid out yet reports NO_POSITION, which
                // would otherwise index the list with -1.
                if (adapterPosition == RecyclerView.NO_POSITION) return@setOnClickListener
                itemClickListener.onItemClick(adaptionList[adapterPosition])
                selectedRowIndex = adapterPosition
                // A full refresh is needed because the row that was highlighted before must also
                // be rebound to its plain background.
                notifyDataSetChanged()
            }
        }
    }

    override fun getItemCount(): Int {
        return adaptionList.size
    }

    fun setData(adaptations: ArrayList<AdaptationModel>) {
        // The passed list itself is kept, not a copy, so the caller's later changes appear on the
        // next bind.
        adaptionList = adaptations
        notifyDataSetChanged()
    }

    override fun onBindViewHolder(holder: MyViewHolder, position: Int) {
        val model = adaptionList[position]
        val symbolURL = "https://assets.example/" + model.symbol
        Utils.loadSvgImage(context, symbolURL, holder.binding.ivAdaptationSymbol)

        // Both branches set a background because holders are reused. For example, a holder that
        // showed position 2 as selected and is then rebound to position 5 would otherwise keep the
        // highlight.
        if (selectedRowIndex == position)
            holder.binding.ivAdaptationSymbol.background =
                ContextCompat.getDrawable(this.context, R.drawable.dr_sensation_select)
        else
            holder.binding.ivAdaptationSymbol.setBackgroundColor(
                ContextCompat.getColor(
                    this.context,
                    R.color.yellowLight
                )
            )
    }
}

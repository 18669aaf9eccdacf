/*
 * Shows recommendation rows in a RecyclerView, each with its text, a symbol image loaded by
 * Utils.loadSvgImage and a check icon. The owner replaces the whole list through setData. A tap on
 * a row's check icon tints it green and hands that row's Recommendation to the ItemClickListener,
 * which decides what happens next.
 */
package org.brasabex.brasabex.ui.me_current

import android.content.Context
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.core.content.ContextCompat
import androidx.recyclerview.widget.RecyclerView
import org.brasabex.brasabex.R
import org.brasabex.brasabex.data.model.Recommendation
import org.brasabex.brasabex.databinding.ItemRecommendationBinding
import org.brasabex.brasabex.extensions.hide
import org.brasabex.brasabex.extensions.show
import org.brasabex.brasabex.utils.Utils

class MeCurrentAdapter(
    private val context: Context,
    private val itemClickListener: ItemClickListener
) :
    RecyclerView.Adapter<MeCurrentAdapter.MyViewHolder>() {
    /**
     * Holds the reference passed to setData, not a copy, and is read both when binding and when a
     * check icon is tapped.
     */
    private var recommendationList: ArrayList<Recommendation> = ArrayList()

    /**
     * These visibility settings are made once per holder because onBindViewHolder never changes
     * the visibility of ivCheck or tvDate.
     */
    inner class MyViewHolder(itemView: View) : RecyclerView.ViewHolder(itemView) {
        val binding = ItemRecommendationBinding.bind(itemView)

        init {
            binding.ivCheck.show()
            binding.tvDate.hide()
            binding.ivCheck.setOnClickListener {
                // adapterPosition is read at click time so the click reports the item currently
                // bound. NO_POSITION, seen while the row is being removed or before layout, would
                // otherwise index the list with -1.
                if (adapterPosition == RecyclerView.NO_POSITION) return@setOnClickListener
                // The green tint is immediate feedback and lasts until onBindViewHolder rebinds
                // this holder.
                binding.ivCheck.setColorFilter(
                    ContextCompat.getColor(context, R.color.green)
                )
                itemClickListener.onCheckButtonClick(recommendationList[adapterPosition])
            }
        }
    }

    interface ItemClickListener {
        fun onCheckButtonClick(recommendation: Recommendation)
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): MyViewHolder {
        val view =
            LayoutInflater.from(parent.context).inflate(R.layout.item_recommendation, parent, false)
        return MyViewHolder(view)
    }

    override fun onBindViewHolder(holder: MyViewHolder, position: Int) {
        val currentItem = recommendationList[position]
        with(holder.binding) {
            tvRecommendation.text = currentItem.text
            // The green tick of a row checked earlier does not carry over to the item bound now.
            ivCheck.clearColorFilter()

            val imageUrl = "https://assets.example/" + currentItem.symbol
            Utils.loadSvgImage(context, imageUrl, ivRecommendationSymbol)


        }
    }

    override fun getItemCount(): Int {
        return recommendationList.size
    }

    /**
     * notifyDataSetChanged redraws every row, since no per-item difference is computed.
     */
    fun setData(recommendations: ArrayList<Recommendation>) {
        this.recommendationList = recommendations
        notifyDataSetChanged()
    }


}

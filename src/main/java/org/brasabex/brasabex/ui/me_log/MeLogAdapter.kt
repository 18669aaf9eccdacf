/*
 * Shows a list of recommendations, each with its text, an SVG symbol loaded from a fixed host plus
 * the item's symbol path, and the time it was completed. The owner passes in a whole list through
 * setData, which replaces the backing list and redraws every row. onBindViewHolder then reads each
 * row by position from that list.
 */
package org.brasabex.brasabex.ui.me_log

import android.content.Context
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import org.brasabex.brasabex.R
import org.brasabex.brasabex.data.model.Recommendation
import org.brasabex.brasabex.databinding.ItemRecommendationBinding
import org.brasabex.brasabex.extensions.hide
import org.brasabex.brasabex.extensions.show
import org.brasabex.brasabex.utils.DateUtils
import org.brasabex.brasabex.utils.Utils

class MeLogAdapter(private val context: Context) : RecyclerView.Adapter<MeLogAdapter.MyViewHolder>() {

    private val TAG = "MeLogAdapter"

    /**
     * Starts empty, so no rows appear until setData is called.
     */
    private var recommendationList = ArrayList<Recommendation>()

    inner class MyViewHolder(itemView: View) : RecyclerView.ViewHolder(itemView) {

        val binding = ItemRecommendationBinding.bind(itemView)

        // Runs once per holder, not on each bind, so every row shows the date field and never the
        // check mark, whatever item it is later bound to.
        init {
            binding.tvDate.show()
            binding.ivCheck.hide()
        }
    }


    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): MyViewHolder =
        MyViewHolder(
            LayoutInflater.from(parent.context)
                .inflate(R.layout.item_recommendation, parent, false)
        )

    override fun getItemCount() = recommendationList.size

    override fun onBindViewHolder(holder: MyViewHolder, position: Int) {

        holder.binding.apply {


            val recommendation = recommendationList[position]

            tvRecommendation.text = recommendation.text
            val symbolUrl = "https://app-host.example/" + recommendation.symbol
            Utils.loadSvgImage(
                this@MeLogAdapter.context, symbolUrl, holder.binding.ivRecommendationSymbol
            )

            val date = recommendationList[position].done_ts

            // The else branch clears any date left from an earlier item, because holders are
            // reused while scrolling.
            if (date != null) {
                tvDate.text =
                    DateUtils.formatDate(date, "EEE HH:mm")
            } else tvDate.text = ""
        }
    }

    fun setData(recommendations: ArrayList<Recommendation>) {
        recommendationList = recommendations
        notifyDataSetChanged()
    }
}

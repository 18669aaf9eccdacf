/*
 * Lists planned away periods in a RecyclerView, with one row per AwayPeriod showing formatted
 * start and end dates. Row taps and cancel-button taps go to the ItemClickListener supplied by the
 * host. setData replaces the whole list, and holders read that list by adapter position at both
 * bind time and click time.
 */
package org.brasabex.brasabex.ui.vacancy_scheduler

import android.annotation.SuppressLint
import android.content.Context
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup

import androidx.recyclerview.widget.RecyclerView

import org.brasabex.brasabex.R
import org.brasabex.brasabex.data.model.AwayPeriod
import org.brasabex.brasabex.databinding.ItemAwayPeriodBinding
import org.brasabex.brasabex.utils.DateUtils

class PlannedAwayPeriodAdapter(
    private val itemClickListener: ItemClickListener
) : RecyclerView.Adapter<PlannedAwayPeriodAdapter.MyViewHolder>() {
    /**
     * Holds the caller's list itself rather than a copy. It starts empty, so getItemCount is 0
     * until setData is called.
     */
    private var awayPeriodList = ArrayList<AwayPeriod>()
    private var context:Context?=null

    inner class MyViewHolder(itemView: View) : RecyclerView.ViewHolder(itemView) {
        private val binding: ItemAwayPeriodBinding = ItemAwayPeriodBinding.bind(itemView)

        init {
            itemView.setOnClickListener {
                // Ignores clicks that arrive while the holder has no valid position, because
                // indexing the list with NO_POSITION would fail.
                if (adapterPosition == RecyclerView.NO_POSITION) return@setOnClickListener
                itemClickListener.onItemClick(awayPeriodList[adapterPosition])
            }
            binding.btnCancel.setOnClickListener {
                if (adapterPosition == RecyclerView.NO_POSITION) return@setOnClickListener
                itemClickListener.onCancelClick(awayPeriodList[adapterPosition])
            }
        }

        fun bind(pos: Int) {
            // A null start or end reaches DateUtils.formatDate as an empty string.
            binding.tvFromDate.text = DateUtils.formatDate(awayPeriodList[pos].start?:"")
            binding.tvToDate.text = DateUtils.formatDate(awayPeriodList[pos].end?:"")
        }
    }

    /**
     * Interface to handle the click event on the items
     */
    interface ItemClickListener {
        fun onItemClick(awayPeriod: AwayPeriod)
        fun onCancelClick(awayPeriod: AwayPeriod)
    }

    /**
     * With no stable ids or diffing, every row is rebound whenever the list is replaced.
     */
    @SuppressLint("NotifyDataSetChanged")
    fun setData(awayPeriods: ArrayList<AwayPeriod>) {
        awayPeriodList = awayPeriods
        notifyDataSetChanged()
    }


    // called by RecyclerView to fetch xml layout
    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): MyViewHolder {
        // attachToRoot is false because RecyclerView adds the row view to the parent itself.
        return MyViewHolder(
            LayoutInflater.from(parent.context).inflate(
                R.layout.item_away_period,
                parent,
                false
            )
        )
    }

    override fun onBindViewHolder(holder: MyViewHolder, position: Int) {
        holder.bind(position)
    }

    // return Item count
    override fun getItemCount(): Int = awayPeriodList.size


}

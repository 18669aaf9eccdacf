/*
 * Shows activity log entries in a RecyclerView, one row per entry with the zone name, a formatted
 * date and a sensation shown as text, icon and circle colour. The list comes in through setData,
 * which swaps the backing list and redraws every row. onBindViewHolder then reads entries by
 * position from that list, and getItemCount reports its size.
 */
package org.brasabex.brasabex.ui.activity_log

import android.content.Context
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.core.content.ContextCompat
import androidx.recyclerview.widget.RecyclerView
import org.brasabex.brasabex.R
import org.brasabex.brasabex.data.model.ActivityLog
import org.brasabex.brasabex.databinding.ItemActivityLogBinding
import org.brasabex.brasabex.utils.Constants
import org.brasabex.brasabex.utils.DateUtils
import org.brasabex.brasabex.utils.Utils

class ActivityLogAdapter(private val context: Context) :
    RecyclerView.Adapter<ActivityLogAdapter.MyViewHolder>() {

    private val TAG = "ActivityLogAdapter"
    /**
     * Starts empty, so getItemCount returns 0 until setData is called. setData keeps the caller's
     * list itself, not a copy.
     */
    private var activityLogList = ArrayList<ActivityLog>()

    inner class MyViewHolder(itemView: View) : RecyclerView.ViewHolder(itemView) {
        // The binding is made once when the holder is created, so a recycled row reuses these view
        // references.
        val binding = ItemActivityLogBinding.bind(itemView)
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): MyViewHolder {
        val view =
            LayoutInflater.from(parent.context)
                .inflate(R.layout.item_activity_log, parent, false)
        return MyViewHolder(view)
    }

    override fun onBindViewHolder(holder: MyViewHolder, position: Int) {

        val activityLog = activityLogList[position]
        val binding = holder.binding

        binding.tvZoneName.text = activityLog.zone_name
        Utils.showLog(TAG, "onBindViewHolder: ${activityLog.create_date}")
        // Passes DateUtils a pattern of weekday plus hour and minute, instead of the full stored
        // date.
        binding.tvDate.text = DateUtils.formatDate(activityLog.create_date, "EEE HH:mm")

        /**
         * Map sensation to respective text, image and background color
         */
        when (activityLog.sensation) {
            // Every branch sets the text, the drawable and the circle colour together. Because of
            // this, a recycled row never keeps part of the look of the entry it showed before.
            Constants.TOO_COLD_SENSATION -> { // Cold
                binding.tvSensation.text = context.getString(R.string.too_cold)
                binding.ivSensation.setImageDrawable(ContextCompat.getDrawable(context, R.drawable.ic_sensation_cold))
                binding.ivSensation.setCircleBackgroundColor(
                    ContextCompat.getColor(
                        context,
                        R.color.coldSensationColor
                    )
                )
            }

            Constants.COMFY_SENSATION -> { // Neutral / Comfort
                binding.tvSensation.text = context.getString(R.string.comfortable)
                binding.ivSensation.setImageDrawable(ContextCompat.getDrawable(context, R.drawable.ic_comfy))
                binding.ivSensation.setCircleBackgroundColor(
                    ContextCompat.getColor(
                        context,
                        R.color.comfySensationColor
                    )
                )
            }

            else -> { // Hot
                // Any sensation that matches neither constant lands here and is shown as too hot,
                // not only the hot value.
                binding.tvSensation.text = context.getString(R.string.too_hot)
                binding.ivSensation.setImageDrawable(ContextCompat.getDrawable(context, R.drawable.ic_sensation_hot))
                binding.ivSensation.setCircleBackgroundColor(
                    ContextCompat.getColor(
                        context,
                        R.color.hotSensationColor
                    )
                )
            }
        }
    }

    override fun getItemCount(): Int {
        return activityLogList.size
    }

    fun setData(activityLogs: ArrayList<ActivityLog>) {
        this.activityLogList = activityLogs
        // Redraws every row, because the old and new lists are not compared.
        notifyDataSetChanged()
    }
}

/*
 * Shows one row per weekday with a small bar chart of that day's setback values, coloured green at
 * or above zero and red below. setData replaces the list and rebinds every row. Each holder sets
 * up its chart's axes and touch behaviour once, when it is created. onBindViewHolder then turns
 * the day's setbacks into x/y points with getDataList and passes them to drawBarChart. Clicks and
 * long clicks reach the ItemClickListener as adapter positions, and a selected day gets a light
 * gray chart background.
 */
package org.brasabex.brasabex.ui.adjust_setback

import android.annotation.SuppressLint
import android.content.Context
import android.graphics.Color
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.core.content.ContextCompat
import androidx.recyclerview.widget.RecyclerView
import com.github.mikephil.charting.charts.BarChart
import com.github.mikephil.charting.components.AxisBase
import com.github.mikephil.charting.data.BarData
import com.github.mikephil.charting.data.BarDataSet
import com.github.mikephil.charting.data.BarEntry
import com.github.mikephil.charting.formatter.ValueFormatter
import org.brasabex.brasabex.R
import org.brasabex.brasabex.data.model.BarModel
import org.brasabex.brasabex.data.model.Setback
import org.brasabex.brasabex.data.model.WeeklyData
import org.brasabex.brasabex.databinding.ItemSetbackBinding

private const val TAG = "SetbackAdapter"

class SetbackAdapter(
    private val context: Context,
    private val itemClickListener: ItemClickListener
) : RecyclerView.Adapter<SetbackAdapter.MyViewHolder>() {

    /**
     * This holds the caller's list itself rather than a copy, so later edits to that list show
     * only after another notify.
     */
    private var weeklyDataList = ArrayList<WeeklyData>()

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): MyViewHolder {
        val view = LayoutInflater.from(parent.context).inflate(
            R.layout.item_setback,
            parent,
            false
        )
        return MyViewHolder(view)
    }

    @SuppressLint("SetTextI18n")
    override fun onBindViewHolder(holder: MyViewHolder, position: Int) {
        // Holders are recycled, so the title, the bars and the background are each set in both of
        // their cases; a missing branch would leave the previous day's state visible.
        val currentItem = weeklyDataList[position]
        holder.binding.tvDay.text = currentItem.weekday_name

        // [0-6] Bars
        currentItem.setbackList?.let { setbackList ->
            // Get new list with [X] and [Y] values
            val dataList = getDataList(setbackList)
            // Get bar chart
            val barChartWeekdays = holder.binding.barChartWeekdays
            // Init bar
            drawBarChart(dataList, barChartWeekdays)
        } ?: holder.binding.barChartWeekdays.apply {
            // A day without setbacks shows no bars, not those of the day this holder showed before.
            data = null
            // Clearing data alone does not redraw the chart; invalidate forces the now-empty chart
            // to draw.
            invalidate()
        }

        // Check if the item is selected
        if (currentItem.isSelected) {
            // Set background to a selected color
            holder.binding.barChartWeekdays.setBackgroundColor(
                ContextCompat.getColor(
                    context,
                    R.color.lightGray
                )
            )
        } else {
            // Reset background to the original color
            holder.binding.barChartWeekdays.setBackgroundColor(
                ContextCompat.getColor(
                    context,
                    R.color.white
                )
            )
        }

    }

    override fun getItemCount(): Int {
        return weeklyDataList.size
    }

    /**
     * notifyDataSetChanged rebinds every visible row, because no per-item change is worked out.
     */
    @SuppressLint("NotifyDataSetChanged")
    fun setData(weeklyDataList: ArrayList<WeeklyData>) {
        this.weeklyDataList = weeklyDataList
        notifyDataSetChanged()
    }

    inner class MyViewHolder(itemView: View) : RecyclerView.ViewHolder(itemView) {
        val binding = ItemSetbackBinding.bind(itemView)

        init {
            itemView.setOnClickListener {
                // The position is NO_POSITION while the holder is being removed or a layout is
                // pending, and in that case the click is dropped.
                if (adapterPosition == RecyclerView.NO_POSITION) return@setOnClickListener
                itemClickListener.onItemClick(adapterPosition)
            }
            itemView.setOnLongClickListener {
                // Returning true consumes the long press even when it is ignored, so no ordinary
                // click follows it.
                if (adapterPosition == RecyclerView.NO_POSITION) return@setOnLongClickListener true
                itemClickListener.onItemLongClick(adapterPosition)
                true
            }
            val barChartWeekdays = binding.barChartWeekdays
            // The chart is set up once per holder rather than on each bind, so these settings
            // persist when the holder shows another day.
            initBarChart(barChartWeekdays)
        }
    }
    // [X] and [Y] values
    private fun getDataList(setbackList: List<Setback>): ArrayList<BarModel> {
        // For example, setbacks [-1, 0, 2] become the points (1, -1), (2, 0) and (3, 2).
        val dataSet = ArrayList<BarModel>()
        for (index in setbackList.indices) {
            // [X] for bars, be careful need to be +1 [0 -> 6]
            val xValue = index + 1
            // [Y] Set back values
            val value = setbackList[index].setback
            // Create new list of values
            dataSet.add(BarModel(xValue.toFloat(), value))
        }
        return dataSet
    }

    private fun initBarChart(
        barChartWeekdays: BarChart
    ) {
        val xAxis = barChartWeekdays.xAxis
        val yLeft = barChartWeekdays.axisLeft
        val yRight = barChartWeekdays.axisRight

        // Only the top and bottom of the axis get a label
        val formatter = object : ValueFormatter() {
            override fun getAxisLabel(value: Float, axis: AxisBase): String {
                // With the axis running from -3 to 3 at granularity 3, the ticks fall at -3, 0 and
                // 3 and are labelled "-", "" and "+"; toInt truncates toward zero.
                if (value.toInt() == 3) {
                    return "+"
                } else if (value.toInt() == -3) {
                    return "-"
                }
                return ""
            }
        }
        yLeft.valueFormatter = formatter

        // Axis "Y" left
        yLeft.setTextSize(13F)

        // Axis "X" and "Y" left
        xAxis.spaceMax = 0f
        xAxis.granularity = 2f // 2 bars skip
        yLeft.granularity = 3f
        // A fixed range gives every row the same vertical scale, whatever that day's values are.
        yLeft.axisMinimum = -3f
        yLeft.axisMaximum = 3f

        // Axis "Y" right
        yRight.isEnabled = false

        // Grid bar chart
        xAxis.setDrawGridLines(false)
        xAxis.setDrawAxisLine(false)
        yLeft.setDrawGridLines(false)

        // Zoom settings
        barChartWeekdays.isDragEnabled = true
        barChartWeekdays.setDrawValueAboveBar(false)
        barChartWeekdays.setFitBars(false)
        barChartWeekdays.setScaleEnabled(true)

        // Description
        val description = barChartWeekdays.description
        description.isEnabled = false

        // Legend
        val legend = barChartWeekdays.legend
        legend.isEnabled = true

        // Extra settings
        barChartWeekdays.setDoubleTapToZoomEnabled(false)
        barChartWeekdays.isDragEnabled = true
        barChartWeekdays.legend.isEnabled = false
        barChartWeekdays.xAxis.setDrawLabels(false)
        barChartWeekdays.setPinchZoom(false)
        barChartWeekdays.highlightValues(null)
        // With touch disabled the chart takes no gestures, so the drag and scale flags set above
        // never reach the user.
        barChartWeekdays.setTouchEnabled(false)
    }

    private fun drawBarChart(
        barChartList: ArrayList<BarModel>,
        barChart: BarChart
    ) {
        // data and colors are parallel lists, so colour i paints bar i.
        val data = ArrayList<BarEntry>()
        val colors = ArrayList<Int>()

        barChartList.forEach {
            data.add(BarEntry(it.xValue, it.yValue))
            // Checking the value indicates whether above or below the line, and coloring the bars accordingly.
            if (it.yValue >= 0) {
                colors.add(Color.GREEN)
            } else {
                colors.add(Color.RED)
            }
        }

        // Values for BarDataSet
        val barDataSet = BarDataSet(data, "").also {
            it.colors = colors
            // A highlight alpha of 0 makes any highlighted bar look the same as the others.
            it.highLightAlpha = 0
            it.setDrawValues(false)
        }

        // Set bars for BarData
        val barData = BarData(barDataSet).also {
            // The x values step by 1, so a bar width of 1 makes neighbouring bars touch with no
            // gap.
            it.barWidth = 1f
        }

        // Apply data for bar chart
        barChart.data = barData
        // invalidate redraws the chart with the new data.
        barChart.invalidate()
    }

    /**
     * Receives the adapter position of a tapped or long-pressed row; the adapter itself keeps no
     * selection state beyond each item's isSelected flag.
     */
    interface ItemClickListener {
        fun onItemClick(position: Int)
        fun onItemLongClick(position: Int)
    }
}

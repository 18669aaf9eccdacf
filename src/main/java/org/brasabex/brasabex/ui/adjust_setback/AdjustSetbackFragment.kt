/*
 * Shows one day's setback values (or the first day returned for a multi-day selection) as a bar
 * chart in landscape, lets the user raise or lower bars by touch, and posts the edited values back
 * through SetbackViewModel. Setup runs in onViewCreated: init reads the navigation arguments, then
 * the zoom spinner's default selection triggers the first load. Each reply goes through
 * handleSetbackResponse into populateBarChartList, which fills barChartList (what is drawn and
 * edited) and setbackPostArrayList (what is sent). Chart gestures change barChartList in place and
 * redraw it; Save copies the bar values into setbackPostArrayList by index, posts them with the
 * loaded resolution and leaves the screen on success. weeklyData is the shared state most methods
 * read, so it must be set, from the arguments or a reply, before reset, save or a single-day
 * reload runs.
 */
package org.brasabex.brasabex.ui.adjust_setback

import android.content.pm.ActivityInfo.SCREEN_ORIENTATION_LANDSCAPE
import android.content.res.Configuration
import android.graphics.Color
import android.os.Bundle
import android.os.Handler
import android.os.Looper
import android.view.MotionEvent
import android.view.View
import android.widget.AdapterView
import android.widget.ArrayAdapter

import androidx.lifecycle.ViewModelProvider
import androidx.navigation.fragment.navArgs

import com.github.mikephil.charting.charts.BarChart
import com.github.mikephil.charting.components.AxisBase
import com.github.mikephil.charting.components.XAxis
import com.github.mikephil.charting.data.BarData
import com.github.mikephil.charting.data.BarDataSet
import com.github.mikephil.charting.data.BarEntry
import com.github.mikephil.charting.data.Entry
import com.github.mikephil.charting.formatter.IndexAxisValueFormatter
import com.github.mikephil.charting.listener.ChartTouchListener
import com.github.mikephil.charting.listener.OnChartGestureListener

import org.brasabex.brasabex.R
import org.brasabex.brasabex.api.RetrofitResource
import org.brasabex.brasabex.data.model.BarModel
import org.brasabex.brasabex.data.model.MultipleDaysModel
import org.brasabex.brasabex.data.model.SetbackArray
import org.brasabex.brasabex.data.model.SetbackGetResponse
import org.brasabex.brasabex.data.model.SetbackPostModel
import org.brasabex.brasabex.data.model.WeeklyData
import org.brasabex.brasabex.databinding.FragmentAdjustSetbackBinding
import org.brasabex.brasabex.extensions.handleApiError
import org.brasabex.brasabex.ui.BaseFragment
import org.brasabex.brasabex.ui.setbacks.SetbackViewModel
import org.brasabex.brasabex.utils.Constants
import org.brasabex.brasabex.utils.Utils.showLog
import org.brasabex.brasabex.utils.Utils.showToast

/**
 * Log tag passed to every showLog call in this file.
 */
private const val TAG = "AdjustSetbackFragment"

/**
 * The fragment is the chart's own gesture listener (set in initBarChart), so the touch callbacks
 * near the end of the class are what edit the bars.
 */
class AdjustSetbackFragment : BaseFragment(R.layout.fragment_adjust_setback),
    OnChartGestureListener {

    private lateinit var setbackViewModel: SetbackViewModel
    private lateinit var binding: FragmentAdjustSetbackBinding
    private lateinit var barChart: BarChart
    /**
     * Bars currently drawn, each with x = position + 1; the gesture handlers change their yValue
     * in place and save reads them back by index.
     */
    private var barChartList = arrayListOf<BarModel>()
    private lateinit var weeklyData: WeeklyData
    private lateinit var setbackPostModel: SetbackPostModel
    private var lastEntry: Entry? = null
    /**
     * Bound to the looper of the thread that constructs the fragment, and the long-press repeat is
     * posted on it; the !! throws if that thread has no looper.
     */
    private val handler: Handler = Handler(Looper.myLooper()!!)
    /**
     * Holds the running long-press repeat so onChartGestureEnd can remove it.
     */
    private var runnable: Runnable? = null
    private var isEdited = false
    /**
     * Set while the chart is being dragged so a long press in that gesture does not start editing;
     * cleared when the gesture ends.
     */
    private var isScrolling = false
    // touches below this y coordinate (the chart's centre line) decrement a bar, touches above it increment
    private val fixedCenterYPoint get() = barChart.viewPortHandler.contentRect.centerY()

    /**
     * Carries either weeklyData for a single day or a multipleDaysModel; init checks weeklyData
     * first.
     */
    private val args by navArgs<AdjustSetbackFragmentArgs>()
    /**
     * Stays -1 when neither argument is present, and is sent as is in every request and in the
     * save model.
     */
    private var roomCategory = -1
    /**
     * The one list instance handed to each SetbackPostModel; it is refilled from every reply and
     * overwritten with bar values on save, so its order must match barChartList.
     */
    private var setbackPostArrayList = arrayListOf<SetbackArray>()
    /**
     * Resolution in minutes; the spinner maps 1h to 60 up to 6h to 360.
     */
    internal var resolution = Constants.DEFAULT_RESOLUTION // set 3hrs as resolution on launch
    internal var isMultipleDaysSelected = false
    internal lateinit var multipleDaysModel: MultipleDaysModel

    /**
     * Empty until init or a multi-day reply sets it; onStart applies whatever it holds at that
     * moment.
     */
    private var toolbarTitle = ""

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setHasOptionsMenu(true)
        // Requested this early so the activity can switch before the view is built; onViewCreated
        // asks again.
        requireActivity().requestedOrientation = SCREEN_ORIENTATION_LANDSCAPE
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        binding = FragmentAdjustSetbackBinding.bind(view)

        requireActivity().requestedOrientation = SCREEN_ORIENTATION_LANDSCAPE
        // Right after the request the configuration may still be portrait; then none of the setup
        // below runs in this pass, and it is left for a pass in landscape.
        if (resources.configuration.orientation == Configuration.ORIENTATION_PORTRAIT) {
            return
        }

        showLog(TAG, "onViewCreated: called")

        init()

        viewClicks()

        setZoomLevelSpinner()

        showLog(TAG, "onViewCreated: end")
    }

    override fun onStart() {
        super.onStart()

        showLog(TAG, "onStart: called")

        // Runs on every start, so the toolbar and navigation state is applied again when the user
        // returns to this screen.
        hideBottomNavigationView()
        hideAddButtonOnToolbar()
        hideToolbarLogo()

        setTitleToToolbar(toolbarTitle)
    }

    private fun init() {
        showLog(TAG, "init: called")

        // The view model is scoped to this fragment rather than to the activity.
        setbackViewModel = ViewModelProvider(this)[SetbackViewModel::class.java]
        barChart = binding.barChartAdjustSetback

        // The chart is configured before any data exists so the axis formatter and gesture
        // listener are in place when the first reply is drawn.
        initBarChart()

        // When both arguments are present, the single-day one wins.
        if (args.weeklyData != null) {
            isMultipleDaysSelected = false
            weeklyData = args.weeklyData!!
            roomCategory = args.roomCategory

            toolbarTitle = weeklyData.weekday_name

            showLog(
                TAG,
                "init: toolbar title ${toolbarTitle} "
            )

            // Replaced on every save; both instances share setbackPostArrayList.
            setbackPostModel = SetbackPostModel(roomCategory, setbackPostArrayList, weeklyData.resolution)
        } else if (args.multipleDaysModel != null) {
            // weeklyData stays unset on this path until the first reply arrives.
            multipleDaysModel = args.multipleDaysModel!!
            isMultipleDaysSelected = true
            roomCategory = args.roomCategory
        }
    }

    private fun viewClicks() {

        binding.btnSave.setOnClickListener {
            // In multiple-days mode weeklyData is assigned only after populateBarChartList has
            // drawn a response; until then there is nothing to save.
            if (!::weeklyData.isInitialized) return@setOnClickListener
            // Rebuilt on each save; getBarChartValuesAndSendToApi gives it the resolution of the
            // values on screen.
            setbackPostModel = SetbackPostModel(roomCategory, setbackPostArrayList, resolution)

            // Weekday indices map 0 to Monday through 6 to Sunday.
            weeklyData.weekday.forEach { day ->
                when(day) {
                    Constants.MONDAY_CODE -> setbackPostModel.monday = true
                    Constants.TUESDAY_CODE -> setbackPostModel.tuesday = true
                    Constants.WEDNESDAY_CODE -> setbackPostModel.wednesday = true
                    Constants.THURSDAY_CODE -> setbackPostModel.thursday = true
                    Constants.FRIDAY_CODE -> setbackPostModel.friday = true
                    Constants.SATURDAY_CODE -> setbackPostModel.saturday = true
                    Constants.SUNDAY_CODE -> setbackPostModel.sunday = true
                }
            }

            showLog(TAG, "viewClicks: setbackPostModel $setbackPostModel")
            // Order matters: the day flags are set on the new model before the bar values and
            // resolution are copied in and the model is posted.
            getBarChartValuesAndSendToApi()
        }

        binding.btnReset.setOnClickListener {
            // Zeroes the bars on screen only; setbackPostArrayList keeps the loaded values until
            // save copies the bar values over. Before the first response there are no bars.
            if (!::weeklyData.isInitialized) return@setOnClickListener
            resetData(weeklyData)
        }

    }

    private fun setZoomLevelSpinner() {
        showLog(TAG, "setZoomLevelSpinner: called")

        // The order of this list matters: setSelection(3) below relies on "3h" being the fourth
        // item.
        val zoomList = arrayListOf("1h", "30min", "15min", "3h", "6h")

        binding.spZoomLevel.adapter =
            ArrayAdapter(requireContext(), android.R.layout.simple_list_item_1, zoomList)

        binding.spZoomLevel.onItemSelectedListener = object : AdapterView.OnItemSelectedListener {
            override fun onItemSelected(p0: AdapterView<*>?, p1: View?, p2: Int, p3: Long) {
                val selectedZoom = zoomList[p2]
                // For example, picking "15min" sets resolution to 15, and the reload below sends
                // 15.
                when (selectedZoom) {
                    "1h" -> resolution = 60
                    "30min" -> resolution = 30
                    "15min" -> resolution = 15
                    "3h" -> resolution = 180
                    "6h" -> resolution = 360
                }

                // The spinner reports its first selection, the 3h default, by itself; that call
                // makes the first load, and each zoom level the user picks reloads.
                if (isMultipleDaysSelected) {
                    // The multi-day request carries the resolution inside the model, while the
                    // single-day request sends it as a query parameter.
                    multipleDaysModel.resolution = resolution
                    getSetbackForMultipleDays(multipleDaysModel)
                } else {
                    getSetbackForDayWithResolution()
                }
            }

            override fun onNothingSelected(p0: AdapterView<*>?) {

            }


        }

        // set default selection 3h
        binding.spZoomLevel.setSelection(3)
    }

    /**
     * fitScreen clears any earlier zoom first; for 15, 30, 60 and 180 the view then shows at most
     * EIGHT_BARS x units, so with 24 bars eight fit on screen and the rest are reached by
     * dragging, while 360 and any other value show every bar.
     */
    private fun changeGraphSettingsForZoomLevel(resolution: Int) {
        barChart.fitScreen()
        when (resolution) {
            15 -> {
                barChart.setVisibleXRangeMaximum(EIGHT_BARS)
            }
            30 -> {
                barChart.setVisibleXRangeMaximum(EIGHT_BARS)
            }
            60 -> {
                barChart.setVisibleXRangeMaximum(EIGHT_BARS)
            }
            180 -> {
                barChart.setVisibleXRangeMaximum(EIGHT_BARS)
            }
            360 -> {
                barChart.fitScreen()
            }
        }

        barChart.invalidate()
    }

    private fun populateBarChartList(weeklyData: WeeklyData) {
        // Stored first so the axis formatter and a later save or reset work on this reply.
        this@AdjustSetbackFragment.weeklyData = weeklyData
        // Cleared on every reply; if setbackList is null the list stays empty and the chart keeps
        // its earlier bars.
        setbackPostArrayList.clear()
        weeklyData.setbackList?.let { setbackList ->

            setbackList.forEach { setbackModel ->
                setbackPostArrayList.add(SetbackArray(
                    setbackModel.start_ts,
                    setbackModel.end_ts,
                    setbackModel.setback)
                )
            }

            // Bars get x = index + 1, so the first slot sits at x = 1 and MyAxisFormatter
            // subtracts 1 to find its label; the same index links a bar to setbackPostArrayList on
            // save.
            val finalBarChartList = arrayListOf<BarModel>()

            setbackList.forEachIndexed { index, setbackModel ->
                finalBarChartList.add(BarModel((index + 1).toFloat(), setbackModel.setback))
            }

            this.barChartList = finalBarChartList
            drawBarChart(finalBarChartList)

            // Uses the resolution the reply reports rather than the spinner's, so the visible
            // range matches the data drawn.
            changeGraphSettingsForZoomLevel(weeklyData.resolution)
        }
    }

    /**
     * Keeps the slot count and x positions of setbackList but sets every bar to 0, which
     * drawBarChart colours green; nothing is sent until Save.
     */
    private fun resetData(weeklyData: WeeklyData) {
        this@AdjustSetbackFragment.weeklyData = weeklyData
        weeklyData.setbackList?.let { setbackList ->
            val finalBarChartList = arrayListOf<BarModel>()

            setbackList.forEachIndexed { index, _ ->
                finalBarChartList.add(BarModel((index + 1).toFloat(), 0f))
            }
            this.barChartList = finalBarChartList
            drawBarChart(finalBarChartList)

            changeGraphSettingsForZoomLevel(weeklyData.resolution)
        }
    }

    private fun initBarChart() {
        val xAxis = barChart.xAxis
        val leftAxis = barChart.axisLeft
        val rightAxis = barChart.axisRight

        // Granularity 1 gives at most one label per whole x value, matching the one-unit spacing
        // of the bars.
        xAxis.granularity = 1f

        leftAxis.granularity = 1f
        // Bars are edited only between -3 and 3, the limits incrementAndDecrement checks, so the
        // axis is fixed to that range instead of following the data.
        leftAxis.axisMinimum = -3f
        leftAxis.axisMaximum = 3f

        rightAxis.isEnabled = false

        barChart.setDrawValueAboveBar(true)
        barChart.setFitBars(true)
        barChart.isDragEnabled = false

        xAxis.setDrawGridLines(false)
        xAxis.setDrawAxisLine(false)

        xAxis.setDrawLabels(true)

        xAxis.position = XAxis.XAxisPosition.BOTTOM
        xAxis.valueFormatter = MyAxisFormatter()

        leftAxis.setDrawGridLines(true)

        val description = barChart.description
        description.isEnabled = false

        val legend = barChart.legend
        legend.isEnabled = true


        barChart.highlightValues(null)

        // Routes chart touches to the gesture callbacks of this class.
        barChart.onChartGestureListener = this

        barChart.setDoubleTapToZoomEnabled(false)

        // This later call overrides the false set above, so dragging is on; with scaling, pinch
        // and double-tap zoom off, the visible range is set only by
        // changeGraphSettingsForZoomLevel and moved only by dragging.
        barChart.isDragEnabled = true
        barChart.legend.isEnabled = false
        barChart.setScaleEnabled(false)

        barChart.setPinchZoom(false)
    }

    /**
     * Builds a new data set from the list on each call, so every edit redraws the whole chart.
     */
    private fun drawBarChart(dataList: ArrayList<BarModel>) {
        val barChartEntries = arrayListOf<BarEntry>()
        val barChartEntriesColor = arrayListOf<Int>()

        dataList.forEach {
            barChartEntries.add(BarEntry(it.xValue, it.yValue))
            // Zero counts as positive: a bar at 0 is green, a bar at -0.1 is red.
            if (it.yValue >= 0f) {
                barChartEntriesColor.add(Color.GREEN)
            } else {
                barChartEntriesColor.add(Color.RED)
            }
        }

        val barDataSet = BarDataSet(barChartEntries, "Saving potential in %")
        barDataSet.colors = barChartEntriesColor
        barDataSet.setDrawValues(false)
        // With highlight alpha 0 a tapped bar shows no highlight.
        barDataSet.highLightAlpha = 0

        val data = BarData(barDataSet)
        data.setDrawValues(false)
        barChart.data = data

        barChart.invalidate()
    }

    /**
     * Finds the bar whose x equals the touched entry's x and steps its yValue by incDecVal; the
     * caller does the redraw.
     */
    private fun incrementAndDecrement(yPoint: Float, entry: Entry, incDecVal: Float) {
        isEdited = true

        var position = -1
        // The x values are unique, so at most one bar matches; the labelled return only moves on
        // to the next element.
        barChartList.forEachIndexed { index, barModel ->
            if (barModel.xValue == entry.x) {
                position = index
                return@forEachIndexed
            }
        }

        // A touch that resolves to no bar in barChartList leaves everything unchanged.
        if (position == -1) {
            return
        }
        // Screen y grows downward, so a touch at or below the content centre lowers the bar; a
        // single tap below centre on a bar at 0.5 gives 0.4, above centre 0.6.
        if (yPoint >= fixedCenterYPoint) {
            // The bound is tested before the step is applied, so a bar stops changing once it is
            // at or beyond -3 here, or +3 in the other branch.
            if (barChartList[position].yValue <= -3f) return
            barChartList[position].yValue =
                (barChartList[position].yValue - incDecVal)
        } else {
            if (barChartList[position].yValue >= 3f) return
            barChartList[position].yValue =
                (barChartList[position].yValue + incDecVal)
        }

    }

    private fun getBarChartValuesAndSendToApi() {
        showLog(
            TAG,
            "getBarChartValues: called"
        )
        // Copies by position; bars past the end of setbackPostArrayList are dropped, and entries
        // past the last bar keep their loaded values.
        barChartList.forEachIndexed { index, barModel ->
            // replace api post values with edited values
            if (index < setbackPostArrayList.size)
                setbackPostArrayList[index].setback = barModel.yValue
        }

        // The values were loaded at weeklyData's resolution, which stays the selected zoom level's
        // until a reload has drawn its reply.
        setbackPostModel.resolution = weeklyData.resolution
        // Set again because each save builds a new model.
        setbackPostModel.setback_array = setbackPostArrayList
        showLog(
            TAG,
            "getBarChartValuesAndSendToApi: setbackPostModel $setbackPostModel"
        )

        // Each save observes a new LiveData tied to the view lifecycle; on success the screen is
        // left, and on failure the edits stay on screen.
        setbackViewModel.saveSetback(setbackPostModel)
            .observe(viewLifecycleOwner) { response ->
                when (response) {
                    is RetrofitResource.Loading -> showProgressBar()
                    is RetrofitResource.Success -> {
                        hideProgressBar()
                        showToast(
                            requireContext(),
                            getString(R.string.success_message)
                        )
                        popBackStack()
                    }
                    is RetrofitResource.Failure -> {
                        hideProgressBar()
                        handleApiError(response)
                    }
                }

            }
    }

    private fun getSetbackForDay() {
        showLog(
            TAG,
            "getSetbackForDay: called"
        )
        val weekday = weeklyData.weekday
        showLog(
            TAG,
            "getSetbackForDay: roomCategory $roomCategory weekday $weekday"
        )

        setbackViewModel.getSetbackForDay(roomCategory, weekday[0])
            .observe(viewLifecycleOwner) {
                handleSetbackResponse(it)
            }
    }

    /**
     * Requests only the first day in weeklyData.weekday, while save marks every day in that list;
     * the resolution in minutes goes into the "resolution" query entry.
     */
    internal fun getSetbackForDayWithResolution() {
        showLog(
            TAG,
            "getSetbackForDayWithResolution: called"
        )
        val query = hashMapOf<String, Int>()
        query["resolution"] = resolution

        val weekday = weeklyData.weekday
        showLog(
            TAG,
            "getSetbackForDayWithResolution: roomCategory $roomCategory weekday $weekday"
        )

        setbackViewModel.getSetbackForDayWithResolution(
            roomCategory,
            weekday[0],
            query
        ).observe(viewLifecycleOwner) {
            handleSetbackResponse(it)
        }
    }

    /**
     * Shared by the single-day and multi-day loads, so both end in populateBarChartList.
     */
    private fun handleSetbackResponse(setbackResponse: RetrofitResource<SetbackGetResponse>) {
        when (setbackResponse) {
            is RetrofitResource.Loading -> {
                showLog(
                    TAG,
                    "handleSetbackResponse: called"
                )
                showProgressBar()
            }
            is RetrofitResource.Success -> {
                hideProgressBar()
                // In multi-day mode the title comes from the first day returned.
                if (isMultipleDaysSelected && setbackResponse.data.weeklyDataList.isNotEmpty()) {
                    toolbarTitle = setbackResponse.data.weeklyDataList[0].weekday_name
                    setTitleToToolbar(toolbarTitle)
                }

                if (setbackResponse.data.weeklyDataList.isNotEmpty()) {

                    // Only the first returned day is drawn and edited.
                    populateBarChartList(setbackResponse.data.weeklyDataList[0])
                } else {
                    // With an empty list the chart is left as it was; in multi-day mode weeklyData
                    // then stays unset, so save and reset do nothing.
                    showLog(
                        TAG,
                        "handleSetbackResponse: weekly list is empty"
                    )
                }

            }
            is RetrofitResource.Failure -> {
                hideProgressBar()
                handleApiError(setbackResponse)
            }
        }
    }

    /**
     * The resolution travels inside multipleDaysModel, which the spinner sets before each call.
     */
    internal fun getSetbackForMultipleDays(multipleDaysModel: MultipleDaysModel) {
        setbackViewModel.getSetbacksForMultipleDays(
            roomCategory,
            multipleDaysModel
        ).observe(viewLifecycleOwner) {
            handleSetbackResponse(it)
        }
    }

    override fun onChartGestureStart(
        me: MotionEvent?,
        lastPerformedGesture: ChartTouchListener.ChartGesture?
    ) {
    }

    override fun onChartGestureEnd(
        me: MotionEvent?,
        lastPerformedGesture: ChartTouchListener.ChartGesture?
    ) {
        showLog(TAG, "onChartGestureEnd: called")
        // Clearing the flag here lets a long press in the next gesture edit again.
        isScrolling = false

        // Stops the long-press repeat; without this the bar would keep changing after the finger
        // lifts.
        runnable?.let { handler.removeCallbacks(it) }
    }

    // long press keeps changing the touched entry every 300 ms until the gesture ends;
    // it is ignored while the chart is being scrolled
    override fun onChartLongPressed(me: MotionEvent?) {
        if (isScrolling) return

        showLog(TAG, "onChartLongPressed: called")

        me?.let {
            barChart.getEntryByTouchPoint(it.x, it.y)?.let { entry ->
                runnable = object : Runnable {
                    override fun run() {
                        // The direction is fixed by me.y at press time, so moving the finger does
                        // not change it; the first step runs at once and then every 300 ms, so a
                        // press above centre on a bar at 0 gives 0.3, 0.6, 0.9 and so on.
                        incrementAndDecrement(me.y, entry, 0.3f)
                        drawBarChart(barChartList)
                        handler.postDelayed(this, 300)
                    }

                }
                handler.postDelayed(runnable!!, 0)
            }
        }


    }

    override fun onChartDoubleTapped(me: MotionEvent?) {
    }

    // single tap only performed for 1 entry
    override fun onChartSingleTapped(me: MotionEvent?) {
        showLog(TAG, "onChartSingleTapped: called")
        me?.let {
            barChart.getEntryByTouchPoint(it.x, it.y)?.let { entry ->
                incrementAndDecrement(me.y, entry, 0.1f)
                lastEntry = entry
                drawBarChart(barChartList)
            }
        }

    }

    override fun onChartFling(me1: MotionEvent?, me2: MotionEvent?, velocityX: Float, velocityY: Float) {
        showLog(TAG, "onChartFling: called")

    }

    override fun onChartScale(me: MotionEvent?, scaleX: Float, scaleY: Float) {

    }

    override fun onChartTranslate(me: MotionEvent?, dX: Float, dY: Float) {
        // Any translation marks the gesture as a scroll until onChartGestureEnd clears it.
        isScrolling = true
    }

    /**
     * Maps a bar's x back to its slot: x = 3 gives setbackList[2].label, and a missing label, a
     * value past the list or no list gives "". It reads weeklyData when drawing, so the labels
     * follow the latest reply.
     */
    inner class MyAxisFormatter : IndexAxisValueFormatter() {
        override fun getAxisLabel(value: Float, axis: AxisBase?): String {
            val position = value.toInt() - 1
            return weeklyData.setbackList?.let {
                if (position < it.size) {
                    it[position].label ?: ""
                } else ""
            } ?: ""
        }

    }
}

/**
 * Measured in x units; since bars are one unit apart this shows eight bars.
 */
private const val EIGHT_BARS = 8f
private const val ONE_HOUR = "1h"
private const val SIX_HOUR = "6h"
private const val THREE_HOUR = "3h"
private const val FIFTEEN_MINUTE = "15min"
private const val THIRTY_MINUTE = "30min"

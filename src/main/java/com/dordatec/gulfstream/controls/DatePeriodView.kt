/*
 * Shows a scrolling month calendar with one grid cell per day, from day 1 of minDate's month
 * through the end of maxDate's month, and lets the user pick a start and an end date. The adapter
 * maps each position to a day by adding it to startVisibleDay. A seven-column GridLayoutManager
 * widens the first and last day of each month so that every month starts on its weekday column.
 * Taps update startSelected and endSelected, which the Holder reads to style its day. Item
 * decorations draw the weekday header, month titles, selected range and disabled periods from the
 * same shared state, and prepare normalises calendars to GMT midnight so they can be compared with
 * the position-built days.
 */
package com.dordatec.gulfstream.controls

import android.content.Context
import android.graphics.Canvas
import android.graphics.Paint
import android.graphics.RadialGradient
import android.graphics.Rect
import android.graphics.RectF
import android.graphics.Shader
import android.text.TextPaint
import android.util.AttributeSet
import android.view.View
import android.view.ViewGroup
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.core.graphics.withTranslation
import androidx.recyclerview.widget.GridLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.briletec.databinding.BindingHolder
import com.briletec.ui.utils.color
import com.briletec.ui.utils.drawableOrNull
import com.briletec.ui.utils.dpToPx
import com.briletec.ui.utils.get
import com.briletec.ui.utils.iterator
import com.briletec.ui.utils.stringArray
import com.briletec.utils.Utils
import com.dordatec.gulfstream.R
import com.dordatec.gulfstream.databinding.ItemDayBinding
import com.dordatec.gulfstream.screens.UiConstants
import java.text.DateFormatSymbols
import java.text.SimpleDateFormat
import java.util.Calendar
import java.util.Locale
import java.util.TimeZone

class DatePeriodView : RecyclerView {

    /**
     * First cell of the grid, day 1 of minDate's month. Being lazy, it is fixed at first access,
     * and position p always means this day plus p days.
     */
    private val startVisibleDay: Calendar by lazy {
        (minDate.clone() as Calendar).apply {
            set(Calendar.DATE, 1)
        }
    }

    /**
     * Day after the last shown one. Setting DATE one past the month's length rolls a lenient
     * Calendar into day 1 of the next month; a 31-day May with DATE 32 becomes 1 June.
     */
    private val endVisibleDay: Calendar by lazy {
        (maxDate.clone() as Calendar).apply {
            set(Calendar.DATE, maxDate.getActualMaximum(Calendar.DATE) + 1)
        }
    }

    /**
     * Item count is the number of whole days between the two bounds. For example, minDate in
     * mid-March and maxDate in May give 1 March to 1 June, which is 92. Integer division drops any
     * part day.
     */
    private val daysCount: Int by lazy {
        ((endVisibleDay.timeInMillis - startVisibleDay.timeInMillis) / 1000 / 60 / 60 / 24).toInt()
    }

    /**
     * Pixel size of one day circle, used for the margins in updateBias and for the highlight
     * shapes.
     */
    private val daySize = dpToPx(40f)
    /**
     * Height of the weekday header band and of each month title band, added as top inset by the
     * two header decorations.
     */
    private val headerSize = dpToPx(32f)
    private val lightOffset = dpToPx(10f)
    /**
     * Rectangle of the weekday header that stays fixed at the top, resized to the full width on
     * every layout.
     */
    private var headerRect = RectF()
    private val headerBackPaint = Paint().apply { color = color(R.color.gray4) }
    private val textPaint = TextPaint().apply {
        color = color(R.color.gray2)
        isAntiAlias = true
        textSize = dpToPx(16f).toFloat()
    }
    private val linePaint = Paint().apply {
        color = color(R.color.gray3)
        strokeWidth = dpToPx(1f).toFloat()
    }

    /**
     * Month titles use GMT so the GMT-midnight day models format as the right month. Month names
     * come from the months_standalone array, not the locale's defaults.
     */
    private val formatter = SimpleDateFormat("MMMM yyyy", Locale.getDefault()).apply {
        timeZone = TimeZone.getTimeZone("GMT")
        val symbols = DateFormatSymbols().apply { months = stringArray(R.array.months_standalone) }
        dateFormatSymbols = symbols
    }

    /**
     * Translucent fill for the selected range, with alpha (255 * 0.18).toInt() = 45.
     */
    private val redLinePaint = Paint().apply {
        isAntiAlias = true
        color = color(R.color.red)
        alpha = (255 * 0.18f).toInt()
    }

    /**
     * Stroke-only paint for the outlines of disabled periods.
     */
    private val grayLinePaint = Paint().apply {
        isAntiAlias = true
        style = Paint.Style.STROKE
        color = color(R.color.gray3)
    }

    private val redLightPaint = Paint().apply {
        isAntiAlias = true
        shader = RadialGradient(
            daySize / 2f,
            daySize / 2f,
            daySize / 2f + lightOffset,
            color(R.color.red),
            color(R.color.red_transparent),
            Shader.TileMode.CLAMP
        )
        alpha = (255 * 0.7f).toInt()
    }

    /**
     * Labels indexed by column, so the array needs seven entries in getDayOfWeek's order, with
     * Monday at 0.
     */
    private val daysOfWeek = stringArray(R.array.days_of_week)

    /**
     * Disabled periods, each an inclusive (first, second) pair. add normalises both calendars in
     * place before hashing, so hash and equality match the day models. A newly added period clears
     * the current selection; a duplicate pair returns false and leaves the selection alone.
     */
    val disablePeriods: HashSet<Pair<Calendar, Calendar>> = object : HashSet<Pair<Calendar, Calendar>>() {
        override fun add(element: Pair<Calendar, Calendar>): Boolean {
            prepare(element.first)
            prepare(element.second)
            return super.add(element)
                .apply {
                    if (this) {
                        startSelected = null
                        endSelected = null
                        adapter?.notifyItemRangeChanged(0, adapter!!.itemCount, UiConstants.Payload.SELECTION)
                    }
                }
        }
    }

    /**
     * When true, taps never move startSelected; the rules are in Holder's click listener.
     */
    var fixedStart: Boolean = false
        set(value) {
            field = value
        }

    /**
     * When true, taps never move endSelected.
     */
    var fixedEnd: Boolean = false
        set(value) {
            field = value
        }

    /**
     * Range start. The assigned object itself goes through prepare, so the caller's Calendar is
     * changed, and every item rebinds.
     */
    var startSelected: Calendar? = null
        set(value) {
            field = value
            if (value != null) prepare(value)
            adapter?.notifyDataSetChanged()
        }

    /**
     * Range end, handled like startSelected. Null means only a start, or nothing, is chosen.
     */
    var endSelected: Calendar? = null
        set(value) {
            field = value
            if (value != null) prepare(value)
            adapter?.notifyDataSetChanged()
        }

    /**
     * Earliest tappable day; the grid itself begins on day 1 of this month. The lazy grid bounds
     * read this only on their first access.
     */
    var minDate: Calendar = Utils.date(true).apply { add(Calendar.YEAR, -1) }
        set(value) {
            field = value
            prepare(value)
            adapter?.notifyDataSetChanged()
        }

    /**
     * Latest tappable day. While only a start is chosen, dayMaxCount can narrow it further in
     * updateSelection.
     */
    var maxDate: Calendar = Utils.date(true).apply { add(Calendar.YEAR, 1) }
        set(value) {
            field = value
            prepare(value)
            adapter?.notifyDataSetChanged()
        }

    /**
     * Longest range in days, counting both ends. Only values above zero take effect.
     */
    var dayMaxCount: Int = -1
        set(value) {
            field = value
            adapter?.notifyDataSetChanged()
        }

    /**
     * Called after every tap with the new start and end, either of which may be null.
     */
    var onDatePeriodChanged: ((Calendar?, Calendar?) -> Unit)? = null

    constructor(context: Context) : this(context, null)

    constructor(context: Context, attrs: AttributeSet?) : this(context, attrs, 0)

    constructor(context: Context, attrs: AttributeSet?, defStyleAttr: Int) : super(context, attrs, defStyleAttr) {
        // Seven columns, one per weekday. The first of a month spans the empty columns before it
        // and the last day spans the rest of its row, so each month fills whole rows and the next
        // starts on a fresh row.
        layoutManager = GridLayoutManager(context, 7).apply {
            spanSizeLookup = object : GridLayoutManager.SpanSizeLookup() {
                override fun getSpanSize(position: Int): Int {
                    return spanCountByDate(currentDateByPosition(position))
                }
            }
        }

        setItemViewCacheSize(4 * 4 * 7) // 4 months
        // Decorations draw in the order they are added. Month bands, the range band and the
        // disabled outlines go under the day views, and the weekday header is drawn over
        // everything.
        adapter = Adapter()
        addItemDecoration(DaysOfWeekDecoration())
        addItemDecoration(MonthYearDecoration())
        addItemDecoration(RedLineDecoration())
        addItemDecoration(DisabledDecoration())
    }

    override fun onLayout(changed: Boolean, l: Int, t: Int, r: Int, b: Int) {
        super.onLayout(changed, l, t, r, b)
        // Header spans the full width and headerSize in height at the top, so it stays in place
        // while items scroll beneath it.
        headerRect.set(0f, 0f, width.toFloat(), headerSize.toFloat())
    }

    /**
     * Scrolls so the day sits half the view's height below the top edge. The argument is cloned
     * before prepare, so the caller's Calendar is untouched. With the grid starting 1 March, 1
     * April is 31 days later, so it is position 31. Days before the grid start are ignored.
     */
    fun scrollTo(date: Calendar) {
        val preparedDate = (date.clone() as Calendar).apply { prepare(this) }
        if (!preparedDate.before(startVisibleDay)) {
            val layoutManager = layoutManager as GridLayoutManager
            val pos = ((preparedDate.timeInMillis - startVisibleDay.timeInMillis) / 1000 / 60 / 60 / 24).toInt()
            layoutManager.scrollToPositionWithOffset(pos, (height / 2f).toInt())
        }
    }

    /**
     * Span of a day cell. The first of a month takes its weekday index plus one columns, the last
     * takes the rest of its row, and every other day takes one. A month starting Wednesday (index
     * 2) gives day 1 a span of 3; a last day on Friday (index 4) gets 7 - 4 = 3.
     */
    private fun spanCountByDate(date: Calendar): Int {
        return when {
            date.get(Calendar.DATE) == 1 -> getDayOfWeek(date) + 1
            date.get(Calendar.DATE) == date.getActualMaximum(Calendar.DATE) -> 7 - getDayOfWeek(date)
            else -> 1
        }
    }

    /**
     * Day shown at a position. It returns a fresh clone, so callers may keep or change it.
     */
    private fun currentDateByPosition(pos: Int): Calendar {
        return (startVisibleDay.clone() as Calendar).apply {
            add(Calendar.DATE, pos)
        }
    }

    /**
     * True only when a disabled period lies strictly inside start..end, with its first after start
     * and its second before end. A period overlapping only one end, or sharing a boundary day, is
     * not counted. A null on either side means no range, so the result is false.
     */
    internal fun isInterceptWithDisabled(start: Calendar?, end: Calendar?): Boolean {
        if (start == null || end == null) return false

        for (period in disablePeriods) {
            if (period.first.timeInMillis > start.timeInMillis && period.second.timeInMillis < end.timeInMillis) {
                return true
            }
        }
        return false
    }

    private inner class Adapter : RecyclerView.Adapter<Holder>() {

        override fun onCreateViewHolder(parent: ViewGroup, viewType: Int) = Holder(parent)

        override fun getItemCount() = daysCount

        /**
         * Each bind builds a new Calendar for the position, and the Holder keeps it as item.
         */
        override fun onBindViewHolder(holder: Holder, position: Int) {
            holder.update(currentDateByPosition(position))
        }
    }

    inner class Holder(parent: ViewGroup) : BindingHolder<ItemDayBinding>(parent, R.layout.item_day) {

        val model
            get() = item as Calendar

        init {
            binding.tvDay.setOnClickListener {
                when {
                    // Full range: each end that is not fixed is rewritten. With neither end fixed,
                    // start becomes the tapped day and end is cleared, beginning a new range.
                    startSelected != null && endSelected != null -> {
                        // With fixedEnd, start moves to the tap unless the tap is after the end or
                        // a disabled period lies between them; in that case start is cleared.
                        if (!fixedStart) startSelected = if (fixedEnd && (model.after(endSelected) || isInterceptWithDisabled(model, endSelected))) null else model
                        // With fixedStart, end moves to a later tap that crosses no disabled
                        // period; otherwise end is cleared.
                        if (!fixedEnd) endSelected = if (fixedStart && model.after(startSelected) && !isInterceptWithDisabled(startSelected, model)) model else null
                    }
                    // Only a start is set: a later tap with no disabled period between becomes the
                    // end. An earlier tap, the same day or a blocked tap falls to else and
                    // restarts at the tap, unless the start is fixed.
                    startSelected != null && model.after(startSelected) && !isInterceptWithDisabled(startSelected, model) -> endSelected = model
                    else -> if (!fixedStart) startSelected = model
                }
                // The listener sees the values after both setters have run.
                onDatePeriodChanged?.invoke(startSelected, endSelected)
                // Restyles every cell through the SELECTION payload path, which rebinds only the
                // selection state.
                adapter?.notifyItemRangeChanged(0, adapter!!.itemCount, UiConstants.Payload.SELECTION)
            }
        }

        /**
         * Full bind sets the label, selection style and bias. updateBias runs again from a post so
         * it also sees the width after layout.
         */
        override fun update(item: Any) {
            super.update(item)
            binding.tvDay.text = "${model.get(Calendar.DATE)}"
            updateSelection()
            updateBias()
            binding.root.post { updateBias() }
        }

        /**
         * Partial bind: a SELECTION payload only restyles the selection and leaves text and bias
         * as they are.
         */
        override fun update(item: Any, payloads: List<Any>) {
            super.update(item, payloads)
            if (payloads.contains(UiConstants.Payload.SELECTION)) {
                updateSelection()
            }
        }

        private fun updateSelection() {
            // Calendar.equals compares the instant and settings such as the time zone, so only
            // calendars normalised like the day models match here.
            val isSelected = model == startSelected || model == endSelected
            // Effective upper bound. While only a start is set and dayMaxCount is positive, it
            // shrinks to start + dayMaxCount - 1 days if that is earlier. A start on the 10th with
            // dayMaxCount 7 gives the 16th, so the 17th onward is untappable.
            val maxDate = run {
                var maxDate = this@DatePeriodView.maxDate
                if (dayMaxCount > 0 && endSelected == null && startSelected != null) {
                    val endDay = startSelected!!.clone() as Calendar
                    endDay.add(Calendar.DATE, dayMaxCount - 1)
                    if (endDay.before(maxDate)) {
                        maxDate = endDay
                    }
                }
                maxDate
            }

            // Tappable only inside [minDate, effective max] and outside every disabled period,
            // whose ends are inclusive here.
            binding.tvDay.isClickable = !model.before(minDate) && !model.after(maxDate) &&
                    disablePeriods.none { !model.before(it.first) && !model.after(it.second) }
            binding.vBackground.background = drawableOrNull(if (isSelected) R.drawable.circle_red else 0)
            // Selected days are white on the red circle, tappable ones gray7 and all others gray3.
            val color = if (isSelected) R.color.white else if (binding.tvDay.isClickable) R.color.gray7 else R.color.gray3
            binding.tvDay.setTextColor(color(color))
        }

        /**
         * Places the label in its cell. A widened first-of-month cell aligns it right (bias 1) and
         * a widened last day aligns it left (bias 0), keeping it over its own weekday column.
         * Other cells centre it.
         */
        fun updateBias() {
            val params = binding.tvDay.layoutParams as ConstraintLayout.LayoutParams
            val isFirstDayOfMonth = model.get(java.util.Calendar.DATE) == 1
            val spanCount = spanCountByDate(model)
            val bias = when {
                spanCount > 1 && isFirstDayOfMonth -> 1f
                spanCount > 1 -> 0f
                else -> .5f
            }
            // This margin centres the circle within one column of a widened cell. With a 1080 px
            // width and a 120 px circle, (1080 / 7 - 120) / 2 = (154 - 120) / 2 = 17.
            val margin = if (bias != .5f) ((width / 7) - daySize) / 2 else 0

            // Params and requestLayout change only when a value differs, so repeated binds don't
            // force new layouts.
            if (params.horizontalBias != bias || params.leftMargin != margin || params.rightMargin != margin) {
                params.horizontalBias = bias
                params.leftMargin = margin
                params.rightMargin = margin
                binding.tvDay.requestLayout()
            }
        }
    }

    private inner class DaysOfWeekDecoration : ItemDecoration() {

        /**
         * Adds headerSize of top space to the list's first row only. RecyclerView sums insets from
         * all decorations, so that row also gets MonthYearDecoration's inset, and the first month
         * title sits below the weekday header.
         */
        override fun getItemOffsets(outRect: Rect, view: View, parent: RecyclerView, state: RecyclerView.State) {
            super.getItemOffsets(outRect, view, parent, state)
            outRect.setEmpty()
            // Offsets start empty and stay empty for other view holders or unbound positions.
            val holder = parent.getChildViewHolder(view) as? Holder ?: return
            val pos = holder.adapterPosition
            if (pos == NO_POSITION) return

            val model = holder.item as Calendar
            // Position p of the first month is day p + 1, so a cell is in the first row while p is
            // no larger than its weekday index. For a month starting Wednesday, positions 0 to 4
            // qualify; position 5 is a Monday (index 0) and does not.
            val isFirstWeek = pos < 7 && pos <= getDayOfWeek(model)
            outRect.top = if (isFirstWeek) headerSize else 0
        }

        /**
         * Drawn over the items, so the header stays on top while days scroll under it.
         */
        override fun onDrawOver(c: Canvas, parent: RecyclerView, state: RecyclerView.State) {
            super.onDrawOver(c, parent, state)
            c.drawRect(headerRect, headerBackPaint)
            val dayWidth = width / 7f
            for (i in 0..6) {
                // Each label is centred in its seventh of the width, with its baseline 6.5 dp plus
                // the text size below the top.
                c.withTranslation(
                    x = i * dayWidth + (dayWidth - textPaint.measureText(daysOfWeek[i])) / 2,
                    y = dpToPx(6.5f) + textPaint.textSize
                ) {
                    c.drawText(daysOfWeek[i], 0f, 0f, textPaint)
                }
            }

            c.drawLine(0f, headerSize.toFloat(), width.toFloat(), headerSize.toFloat(), linePaint)
        }
    }

    private inner class MonthYearDecoration : ItemDecoration() {

        /**
         * Same first-row test as DaysOfWeekDecoration, but per month and using the day of month
         * instead of the position, so every month's first row gets room for a title band.
         */
        override fun getItemOffsets(outRect: Rect, view: View, parent: RecyclerView, state: RecyclerView.State) {
            super.getItemOffsets(outRect, view, parent, state)
            outRect.setEmpty()
            val holder = parent.getChildViewHolder(view) as? Holder ?: return
            val pos = holder.adapterPosition
            if (pos == NO_POSITION) return

            val model = holder.item as Calendar
            val day = model.get(java.util.Calendar.DATE) - 1
            val isFirstWeek = day < 7 && day <= getDayOfWeek(model)
            outRect.top = if (isFirstWeek) headerSize else 0
        }

        /**
         * For each visible day 1, fills the inset band just above its row and writes the month and
         * year in it. Other first-row cells share that top, so one band per month is enough.
         */
        override fun onDraw(c: Canvas, parent: RecyclerView, state: RecyclerView.State) {
            super.onDraw(c, parent, state)
            for (holder in parent.iterator()) {
                val view = parent.getChildViewHolder(holder) as? Holder ?: continue
                if (view.model.get(java.util.Calendar.DATE) != 1) continue

                c.drawRect(0f, holder.top - headerSize.toFloat(), width.toFloat(), holder.top.toFloat(), headerBackPaint)
                // Baseline at the band's middle plus half the text size, which roughly centres the
                // text vertically.
                c.withTranslation(dpToPx(16f).toFloat(), holder.top - headerSize / 2 + textPaint.textSize / 2) {
                    val format = formatter.format(view.model.time)
                    c.drawText(format, 0f, 0f, textPaint)
                }
            }
        }
    }

    private inner class RedLightDecoration : ItemDecoration() {

        override fun onDraw(c: Canvas, parent: RecyclerView, state: RecyclerView.State) {
            super.onDraw(c, parent, state)
            val startSelected = startSelected
            val endSelected = endSelected
            if (startSelected == null && endSelected == null) return
            for (holder in parent.iterator()) {
                val view = parent.getChildViewHolder(holder) as? Holder ?: continue
                val model = view.model
                val holderView = holder as ViewGroup
                val params = holderView[1] ?: continue
                if (model != startSelected && model != endSelected) continue

                c.withTranslation(holderView.left.toFloat() + params.left, holderView.top.toFloat() + params.top) {
                    c.drawCircle(daySize / 2f, daySize / 2f, daySize / 2f + lightOffset, redLightPaint)
                }
            }
        }
    }

    private inner class RedLineDecoration : ItemDecoration() {

        /**
         * Draws only when both ends are set and differ. Days strictly inside get the whole cell.
         * The start cell is filled from its circle's centre to the right edge and the end cell
         * from the left edge to its circle's centre, so the band joins the two circles.
         */
        override fun onDraw(c: Canvas, parent: RecyclerView, state: RecyclerView.State) {
            super.onDraw(c, parent, state)
            val startSelected = startSelected ?: return
            val endSelected = endSelected ?: return
            if (startSelected == endSelected) return
            for (holder in parent.iterator()) {
                val view = parent.getChildViewHolder(holder) as? Holder ?: continue
                val date = view.model
                val holderView = holder as ViewGroup
                // holderView[1] is the second child of the item layout. Its bounds, relative to
                // the item, locate the circle.
                val params = holderView[1] ?: continue

                when {
                    date.after(startSelected) && date.before(endSelected) -> {
                        c.drawRect(
                            holderView.left.toFloat(),
                            holderView.top.toFloat(),
                            holderView.right.toFloat(),
                            holderView.bottom.toFloat(),
                            redLinePaint
                        )
                    }
                    date == startSelected -> {
                        c.drawRect(
                            holderView.left.toFloat() + params.left + params.width / 2f,
                            holderView.top.toFloat(),
                            holderView.right.toFloat(),
                            holderView.bottom.toFloat(),
                            redLinePaint
                        )
                    }
                    date == endSelected -> {
                        // right - (width - params.right) equals left + params.right, the child's
                        // right edge; subtracting half its width gives its centre.
                        c.drawRect(
                            holderView.left.toFloat(),
                            holderView.top.toFloat(),
                            holderView.right.toFloat() - (holderView.width - params.right) - params.width / 2f,
                            holderView.bottom.toFloat(),
                            redLinePaint
                        )
                    }
                }
            }
        }
    }

    private inner class DisabledDecoration : ItemDecoration() {

        /**
         * Checks every disabled period against every visible child. A one-day period gets a
         * circle, inner days get top and bottom lines, and the start and end get lines plus a
         * half-oval cap facing outward.
         */
        override fun onDraw(c: Canvas, parent: RecyclerView, state: RecyclerView.State) {
            super.onDraw(c, parent, state)
            // Cap size. The oval is angleSize * 4/3 wide and centred angleSize / 3 in from the
            // circle's left edge (mirrored at the end), which is where the lines begin, so cap and
            // lines meet.
            val angleSize = dpToPx(30f)
            for (disable in disablePeriods) {
                val startDate = disable.first
                val endDate = disable.second

                for (holder in parent.iterator()) {
                    val view = parent.getChildViewHolder(holder) as? Holder ?: continue
                    val model = view.model
                    val holderView = holder as ViewGroup
                    val params = holderView[1] ?: continue

                    when {
                        model == startDate && model == endDate -> {
                            c.drawCircle(
                                holderView.left.toFloat() + params.left + params.width / 2f,
                                holderView.top.toFloat() + params.height / 2f,
                                params.height / 2f,
                                grayLinePaint
                            )
                        }
                        model.after(startDate) && model.before(endDate) -> {
                            c.drawLine(holderView.left.toFloat(), holderView.top.toFloat(), holderView.right.toFloat(), holderView.top.toFloat(), grayLinePaint)
                            c.drawLine(holderView.left.toFloat(), holderView.bottom.toFloat(), holderView.right.toFloat(), holderView.bottom.toFloat(), grayLinePaint)
                        }
                        model == startDate -> {
                            c.drawLine(
                                holderView.left.toFloat() + params.left + angleSize / 3f,
                                holderView.top.toFloat(),
                                holderView.right.toFloat(),
                                holderView.top.toFloat(),
                                grayLinePaint
                            )
                            c.drawLine(
                                holderView.left.toFloat() + params.left + angleSize / 3f,
                                holderView.bottom.toFloat(),
                                holderView.right.toFloat(),
                                holderView.bottom.toFloat(),
                                grayLinePaint
                            )
                            // A 180-degree sweep from 90 runs clockwise from the bottom through
                            // the left to the top, drawing the left half of the oval.
                            c.drawArc(
                                holderView.left.toFloat() + params.left - angleSize / 3f,
                                holderView.top.toFloat(),
                                holderView.left.toFloat() + params.left + angleSize,
                                holderView.bottom.toFloat(),
                                90f, 180f, false, grayLinePaint
                            )
                        }
                        model == endDate -> {
                            c.drawLine(
                                holderView.left.toFloat(),
                                holderView.top.toFloat(),
                                holderView.right.toFloat() - (holderView.width - params.right) - angleSize / 3f,
                                holderView.top.toFloat(),
                                grayLinePaint
                            )
                            c.drawLine(
                                holderView.left.toFloat(),
                                holderView.bottom.toFloat(),
                                holderView.right.toFloat() - (holderView.width - params.right) - angleSize / 3f,
                                holderView.bottom.toFloat(),
                                grayLinePaint
                            )
                            // Sweeping from -90 through 0 to 90 draws the right half, closing the
                            // period on the end side.
                            c.drawArc(
                                holderView.right.toFloat() - (holderView.width - params.right) - angleSize,
                                holderView.top.toFloat(),
                                holderView.right.toFloat() - (holderView.width - params.right) + angleSize / 3f,
                                holderView.bottom.toFloat(),
                                -90f, 180f, false, grayLinePaint
                            )
                        }
                    }
                }
            }
        }
    }

    /**
     * Weekday index from Monday 0 to Sunday 6. Calendar numbers Sunday 1 and Monday 2, so Sunday
     * gives 1 - 2 = -1, which maps to 6.
     */
    private fun getDayOfWeek(calendar: Calendar): Int {
        val dayOfWeek = calendar.get(java.util.Calendar.DAY_OF_WEEK) - java.util.Calendar.MONDAY
        return if (dayOfWeek == -1) 6 else dayOfWeek
    }

    /**
     * Normalises a Calendar in place to GMT with the time of day zeroed. Day models are clones of
     * startVisibleDay, so selections, disabled periods and bounds must go through this to compare
     * equal under Calendar.equals and to sit whole days apart in millis.
     */
    private fun prepare(calendar: Calendar) {
        calendar.timeZone = TimeZone.getTimeZone("GMT")
        calendar.set(java.util.Calendar.MILLISECOND, 0)
        calendar.set(java.util.Calendar.SECOND, 0)
        calendar.set(java.util.Calendar.MINUTE, 0)
        calendar.set(java.util.Calendar.HOUR_OF_DAY, 0)
    }
}

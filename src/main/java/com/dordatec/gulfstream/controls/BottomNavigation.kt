/*
 * Builds a fixed-height bottom bar from a menu resource: one equally weighted cell per menu item,
 * plus an SOS button placed in the middle. The checked flags of the menu items hold the selection.
 * The selected setter lets doAction veto a change and moves a disabled target to the first enabled
 * item. It then updates the flags and calls onSelected or onReselected. Alert flags and the SOS
 * enabled flag are only stored when set, and they reach the views on the next updateViews call.
 */
package com.dordatec.gulfstream.controls

import android.content.Context
import android.util.AttributeSet
import android.view.Gravity
import android.view.LayoutInflater
import android.view.Menu
import android.view.MenuInflater
import android.view.MenuItem
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.TextView
import androidx.annotation.LayoutRes
import androidx.appcompat.view.menu.MenuBuilder
import androidx.core.view.ViewCompat
import com.briletec.ui.utils.dpToPx
import com.briletec.ui.utils.drawable
import com.gallarix.controls.ImageViewEx
import com.dordatec.gulfstream.R

class BottomNavigation : LinearLayout {

    // region Private

    private val menu: Menu
    private val heightPx: Int
    private val padding: Int

    private var btnSos: ImageViewEx? = null
    private val menuItems = HashMap<MenuItem, Holder>()

    /**
     * Alert flag per menu id; an id with no entry shows no alert.
     */
    private val alerts = HashMap<Int, Boolean>()
    private val itemClickListener = object : View.OnClickListener {
        override fun onClick(v: View) {
            // The tag is the MenuItem set in Holder.update, so a click goes through the selected
            // setter with its checks and callbacks.
            selected = (v.tag as MenuItem).itemId
        }

    }
    private val sosClickListener = object : View.OnClickListener {
        override fun onClick(view: View?) {
            onSosClick?.invoke()
        }
    }

    private inner class Holder(@LayoutRes layout: Int) {
        /**
         * Inflated with this bar as parent only to get layout params; updateAllViews adds the view
         * itself.
         */
        val itemView: View = LayoutInflater.from(context).inflate(layout, this@BottomNavigation as ViewGroup, false)
        private val tvTitle: TextView = itemView.findViewById(R.id.tv_title)
        private val ivIcon: ImageView = itemView.findViewById(R.id.iv_icon)
        private val ivAlert: ImageView = itemView.findViewById(R.id.iv_alert)

        init {
            itemView.setOnClickListener(itemClickListener)
        }

        fun update(item: MenuItem) {
            tvTitle.text = item.title
            ivIcon.setImageDrawable(item.icon)
            itemView.isActivated = item.isChecked
            itemView.tag = item
            itemView.isEnabled = item.isEnabled
            itemView.isClickable = item.isEnabled
            itemView.alpha = if (item.isEnabled) 1f else 0.3f
            ivAlert.visibility =
                if (alerts.containsKey(item.itemId) && alerts.get(item.itemId) == true) View.VISIBLE else View.GONE
        }
    }

    // endregion

    // region Public

    var onSelected: ((Int) -> Unit)? = null
    var onReselected: ((Int) -> Unit)? = null
    var doAction: ((Int) -> Boolean)? = null

    var onSosClick: (() -> Unit)? = null
    var isSosEnabled = true

    var selected: Int
        get() {
            // Returns the id of the first checked item, or -1 when none is checked.
            for (i in 0 until menu.size())
                if (menu.getItem(i).isChecked) return menu.getItem(i).itemId
            return -1
        }
        set(value) {
            val id = checkAvailableMenuId(value)
            // A null doAction lets the change through; only an explicit false cancels it, and it
            // does so before any state changes.
            if (doAction?.invoke(id)?.not() == true) return
            // Choosing the current item fires only onReselected and leaves the views as they are.
            if (selected == id) onReselected?.invoke(id)
            else {
                for (i in 0 until menu.size())
                    // Checks exactly the item with this id. If no item has that id, every item
                    // ends up unchecked and onSelected still receives the id.
                    menu.getItem(i).isChecked = menu.getItem(i).itemId == id
                updateViews()
                onSelected?.invoke(id)
            }
        }

    val navIds: List<Int>
        get() {
            val result = ArrayList<Int>()
            for (i in 0 until menu.size()) {
                result.add(navIdOf(menu.getItem(i).itemId))
            }
            // Menu items with no navigation graph map to -1 and are dropped, so indices here need
            // not match menu positions.
            return result.filter { it >= 0 }
        }

    // endregion

    // region Override

    override fun onMeasure(widthMeasureSpec: Int, heightMeasureSpec: Int) {
        super.onMeasure(
            widthMeasureSpec,
            View.MeasureSpec.makeMeasureSpec(heightPx, View.MeasureSpec.EXACTLY)
        )
    }

    // endregion

    // region Public Functions

    fun positionOf(menuId: Int): Int {
        for (i in 0 until menu.size()) {
            if (menu.getItem(i).itemId == menuId)
                return i
        }
        return -1
    }

    fun menuIdOf(position: Int) = menu.getItem(position).itemId

    fun getMenuItem(itemId: Int): MenuItem = menu.findItem(itemId)

    fun setAlertState(menuId: Int, show: Boolean) {
        alerts[menuId] = show
    }

    // endregion

    // region Private Functions

    private fun checkAvailableMenuId(menuId: Int): Int {
        // Example: with A enabled, B disabled and C enabled, asking for B yields A. An unknown or
        // enabled id is returned unchanged, and so is B if no item is enabled.
        if (menu.findItem(menuId) != null && !menu.findItem(menuId)!!.isEnabled) {
            for (i in 0 until menu.size()) {
                if (menu.getItem(i).isEnabled) {
                    return menu.getItem(i).itemId
                }
            }
        }
        return menuId
    }

    private fun updateAllViews() {
        removeAllViews()
        val inflater = LayoutInflater.from(context)
        for (i in 0 until menu.size()) {
            val item = menu.getItem(i)
            val holder = Holder(R.layout.item_menu)
            holder.update(item)
            LayoutParams(0, LayoutParams.MATCH_PARENT).apply {
                weight = 1f
                gravity = Gravity.BOTTOM
                addView(holder.itemView, this)
                menuItems[item] = holder
            }
        }
        val btnSosView = inflater.inflate(R.layout.item_sos, this, false)
        btnSos = btnSosView.findViewById(R.id.btn_sos)
        btnSos?.setOnClickListener(sosClickListener)
        LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.MATCH_PARENT).apply {
            // -padding is the positive offset, so this margin cancels the negative top padding for
            // the SOS cell.
            topMargin = -padding
            gravity = Gravity.BOTTOM
            // Inserted at index size/2. With 4 items it sits between the second and third cells;
            // with 5 items, two cells are on its left and three on its right.
            addView(btnSosView, menu.size() / 2, this)
        }
    }

    private fun updateSosState() {
        btnSos?.apply {
            isEnabled = isSosEnabled
            mainImageView?.isEnabled = isSosEnabled
            isClickable = isSosEnabled
        }
    }

    /**
     * Refreshes each existing cell from its menu item and applies isSosEnabled; call it after
     * setAlertState or after changing isSosEnabled.
     */
    fun updateViews() {
        for (i in 0 until menu.size()) {
            val menuItem = menu.getItem(i)
            menuItems[menuItem]?.update(menuItem)
        }
        updateSosState()
    }

    // endregion

    constructor(context: Context, attrs: AttributeSet?) : super(context, attrs) {
        var menuId = -1
        context.obtainStyledAttributes(attrs, R.styleable.BottomNavigation).apply {
            menuId = getResourceId(R.styleable.BottomNavigation_menu, -1)
            recycle()
        }

        menu = MenuBuilder(context)
        // Without a menu attribute the menu stays empty, and the bar holds only the SOS button.
        if (menuId != -1)
            MenuInflater(context).inflate(menuId, menu)

        ViewCompat.setBackground(this, drawable(R.drawable.navigation_background))
        heightPx = dpToPx(66f)
        // The offset dimension is negated, so the top padding is negative and children may extend
        // above the bar's top. clipToPadding false keeps that part drawn.
        padding = -context.resources.getDimensionPixelSize(R.dimen.bottom_navigation_offset)
        setPadding(0, padding, 0, 0)
        clipToPadding = false

        // Runs last because it reads menu and padding, which are assigned above.
        updateAllViews()
    }

    // region Static

    companion object {
        /**
         * Maps a bottom menu id to its navigation graph resource, or to -1 for any other id.
         */
        fun navIdOf(menuId: Int) =
            when (menuId) {
                R.id.action_main -> R.xml.nav_main
                R.id.action_payment -> R.xml.nav_simple_payment
                R.id.action_more -> R.xml.nav_more
                R.id.action_video -> R.xml.nav_video
                else -> -1
            }
    }

    // endregion
}

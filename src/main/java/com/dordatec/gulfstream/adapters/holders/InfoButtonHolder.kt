/*
 * Shows an InfoButton's message and icon in a row. Tapping the row's content area sends one fixed
 * local broadcast, and that broadcast is the same whichever item is bound.
 */
package com.dordatec.gulfstream.adapters.holders

import android.view.ViewGroup
import android.widget.ImageView
import android.widget.TextView
import androidx.constraintlayout.widget.ConstraintLayout
import com.briletec.ui.utils.sendLocalBroadcast
import com.gallarix.adapters.BaseHolder
import com.dordatec.gulfstream.R
import com.dordatec.gulfstream.models.info.InfoButton

class InfoButtonHolder(parent: ViewGroup) : BaseHolder<InfoButton>(R.layout.item_info_button, parent) {

    private val tvMsg: TextView = itemView.findViewById(R.id.tv_message)
    private val ivIcon: ImageView = itemView.findViewById(R.id.iv_icon)

    init {
        // The listener is attached once per holder in init, so it stays in place through
        // recycling. If the layout has no cl_content view, the ?. skips it.
        itemView.findViewById<ConstraintLayout>(R.id.cl_content)?.setOnClickListener { context.sendLocalBroadcast("com.dordatec.gulfstream.ACTION_DOWNLOAD_PDF") }
    }

    override fun update(item: InfoButton) {
        super.update(item)
        updateAll(item)
    }
    /**
     * A null item clears both the message text and the icon drawable.
     */
    private fun updateAll(item: InfoButton?) {
        tvMsg.text = item?.msg
        ivIcon.setImageDrawable(item?.icon)

    }
}

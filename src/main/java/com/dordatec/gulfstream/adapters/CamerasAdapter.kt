/*
 * Feeds a camera list that has a marketing banner header. Each body item becomes an IP cloud row
 * when it is an IpCloudViewModel and a camera row otherwise. Camera rows report switch clicks
 * through onSwCameraClick, the banner reports hiding through onHideClick, and items are matched by
 * serial.
 */
package com.dordatec.gulfstream.adapters

import android.content.Context
import android.view.ViewGroup

import com.briletec.databinding.BindingHolder
import com.briletec.ui.adapters.HeaderArrayAdapter
import com.dordatec.gulfstream.adapters.holders.CameraHolder
import com.dordatec.gulfstream.adapters.holders.IpCamerasBannerHolder
import com.dordatec.gulfstream.adapters.holders.IpCloudHolder
import com.dordatec.gulfstream.models.promos.MarketingCampaign
import com.dordatec.gulfstream.models.utils.Identifiable
import com.dordatec.gulfstream.models.videos.IpCamera
import com.dordatec.gulfstream.screens.UiConstants
import com.dordatec.gulfstream.viewmodels.CameraViewModel
import com.dordatec.gulfstream.viewmodels.IpCloudViewModel

class CamerasAdapter(
    context: Context,
    items: ArrayList<Identifiable>,
    private val onHideClick: () -> Unit,
    private val onSwCameraClick: (CameraViewModel, Boolean, IpCamera?) -> Unit
) : HeaderArrayAdapter<Identifiable, MarketingCampaign, Unit>(context, items) {

    companion object {
        private const val TYPE_CAMERA = 1
        private const val TYPE_IP_CLOUD = 2
    }

    override fun getItemViewType(position: Int): Int {
        // The base adapter decides header and footer positions, and only body positions are
        // converted with toItemsPosition before the item lookup.
        val superTypes = super.getItemViewType(position)
        if (superTypes in listOf(TYPE_HEADER, TYPE_FOOTER)) return superTypes

        return when (getItem(toItemsPosition(position))) {
            is IpCloudViewModel -> TYPE_IP_CLOUD
            else -> TYPE_CAMERA
        }
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): BindingHolder<*> {
        // Any type besides the two body types, such as the header, gets the banner holder.
        return when (viewType) {
            TYPE_IP_CLOUD -> IpCloudHolder(parent)
            TYPE_CAMERA -> CameraHolder(parent, onSwCameraClick)
            else -> IpCamerasBannerHolder(parent, onHideClick)
        }
    }

    override fun sameItems(oldItem: Identifiable, newItem: Identifiable): List<UiConstants.Payload>? {
        // A matching serial yields a one-element list holding the ALL payload, and different
        // serials yield null.
        return if (oldItem.serial == newItem.serial) listOf(UiConstants.Payload.ALL) else null
    }
}

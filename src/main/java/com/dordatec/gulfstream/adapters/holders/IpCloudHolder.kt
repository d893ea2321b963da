/*
 * A fixed IP cloud row whose button only sends a local broadcast with action
 * ACTION_ENABLE_IP_CLOUD, leaving the work to whatever receiver listens for it.
 */
package com.dordatec.gulfstream.adapters.holders

import android.content.Intent
import android.view.ViewGroup
import com.briletec.databinding.BindingHolder
import com.briletec.ui.utils.sendLocalBroadcast
import com.dordatec.gulfstream.R
import com.dordatec.gulfstream.databinding.ItemIpCloudBinding

class IpCloudHolder(parent: ViewGroup) : BindingHolder<ItemIpCloudBinding>(parent, R.layout.item_ip_cloud) {

    init {
        binding.btnItem.setOnClickListener { context.sendLocalBroadcast(Intent("com.dordatec.gulfstream.ACTION_ENABLE_IP_CLOUD")) }
    }
}

/*
 * Uses its class's simple name as its serial, so all instances match.
 */
package com.dordatec.gulfstream.viewmodels

import com.dordatec.gulfstream.models.utils.Identifiable

class IpCloudViewModel : Identifiable {
      override val serial: String
            get() = this::class.simpleName!!
}

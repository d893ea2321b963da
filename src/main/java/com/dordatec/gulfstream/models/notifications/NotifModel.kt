/*
 * Represents one notification group with lock, group and support flags layered on BaseNotifModel's
 * id and enabled state. The special id LOCATION_ID marks a location-based entry whose enabled flag
 * lives in ObjectManager instead of the model, so reading and writing it persist there.
 * createLocation() builds that entry, and copy() duplicates models through the copy constructor.
 */
package com.dordatec.gulfstream.models.notifications

import com.briletec.ui.utils.string
import com.briletec.utils.Utils
import com.gallarix.server.serializers.Ignore
import com.gallarix.utils.LocationHelper
import com.dordatec.gulfstream.R
import com.dordatec.gulfstream.models.ObjectManager
import com.dordatec.gulfstream.utils.GulfStreamUtils
import java.io.Serializable

/**
 * Модель выбранного типа.
 */
class NotifModel : BaseNotifModel, Serializable {
    companion object {
        const val LOCATION_ID = -1

        fun createLocation(): NotifModel {
            val model = NotifModel()
            // The id must be set before setEnabled so the flag is routed to ObjectManager.
            model.id = LOCATION_ID
            model.eventTypeGroupId = -1
            model.groupName = string(R.string.by_location)
            model.setEnabled(ObjectManager.getInstance().isLocationNotifEnabled)
            // False when Play Services are missing or device location is off.
            model.supported = locationIsAvailable()
            model.isLocked = false
            return model
        }

        fun locationIsAvailable() = GulfStreamUtils.playServicesIsAvailable(Utils.context) && LocationHelper.isLocationEnabled(Utils.context)
    }

    @Ignore(deserialize = false)
    var isLocked = false
        private set

    @Ignore(deserialize = false)
    var eventTypeGroupId = 0
        private set

    @Ignore(deserialize = false)
    var groupName: String? = null
        private set

    @Ignore(deserialize = false)
    var supported = false

    constructor()

    /**
     * id is copied first so setEnabled treats a location copy the same way as its source.
     */
    constructor(model: NotifModel) {
        id = model.id
        setEnabled(model.enabled)
        eventTypeGroupId = model.eventTypeGroupId
        groupName = model.groupName
        supported = model.supported
    }

    override fun getEnabled(): Boolean {
        if (id == LOCATION_ID) {
            return ObjectManager.getInstance().isLocationNotifEnabled
        }
        return super.getEnabled()
    }

    /**
     * Every change to the location flag saves ObjectManager immediately.
     */
    override fun setEnabled(enabled: Boolean) {
        if (id == LOCATION_ID) {
            ObjectManager.getInstance().isLocationNotifEnabled = enabled
            ObjectManager.save()
        } else {
            super.setEnabled(enabled)
        }
    }

    fun copy(): NotifModel = NotifModel(this)

    /**
     * Includes BaseNotifModel's equality plus all four fields here, matching hashCode().
     */
    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (other !is NotifModel) return false
        if (!super.equals(other)) return false
        if (eventTypeGroupId != other.eventTypeGroupId) return false
        if (groupName != other.groupName) return false
        if (supported != other.supported) return false
        return isLocked == other.isLocked
    }

    override fun hashCode(): Int {
        var result = super.hashCode()
        result = 31 * result + eventTypeGroupId
        result = 31 * result + (groupName?.hashCode() ?: 0)
        result = 31 * result + supported.hashCode()
        result = 31 * result + isLocked.hashCode()
        return result
    }
}

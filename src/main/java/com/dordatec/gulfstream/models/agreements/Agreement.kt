/*
 * Holds one agreement record as read by Gson and passed around through Java serialization, with
 * its objects, contacts, owner, status and location. Panels are reached only through the first
 * UserObject, and the derived getters turn the raw serialized arming status and location into
 * typed or nullable values. editByInfoItem sends a field edit to the contact, owner or main object
 * that matches the item's section type.
 */
package com.dordatec.gulfstream.models.agreements

import android.content.Context
import com.google.gson.annotations.SerializedName
import com.briletec.utils.Utils
import com.dordatec.gulfstream.models.Contact
import com.dordatec.gulfstream.models.Icon
import com.dordatec.gulfstream.models.LocationModel
import com.dordatec.gulfstream.models.Owner
import com.dordatec.gulfstream.models.info.InfoItem
import com.dordatec.gulfstream.models.info.TypedSection
import com.dordatec.gulfstream.models.panel.ArmStatus
import com.dordatec.gulfstream.models.panel.Panel
import com.dordatec.gulfstream.models.user.UserObject
import com.dordatec.gulfstream.models.utils.Item
import com.dordatec.gulfstream.utils.DateUtils
import java.io.Serializable

data class Agreement(
        var id: Int = 0,
        var number: String? = null,
        var shortName: String? = null,
        var established: Long = 0L,
        var objects: MutableList<UserObject>? = null,
        var primaryContact: Contact? = null,
        var financier: Contact? = null,
        var owner: Owner? = null,
        var isMainUser: Boolean = false,
        @SerializedName("armingStatus")
        var _armingStatus: Int? = null,
        var timeZone: TimeZoneModel? = null,
        var hasDefaultPhoto: Boolean = false,
        var status: Item? = null,
        @SerializedName("location")
        var _location: LocationModel? = null,
        var billingIsDoneByPartner: Boolean = false,
        var billingPartner: String? = null,
        var avatar: Icon? = null,
        var originalPhoto: Icon? = null,
        var kind: Item? = null
) : Serializable {

    /**
     * Left out of Java serialization, so a deserialized copy starts with a null path.
     */
    @Transient
    var filePath: String? = null

    // A location at 0.0/0.0 is treated as missing
    var location: LocationModel?
        get() = if (_location?.latitude == 0.0 && _location?.longitude == 0.0) null else _location
        set(value) {
            // A 0.0/0.0 location is stored as given but still reads back as null through the
            // getter.
            _location = value
        }

    @Deprecated("")
    val panelId: Int = -1

    val getEstablishedAsText: String get() = DateUtils.toBaseFormat(established)

    /**
     * Both secondary constructors put the given panels into a single UserObject, so mainObject and
     * activePanels see exactly those panels.
     */
    constructor(id: Int, panel: Panel) :
            this(id) { objects = mutableListOf(UserObject(panel)) }

    constructor(id: Int, shortName: String?, panels: MutableList<Panel>) :
            this(id, shortName = shortName) { objects = mutableListOf(UserObject(panels)) }

    companion object {
        const val STATE_IN_PROGRESS = 1
        const val STATE_ACTIVE = 2
        const val STATE_STOPPED = 3
        const val STATE_TERMINATED = 4
        const val STATE_RECREATED = 5
        const val STATE_CANCELED = 6
        const val STATE_UNKNOWN = 7

        const val KIND_UNAVAILABLE = 4
        const val KIND_SBER = 5
        const val KIND_LIFE_SAFETY = 6
        const val KIND_ARMING = 7
        const val KIND_IP_CAMERAS = 8
        const val KIND_SMART_LOCKS = 9
        const val KIND_SOS_ONLY = 10
        const val KIND_IP_SOS = 11
        const val KIND_LIFE_SAFETY_SIMPLE = 3
        const val KIND_ARMING_IP_CAMERAS = 12;

        @JvmField
        val NO_PANEL = Panel(-1, false, "no panel");
    }

    val mainObject: UserObject? get() = objects?.firstOrNull()

    /**
     * Counts only the first object's panels, so two objects with one panel each still give false.
     */
    fun isMultiPanel(): Boolean = activePanels.size > 1

    val anyActivePanel: Panel get() = activePanels.firstOrNull() ?: NO_PANEL

    /**
     * Builds a new list on every read and falls back to an empty list when objects or the first
     * object's panels are null.
     */
    val activePanels: List<Panel> get() = (mainObject?.panels ?: emptyList()).toMutableList()

    var armingStatus: ArmStatus?
        get() = _armingStatus?.let { ArmStatus.getByValue(it) }
        set(value) {
            // Writes the enum ordinal, and the getter turns it back through ArmStatus.getByValue.
            _armingStatus = value?.ordinal
        }

    fun findPanel(id: Int): Panel? = activePanels.find { it.id == id }

    /**
     * Gives false when either id is missing, even if both are null.
     */
    fun primaryEqualsFinancier(): Boolean =
            primaryContact?.id != null && financier?.id != null && primaryContact?.id == financier?.id

    fun editByInfoItem(context: Context?, item: InfoItem) {
        // Items without a field name change nothing.
        if (item.fieldName.isNullOrEmpty()) return

        when (item.sectionType) {
            // Security edits go to the main object only.
            TypedSection.Type.SECURITY -> mainObject?.editByInfoItem(Utils.context, item)
            TypedSection.Type.OWNER -> owner?.editByInfoItem(item)
            TypedSection.Type.PRIMARY -> primaryContact?.editByInfoItem(item)
            TypedSection.Type.FINANCIER -> financier?.editByInfoItem(item)
            else -> {
            }
        }
    }
}

/*
 * Holds a user's editable details and panel list, serializable and mapped from JSON. Edits are
 * applied by matching an info item's field name to one property.
 */
package com.dordatec.gulfstream.models.user

import android.content.Context
import com.google.gson.annotations.SerializedName
import com.dordatec.gulfstream.models.info.InfoItem
import com.dordatec.gulfstream.models.info.Predicate
import com.dordatec.gulfstream.models.panel.Panel
import com.dordatec.gulfstream.models.utils.Item
import java.io.Serializable

data class UserObject(
        var id: Int? = null,
        var address: String? = null,
        @SerializedName("intercomCode")
        var intercomCode: String? = null,
        @SerializedName("phone")
        var phone: String? = null,
        var hasAnimals: Boolean? = null,
        var isMoreThanTwoAnimals: Boolean? = null,
        @SerializedName("hasVacuumCleaner")
        var hasVacuumCleaner: Boolean? = null,
        @SerializedName("animal")
        var animal: Item? = null,
        @SerializedName("Panels")
        val panels: MutableList<Panel>? = mutableListOf()
) : Serializable {

    /**
     * Secondary constructors start from all defaults, so the panel list begins empty and then
     * receives the given panels.
     */
    constructor(panel: Panel) : this() {
        panels?.add(panel)
    }

    constructor(panels: List<Panel>) : this() {
        this.panels?.addAll(panels)
    }

    /**
     * Null and false both map to NO.
     */
    val vacuumCleanerAsEnum: Predicate
        get() = if (hasVacuumCleaner == true) Predicate.YES else Predicate.NO

    fun getHasAnimalsNonNull() = hasAnimals ?: false

    fun isMoreThanTwoAnimalsNonNull() = isMoreThanTwoAnimals ?: false

    /**
     * Stores the item's subtitle in the property named by its field name; null, empty or unmatched
     * names change nothing.
     */
    fun editByInfoItem(context: Context, item: InfoItem) {
        val fieldName = item.fieldName
        if (fieldName.isNullOrEmpty()) return
        when (fieldName) {
            "hasVacuumCleaner" -> {
                // True only when the subtitle equals the localized YES text, so any other text
                // stores false.
                hasVacuumCleaner = context.getString(Predicate.YES.resId) == item.subTitle
            }
            "phone" -> {
                phone = item.subTitle
            }
            "intercomCode" -> {
                intercomCode = item.subTitle
            }
            "animal" -> {
                // If animal is null the edit is dropped; no item is created.
                animal?.name = item.subTitle
            }
        }
    }

}

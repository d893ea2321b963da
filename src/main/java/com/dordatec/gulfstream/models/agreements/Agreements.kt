/*
 * Wraps a nullable list of Agreement records and turns the first one into a flat list of rows,
 * while its companion keeps Settings in step when a fresh agreement list arrives. buildItems emits
 * four header rows, then one collapsible section for each party that is present, copying a
 * section's rows into the result only when its type is in the expanded list. handleNewAgreements
 * feeds each agreement to its ObjectManager and saves. It then merges Settings.agreementsOrder
 * through marge, repairs the selected object and panel, and saves Settings. sortByOrder, getItem
 * and contains are the list helpers that this flow and callers rely on.
 */
package com.dordatec.gulfstream.models.agreements

import android.content.Context
import android.text.SpannableString
import android.text.style.UnderlineSpan
import android.util.Patterns
import android.util.SparseArray
import com.briletec.ui.utils.drawable
import com.briletec.ui.utils.string
import com.dordatec.gulfstream.R
import com.dordatec.gulfstream.models.ObjectManager
import com.dordatec.gulfstream.models.Settings
import com.dordatec.gulfstream.models.info.EnumType
import com.dordatec.gulfstream.models.info.EnumValue
import com.dordatec.gulfstream.models.info.InfoButton
import com.dordatec.gulfstream.models.info.InfoItem
import com.dordatec.gulfstream.models.info.Predicate
import com.dordatec.gulfstream.models.info.TypedSection
import com.dordatec.gulfstream.models.info.TypedSection.Type
import com.dordatec.gulfstream.models.panel.Panel

data class Agreements(
    val agreements: MutableList<Agreement>? = null
) {
    /**
     * Returns the first agreement with a matching id, or null when none matches or the list itself
     * is null.
     */
    fun findAgreement(id: Int): Agreement? {
        return agreements?.firstOrNull { it.id == id }
    }

    /**
     * Builds rows only from the first agreement, and a null or empty list yields an empty result.
     * The result mixes InfoItem, InfoButton and TypedSection values, so callers must dispatch on
     * type. For example, with expanded = [Type.OWNER] and all four parties present, only the owner
     * section's five child rows reach the result, and the other three sections' children are built
     * but left out.
     */
    fun buildItems(context: Context, expanded: List<Type>?): ArrayList<Any> {
        val agreement = agreements?.firstOrNull() ?: return arrayListOf()
        val items = arrayListOf<Any>()
        // A null expanded list means every section starts collapsed.
        val expand = expanded ?: arrayListOf()
        with(agreement) {
            val noSection = Type.NO_SECTION
            items.apply {
                // These header rows are added unconditionally and tagged Type.NO_SECTION rather
                // than belonging to any section.
                add(InfoItem(noSection, context.getString(R.string.contract_number_short), number))
                add(
                    InfoItem(
                        noSection,
                        context.getString(R.string.date_of_contract),
                        getEstablishedAsText
                    )
                )
                add(InfoItem(noSection, context.getString(R.string.contract_status), status?.name))
                val text = SpannableString(string(R.string.agreement_text))
                // Underlines the whole label, from index 0 to its length, with no span flags.
                text.setSpan(UnderlineSpan(), 0, text.length, 0)
                add(InfoButton(text, drawable(R.drawable.icon_pdf)))

                mainObject?.let {
                    val section = TypedSection(
                        context.getString(R.string.object_info),
                        Type.SECURITY
                    ).apply {
                        // The open state is derived only from the caller's expanded list, so it
                        // carries over a rebuild as long as the caller passes the same types back.
                        isExpand = expand.contains(type)
                        add(this)
                    }

                    with(it) {
                        section.children.apply {
                            add(
                                InfoItem(
                                    section.type,
                                    context.getString(R.string.target_address),
                                    address
                                )
                            )
                            // Keyed rows carry one of the companion's constants next to the
                            // section type. The trailing boolean is false here and true only for
                            // the owner's mobile phone and the two contacts' phones.
                            add(
                                InfoItem(
                                    section.type,
                                    INTERCOM_CODE,
                                    context.getString(R.string.intercom_code),
                                    intercomCode,
                                    InfoItem.ActionType.TEXT,
                                    false
                                )
                            )
                            add(
                                InfoItem(
                                    section.type, PHONE, context.getString(R.string.object_phone),
                                    phone,
                                    InfoItem.ActionType.MOBILE,
                                    false
                                )
                            )
                            // Enum-backed rows take the context and an enum type or value array in
                            // place of an action type and flag.
                            add(
                                InfoItem(
                                    context,
                                    section.type, ANIMAL, context.getString(R.string.home_animal),
                                    animal?.name,
                                    EnumType.ANIMAL
                                )
                            )

                            // The vacuum cleaner value is shown as the localized text of
                            // vacuumCleanerAsEnum's resource, with the Predicate values offered as
                            // the choices.
                            add(
                                InfoItem(
                                    context,
                                    section.type, HAS_VACUUM_CLEANER, context.getString(R.string.vacuum_cleaner),
                                    context.getString(vacuumCleanerAsEnum.resId),
                                    Predicate.values() as Array<EnumValue>
                                )
                            )
                        }
                    }

                    // Children are always built but are copied into the flat list only when this
                    // section is expanded, so a collapsed section contributes none of its rows.
                    if (section.isExpand) {
                        items.addAll(section.children)
                    }
                }

                owner?.let { owner ->
                    val section = TypedSection(
                        context.getString(R.string.contract_owner_contacts),
                        Type.OWNER
                    ).apply {
                        isExpand = expand.contains(type)
                        add(this)
                    }

                    section.children.apply {
                        add(
                            InfoItem(
                                section.type,
                                context.getString(R.string.client),
                                owner.name

                            )
                        )
                        add(
                            InfoItem(
                                section.type, MOBILE_PHONE,
                                context.getString(R.string.mobile_phone),
                                owner.mobilePhone,
                                InfoItem.ActionType.MOBILE,
                                true
                            )
                        )
                        add(
                            InfoItem(
                                section.type, HOME_PHONE,
                                context.getString(R.string.home_phone),
                                owner.homePhone,
                                InfoItem.ActionType.MOBILE,
                                false
                            )
                        )
                        add(
                            InfoItem(
                                section.type, WORK_PHONE,
                                context.getString(R.string.work_phone),
                                owner.workPhone,
                                InfoItem.ActionType.MOBILE,
                                false
                            )
                        )
                        // Email rows carry Patterns.EMAIL_ADDRESS and an error message in place of
                        // an action type and flag.
                        add(
                            InfoItem(
                                section.type, EMAIL, context.getString(R.string.email),
                                owner.email,
                                Patterns.EMAIL_ADDRESS,
                                context.getString(R.string.incorrect_email_format)
                            )
                        )
                    }

                    if (section.isExpand) {
                        items.addAll(section.children)
                    }
                }

                // The primary contact and financier sections have the same three rows (name,
                // email, phone) and differ only in title and type.
                primaryContact?.let {
                    val section = TypedSection(
                        context.getString(R.string.main_contact),
                        Type.PRIMARY
                    ).apply {
                        isExpand = expand.contains(type)
                        add(this)
                    }

                    section.children.apply {
                        add(
                            InfoItem(
                                section.type, NAME,
                                context.getString(R.string.name),
                                it.name,
                                InfoItem.ActionType.TEXT,
                                false
                            )
                        )
                        add(
                            InfoItem(
                                section.type, EMAIL, context.getString(R.string.email),
                                it.email,
                                Patterns.EMAIL_ADDRESS,
                                context.getString(R.string.incorrect_email_format)
                            )
                        )
                        add(
                            InfoItem(
                                section.type, PHONE, context.getString(R.string.phone),
                                it.phone,
                                InfoItem.ActionType.MOBILE,
                                true
                            )
                        )
                    }

                    if (section.isExpand) {
                        items.addAll(section.children)
                    }
                }

                financier?.let {
                    val section = TypedSection(
                        context.getString(R.string.financier),
                        Type.FINANCIER
                    ).apply {
                        isExpand = expand.contains(type)
                        add(this)
                    }

                    section.children.apply {
                        add(
                            InfoItem(
                                section.type, NAME,
                                context.getString(R.string.name),
                                it.name,
                                InfoItem.ActionType.TEXT,
                                false
                            )
                        )
                        add(
                            InfoItem(
                                section.type, EMAIL, context.getString(R.string.email),
                                it.email,
                                Patterns.EMAIL_ADDRESS,
                                context.getString(R.string.incorrect_email_format)
                            )
                        )
                        add(
                            InfoItem(
                                section.type, PHONE, context.getString(R.string.phone),
                                it.phone,
                                InfoItem.ActionType.MOBILE,
                                true
                            )
                        )
                    }

                    if (section.isExpand) {
                        items.addAll(section.children)
                    }
                }
            }
        }

        return items
    }

    companion object {
        const val INTERCOM_CODE = "intercomCode"
        const val PHONE = "phone"
        const val ANIMAL = "animal"
        const val HAS_VACUUM_CLEANER = "hasVacuumCleaner"

        const val MOBILE_PHONE = "mobilePhone"
        const val HOME_PHONE = "homePhone"
        const val WORK_PHONE = "workPhone"

        const val NAME = "name"
        const val EMAIL = "email"

        @JvmStatic
        fun buildIdToPanelIdMap(): SparseArray<Set<Panel>> {
            val map = SparseArray<Set<Panel>>()
            ObjectManager.getAllManagers().keys.forEach { key ->
                if (ObjectManager.getInstance(key) != null) {
                    map.put(key, HashSet<Panel>(ObjectManager.getInstance(key).panels))
                }
            }
            return map
        }

        @JvmStatic
        fun handleNewAgreements(agreements: List<Agreement>) {
            agreements.forEach { agreement ->
                ObjectManager.getInstance(agreement.id).readAgreement(agreement)
            }
            ObjectManager.save()

            Settings.apply {
                // add new agreements to the order and drop ids that are gone
                marge(agreements, agreementsOrder)
                // After marge the order holds only ids present in agreements, so a non-empty order
                // guarantees that agreements[0] exists below.
                if (agreementsOrder.isEmpty()) {
                    selectedObjectId = -1
                    selectedPanelId = -1
                } else {
                    // A selection that is still present keeps its object and replaces only a panel
                    // that getInstance() no longer reports. Otherwise the first agreement and its
                    // anyActivePanel are selected, so with incoming ids [5,7] a selected id 3
                    // falls back to 5.
                    if (selectedObjectId != -1 && agreementsOrder.contains(selectedObjectId)) {
                        getItem(agreements, selectedObjectId)?.let {
                            if (!ObjectManager.getInstance().hasPanel(selectedPanelId)) {
                                selectedPanelId = it.anyActivePanel.id
                            }
                        }
                    } else {
                        selectedObjectId = agreements[0].id
                        selectedPanelId = agreements[0].anyActivePanel.id
                    }
                }
                save()
            }
        }

        @JvmStatic
        fun hasOnlyAccessRequests(): Boolean {
            return Settings.agreementsOrder.isEmpty() && Settings.hasAccessRequests
        }

        @JvmStatic
        fun objectsIsEmpty(): Boolean {
            return Settings.agreementsOrder.isEmpty() && !Settings.hasAccessRequests
        }

        /**
         * Edits the caller's list in place in two passes: it appends unseen incoming ids at the
         * end, then removes ids absent from agreements while keeping the surviving order. For
         * example, order [3,5] with incoming ids [5,7] becomes [3,5,7] and then [5,7].
         */
        fun marge(agreements: List<Agreement>, order: ArrayList<Int>) {
            // Destructuring takes Agreement's first component as the id and ignores the other six.
            agreements.forEach { (id, _, _, _, _, _, _) ->
                if (!order.contains(id)) {
                    order.add(id)
                }
            }

            // The index advances only when nothing was removed, because a removal shifts the next
            // id into slot i.
            var i = 0
            while (i < order.size) {
                val orderId = order[i]
                if (!contains(agreements, orderId)) {
                    // Removes by value, taking out the first element equal to orderId, not by
                    // position.
                    order.remove(orderId)
                } else {
                    i++
                }
            }
        }

        @JvmStatic
        fun sortByOrder(agreements: MutableList<Agreement>, order: ArrayList<Int>) {
            val temp = ArrayList(agreements)
            agreements.clear()

            order.forEach { orderId ->
                val item = getItem(temp, orderId)
                item?.let {
                    agreements.add(it)
                    // Removing the match from the copy stops a repeated order id from adding the
                    // same agreement twice and leaves temp holding only the leftovers.
                    temp.remove(it)
                }
            }
            agreements.addAll(temp)
        }

        @JvmStatic
        fun getItem(agreements: List<Agreement>?, id: Int): Agreement? {
            agreements!!.forEach { agreement ->
                if (agreement.id == id) {
                    return agreement
                }
            }
            return null
        }

        /**
         * Shares getItem's requirement that the list is non-null.
         */
        fun contains(agreements: List<Agreement>?, id: Int): Boolean {
            return getItem(agreements, id) != null
        }
    }
}

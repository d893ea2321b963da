/*
 * Keeps the app's settings in memory as one shared object, filled from a private SharedPreferences
 * file when the object is first touched and written back only when save() is called. Simple values
 * use typed preference entries, while objects such as the user, config and allManager are kept as
 * JSON strings through JsonSerializer. Callers read and change the public properties directly and
 * must call save() afterwards, or their changes are lost when the process ends. The lock-related
 * getters depend on pinCode, so those flags only count as true while a PIN is set.
 */
package com.dordatec.gulfstream.models

import android.content.Context
import android.content.SharedPreferences
import android.util.SparseIntArray

import com.briletec.requests.serializers.JsonSerializer
import com.briletec.requests.serializers.Serializer.Companion.get
import com.briletec.utils.ReflectionUtils
import com.briletec.utils.Utils
import com.dordatec.gulfstream.model.Parameters
import com.dordatec.gulfstream.models.banners.BannerTypes
import com.dordatec.gulfstream.models.user.User
import com.dordatec.gulfstream.models.utils.IntList
import com.dordatec.gulfstream.models.utils.ItemsSet
import com.dordatec.gulfstream.screens.ProtectedActivity

import java.io.StringReader

object Settings {

    /**
     * Name of the preference file. Renaming it makes earlier saved settings unreachable.
     */
    private const val PERSISTENCE_NAME = "Settings"

    /**
     * These strings are the stored entry names. Changing one makes load() miss data that was saved
     * under the old name.
     */
    private const val KEY_PIN_CODE = "pinCode"
    private const val KEY_USER_TOKEN = "userToken"
    private const val KEY_LOCK_APP = "lockApp"
    private const val KEY_BLOCK = "block"
    private const val KEY_TRYING_COUNT = "tryingCount"
    private const val KEY_USER = "user"
    private const val KEY_USE_FINGERPRINT = "useFingerprint"
    private const val KEY_LOCK_AFTER_REOPEN = "lockAfterReopen"
    private const val KEY_LAST_CONTRACT_NUMBER = "lastContractNumber"
    private const val KEY_SELECTED_OBJECT_ID = "selectedObjectId"
    private const val KEY_AGREEMENTS_ORDER = "agreementsOrder"
    private const val KEY_CONFIG = "config"
    private const val KEY_OBJECTS_MANAGER = "objectsManager"
    private const val KEY_SELECTED_PANEL_ID = "selectedPanelId"
    private const val KEY_EVENT_TYPES_COUNT = "eventTypesCount"
    private const val KEY_HAS_ACCESS_REQUESTS = "hasAccessRequests"
    private const val KEY_NEED_SHOW_GUIDE = "needShowGuide"
    private const val KEY_PIN_CODE_WAITING = "pinCodeWaiting"
    private const val KEY_LAST_CAPABILITIES_ERROR = "lastCapabilitiesError"
    private const val KEY_FIRST_START_TIME = "firstStartTime"
    private const val KEY_SPEND_TIME = "spendTime"
    private const val KEY_RATE_SHOWING_TIME = "rateShowingTime"
    private const val KEY_RATE_SHOWING_VERSION = "rateShowingVersion"
    private const val KEY_RATED_VERSION = "ratedVersion"
    private const val KEY_PUSH_TOKEN = "pushToken"
    private const val KEY_UPDATE_VERSION = "updateVersion"
    private const val KEY_BADGE_COUNTS = "badgeCounts"
    private const val KEY_LAST_ANDROID5_WARNING_DISPLAY = "lastAndroid5WarningDisplay"
    private const val KEY_CLOSED_BANNERS_IDS = "closedBannersIds"
    private const val KEY_HIDE_IP_CAMERAS_BANNER = "hideIpCamerasBanner"
    private const val KEY_SHOULD_SHOW_IP_FULL_BANNER = "shouldShowIpFullBanner"
    private const val KEY_IS_IP_FULL_BANNER_ALREADY_VIEWED = "isIpFullBannerAlreadyViewed"
    private const val KEY_PANEL_OPERATION_TYPES = "panelOperationTypes"
    private const val KEY_NEED_SHOW_VIDEO_GUIDE = "needShowVideoGuide"

    /**
     * Null and empty are treated alike by the lockApp and lockAfterReopen getters: both mean no
     * PIN.
     */
    var pinCode: String? = null
    var userToken: String? = null
    // Locking is only in effect while a PIN code is set
    var lockApp: Boolean = false
        get() = field && !(pinCode ?: "").isEmpty()
        set(value) {
            // False is always stored, but true is stored only when ProtectedActivity.isProtect()
            // returns true. Because load() also goes through this setter, a saved true is dropped
            // if isProtect() is false at load time.
            if (!value || ProtectedActivity.isProtect()) {
                field = value
            }
        }
    var block: Long = 0
    var tryingCount = 0
    var user: User? = null
    var isUseFingerprint = false
    var lockAfterReopen: Boolean = false
        get() = field && !(pinCode ?: "").isEmpty()
    var lastContractNumber: String? = null
    var selectedObjectId = -1
    var agreementsOrder = IntList()
        /**
         * Only load() replaces the list. Other code can only change its contents.
         */
        private set
    var config = Parameters()
    /**
     * Keys map to entries whose notifNumber values are summed by totalNotifCount.
     */
    var allManager = ObjectsManager()
        private set
    var selectedPanelId = -1
    var eventTypesCount = -1
    var hasAccessRequests = false
    var needShowGuide = true
    var isPinCodeWaiting = false
    var lastCapabilitiesError: String? = null
    var firstStartTime: Long = 0
    var spendTime: Long = 0
    var rateShowingTime: Long = 0
    var rateShowingVersion = 0
    var ratedVersion = 0
    var pushToken: String? = null
    var updateVersion = 0
    val totalNotifCount: Int
        get() {
            // Sums notifNumber over every entry, giving 0 when allManager is empty. For example,
            // entries with 3 and 4 give 7. The !! throws if a key maps to null.
            val keys = allManager.keys
            var res = 0
            for (id in keys) {
                val om = allManager[id]
                res += om!!.notifNumber
            }
            return res
        }
    var badgeCounts: SparseIntArray = SparseIntArray()
    /**
     * Starts at -1 and stays -1 after load() when nothing was saved for it.
     */
    var lastAndroid5WarningDisplay: Long = -1
    var closedBannersCodes = BannerTypes()
    var hideIpCamerasBanner = false
    var shouldShowIpFullBanner = false
    var isIpFullBannerAlreadyViewed = false
    var panelOperationTypes = ItemsSet()
    var needShowVideoGuide = true

    // Property and function forms used by Kotlin callers beside the Java getters above
    @get:JvmName("pinCodeWaitingAlias") @set:JvmName("pinCodeWaitingAlias") var pinCodeWaiting: Boolean get() = isPinCodeWaiting; set(value) { isPinCodeWaiting = value }
    @get:JvmName("useFingerprintAlias") @set:JvmName("useFingerprintAlias") var useFingerprint: Boolean get() = isUseFingerprint; set(value) { isUseFingerprint = value }
    @get:JvmName("ipFullBannerAlreadyViewedAlias") @set:JvmName("ipFullBannerAlreadyViewedAlias") var ipFullBannerAlreadyViewed: Boolean get() = isIpFullBannerAlreadyViewed; set(value) { isIpFullBannerAlreadyViewed = value }
    /**
     * A Kotlin function named getUserToken() would clash on the JVM with the property's generated
     * getter. The JvmName gives it a different JVM name, so both can exist.
     */
    @JvmName("userTokenValue") fun getUserToken() = userToken
    @JvmName("configValue") fun getConfig() = config
    @JvmName("selectedObjectIdValue") fun getSelectedObjectId() = selectedObjectId
    @JvmName("selectedPanelIdValue") fun getSelectedPanelId() = selectedPanelId
    @JvmName("panelOperationTypesValue") fun getPanelOperationTypes() = panelOperationTypes
    /**
     * isPinCodeWaiting already produces a JVM getter named isPinCodeWaiting(). This function needs
     * its own JvmName to avoid a duplicate signature.
     */
    @JvmName("pinCodeWaitingValue") fun isPinCodeWaiting() = isPinCodeWaiting
    @JvmName("ipFullBannerAlreadyViewedValue") fun isIpFullBannerAlreadyViewed() = isIpFullBannerAlreadyViewed
    @JvmName("badgeCountsValue") fun setBadgeCounts(counts: SparseIntArray) { badgeCounts = counts }

    /**
     * Utils.context must be set before anything touches Settings, because this runs during object
     * initialization.
     */
    private val sharedPrefs = Utils.context.getSharedPreferences(PERSISTENCE_NAME, Context.MODE_PRIVATE)

    /**
     * Kotlin runs initializers and init blocks in source order. This block must stay below
     * sharedPrefs and all property defaults, since load() reads both.
     */
    init {
        load()
    }

    /**
     * Each read passes the current in-memory value as the default, so a missing entry leaves the
     * initializer value in place. For example, selectedObjectId stays -1 on a first run.
     */
    private fun load() {
        sharedPrefs.apply {
            pinCode = getString(KEY_PIN_CODE, pinCode)
            userToken = getString(KEY_USER_TOKEN, userToken)
            // This assignment goes through the custom lockApp setter, so the isProtect() check
            // also applies here.
            lockApp = getBoolean(KEY_LOCK_APP, lockApp)
            block = getLong(KEY_BLOCK, block)
            tryingCount = getInt(KEY_TRYING_COUNT, tryingCount)
            // JSON-backed values keep their current object when the entry is missing or no
            // JsonSerializer is available.
            user = load(KEY_USER) ?: user
            isUseFingerprint = getBoolean(KEY_USE_FINGERPRINT, isUseFingerprint)
            lockAfterReopen = getBoolean(KEY_LOCK_AFTER_REOPEN, lockAfterReopen)
            lastContractNumber = getString(KEY_LAST_CONTRACT_NUMBER, lastContractNumber)
            selectedObjectId = getInt(KEY_SELECTED_OBJECT_ID, selectedObjectId)
            agreementsOrder = load(KEY_AGREEMENTS_ORDER) ?: agreementsOrder
            config = load(KEY_CONFIG) ?: config
            allManager = load(KEY_OBJECTS_MANAGER) ?: allManager
            selectedPanelId = getInt(KEY_SELECTED_PANEL_ID, selectedPanelId)
            eventTypesCount = getInt(KEY_EVENT_TYPES_COUNT, eventTypesCount)
            hasAccessRequests = getBoolean(KEY_HAS_ACCESS_REQUESTS, hasAccessRequests)
            needShowGuide = getBoolean(KEY_NEED_SHOW_GUIDE, needShowGuide)
            isPinCodeWaiting = getBoolean(KEY_PIN_CODE_WAITING, isPinCodeWaiting)
            lastCapabilitiesError = getString(KEY_LAST_CAPABILITIES_ERROR, lastCapabilitiesError)
            firstStartTime = getLong(KEY_FIRST_START_TIME, firstStartTime)
            spendTime = getLong(KEY_SPEND_TIME, spendTime)
            rateShowingTime = getLong(KEY_RATE_SHOWING_TIME, rateShowingTime)
            rateShowingVersion = getInt(KEY_RATE_SHOWING_VERSION, rateShowingVersion)
            ratedVersion = getInt(KEY_RATED_VERSION, ratedVersion)
            pushToken = getString(KEY_PUSH_TOKEN, pushToken)
            updateVersion = getInt(KEY_UPDATE_VERSION, updateVersion)
            badgeCounts = load(KEY_BADGE_COUNTS) ?: badgeCounts
            lastAndroid5WarningDisplay = getLong(KEY_LAST_ANDROID5_WARNING_DISPLAY, lastAndroid5WarningDisplay)
            closedBannersCodes = load(KEY_CLOSED_BANNERS_IDS) ?: closedBannersCodes
            hideIpCamerasBanner = getBoolean(KEY_HIDE_IP_CAMERAS_BANNER, hideIpCamerasBanner)
            shouldShowIpFullBanner = getBoolean(KEY_SHOULD_SHOW_IP_FULL_BANNER, shouldShowIpFullBanner)
            isIpFullBannerAlreadyViewed = getBoolean(KEY_IS_IP_FULL_BANNER_ALREADY_VIEWED, isIpFullBannerAlreadyViewed)
            panelOperationTypes = load(KEY_PANEL_OPERATION_TYPES) ?: panelOperationTypes
            needShowVideoGuide = getBoolean(KEY_NEED_SHOW_VIDEO_GUIDE, needShowVideoGuide)
        }
    }

    /**
     * The anonymous TypeReference subclass captures the full generic type of the reified T, so
     * generic containers are read with their element types. The function returns null when the key
     * is absent or JsonSerializer::class.get() returns null.
     */
    private inline fun <reified T> load(key: String): T? {
        return sharedPrefs
                .getString(key, null)
                ?.let {
                    JsonSerializer::class.get()?.read<T>(StringReader(it), object : ReflectionUtils.TypeReference<T>() {}.superType)
                }
    }

    fun save() {
        // If no JsonSerializer is available, nothing is written at all, not even the primitive
        // values.
        JsonSerializer::class.get()?.let {
            sharedPrefs.edit().apply {
                putString(KEY_PIN_CODE, pinCode)
                putString(KEY_USER_TOKEN, userToken)
                // This writes the getter's result, so it stores false whenever pinCode is null or
                // empty, whatever value was assigned.
                putBoolean(KEY_LOCK_APP, lockApp)
                putLong(KEY_BLOCK, block)
                putInt(KEY_TRYING_COUNT, tryingCount)
                // A null user writes a null string, which SharedPreferences treats as removing the
                // entry. On the next load() the user then falls back to null.
                putString(KEY_USER, user?.let { u -> it.write(u) })
                putBoolean(KEY_USE_FINGERPRINT, isUseFingerprint)
                putBoolean(KEY_LOCK_AFTER_REOPEN, lockAfterReopen)
                putString(KEY_LAST_CONTRACT_NUMBER, lastContractNumber)
                putInt(KEY_SELECTED_OBJECT_ID, selectedObjectId)
                putString(KEY_AGREEMENTS_ORDER, it.write(agreementsOrder))
                putString(KEY_CONFIG, it.write(config))
                // Any failure while serializing allManager is swallowed. The previously stored
                // entry is left as it was, and the other values are still saved.
                try {
                    putString(KEY_OBJECTS_MANAGER, it.write(allManager))
                } catch (ignored: Throwable) {

                }
                putInt(KEY_SELECTED_PANEL_ID, selectedPanelId)
                putInt(KEY_EVENT_TYPES_COUNT, eventTypesCount)
                putBoolean(KEY_HAS_ACCESS_REQUESTS, hasAccessRequests)
                putBoolean(KEY_NEED_SHOW_GUIDE, needShowGuide)
                putBoolean(KEY_PIN_CODE_WAITING, isPinCodeWaiting)
                putString(KEY_LAST_CAPABILITIES_ERROR, lastCapabilitiesError)
                putLong(KEY_FIRST_START_TIME, firstStartTime)
                putLong(KEY_SPEND_TIME, spendTime)
                putLong(KEY_RATE_SHOWING_TIME, rateShowingTime)
                putInt(KEY_RATE_SHOWING_VERSION, rateShowingVersion)
                putInt(KEY_RATED_VERSION, ratedVersion)
                putString(KEY_PUSH_TOKEN, pushToken)
                putInt(KEY_UPDATE_VERSION, updateVersion)
                // SparseIntArray is written through the same serializer as the other objects, and
                // load() reads it back through the reified load<T>.
                putString(KEY_BADGE_COUNTS, it.write(badgeCounts))
                putLong(KEY_LAST_ANDROID5_WARNING_DISPLAY, lastAndroid5WarningDisplay)
                putString(KEY_CLOSED_BANNERS_IDS, it.write(closedBannersCodes))
                putBoolean(KEY_HIDE_IP_CAMERAS_BANNER, hideIpCamerasBanner)
                putBoolean(KEY_SHOULD_SHOW_IP_FULL_BANNER, shouldShowIpFullBanner)
                putBoolean(KEY_IS_IP_FULL_BANNER_ALREADY_VIEWED, isIpFullBannerAlreadyViewed)
                putString(KEY_PANEL_OPERATION_TYPES, it.write(panelOperationTypes))
                putBoolean(KEY_NEED_SHOW_VIDEO_GUIDE, needShowVideoGuide)
                // All puts in this editor are applied together. apply() updates the in-memory
                // preferences at once and writes to disk in the background.
                apply()
            }
        }
    }
}

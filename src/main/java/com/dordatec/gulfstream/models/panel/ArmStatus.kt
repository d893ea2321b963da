/*
 * Maps each arming state to its name, action, progress-array and icon resources, using
 * camera-specific variants when ObjectManager reports that the object has IP cameras only. Each
 * resource comes from a lambda that takes an object id and a panel id. The overloads without ids
 * pass the currently selected ids from Settings. getByValue turns numeric codes into states,
 * buildAvailable asks ArmStatusesModel for the transitions out of this state, and updateInProgress
 * checks the selected panel's pending operation.
 */
package com.dordatec.gulfstream.models.panel

import android.content.Context
import android.graphics.drawable.Drawable
import androidx.core.content.ContextCompat
import com.dordatec.gulfstream.R
import com.dordatec.gulfstream.models.ObjectManager
import com.dordatec.gulfstream.models.Settings
import java.io.Serializable

/**
 * Arm state
 */
enum class ArmStatus(
    private val nameResId: (Int, Int) -> Int,
    private val actionResId: (Int, Int) -> Int,
    val processResId: (Int, Int) -> Int,
    val imageResId: (Int, Int) -> Int
) : Serializable {

    /**
     * Each lambda checks isIpCameraOnly separately, so one call to getName, getAction or getImage
     * does one ObjectManager lookup.
     */
    ARM(
        { objectId: Int, panelId: Int -> if (isIpCameraOnly(objectId, panelId)) R.string.arm_ip_camera else R.string.arm },
        { objectId: Int, panelId: Int -> if (isIpCameraOnly(objectId, panelId)) R.string.to_arm_ip_camera else R.string.to_arm },
        { objectId: Int, panelId: Int -> if (isIpCameraOnly(objectId, panelId)) R.array.camera_arm_in_progress else R.array.arm_in_progress },
        { objectId: Int, panelId: Int -> if (isIpCameraOnly(objectId, panelId)) R.drawable.status_icn_video_on else R.drawable.icn_guard_on_circle }
    ),
    DISARM(
        { objectId: Int, panelId: Int -> if (isIpCameraOnly(objectId, panelId)) R.string.disarm_ip_camera else R.string.disarm },
        { objectId: Int, panelId: Int -> if (isIpCameraOnly(objectId, panelId)) R.string.to_disarm_ip_camera else R.string.to_disarm },
        { objectId: Int, panelId: Int -> if (isIpCameraOnly(objectId, panelId)) R.array.camera_disarm_in_progress else R.array.disarm_in_progress },
        { objectId: Int, panelId: Int -> if (isIpCameraOnly(objectId, panelId)) R.drawable.status_icn_video_off else R.drawable.icn_guard_off_circle }
    ),
    /**
     * Night mode never checks for cameras, so it returns the same resources for every object; its
     * name and action share one string.
     */
    NIGHT_MODE(
        { _: Int, _: Int -> R.string.night_mode },
        { _: Int, _: Int -> R.string.night_mode },
        { _: Int, _: Int -> R.array.night_mod_in_progress},
        { _: Int, _: Int -> R.drawable.icn_guard_night_circle }
    ),
    /**
     * The progress lambda returns 0 instead of an array resource, so no progress texts exist for
     * this state.
     */
    UNKNOWN(
        { objectId: Int, panelId: Int -> if (isIpCameraOnly(objectId, panelId)) R.string.unknown_status else R.string.unknown },
        { _: Int, _: Int -> R.string.unknown },
        { _: Int, _: Int -> 0 },
        { objectId: Int, panelId: Int -> if (isIpCameraOnly(objectId, panelId)) R.drawable.status_icn_video_off else R.drawable.icn_guard_progress_circle }
    );

    /**
     * The ids are read from Settings at call time, so the text follows whatever object and panel
     * are selected then.
     */
    fun getName(context: Context): String {
        return context.getString(nameResId(Settings.selectedObjectId, Settings.selectedPanelId))
    }

    fun getName(agreementId: Int, panelId: Int, context: Context): String {
        return context.getString(nameResId(agreementId, panelId))
    }

    fun getAction(context: Context): String {
        return context.getString(actionResId(Settings.selectedObjectId, Settings.selectedPanelId))
    }

    fun getAction(agreementId: Int, panelId: Int, context: Context): String {
        return context.getString(actionResId(agreementId, panelId))
    }

    fun getImage(context: Context): Drawable? {
        return ContextCompat.getDrawable(context, imageResId(Settings.selectedObjectId, Settings.selectedPanelId))
    }

    fun getImage(agreementId: Int, panelId: Int, context: Context): Drawable? {
        return ContextCompat.getDrawable(context, imageResId(agreementId, panelId))
    }

    /**
     * A null model gives a single UNKNOWN, but a model with no transition from this state gives an
     * empty array.
     */
    fun buildAvailable(transitions: ArmStatusesModel?): Array<ArmStatus> {
        return transitions?.availableTransitions(this) ?: arrayOf(UNKNOWN)
    }

    companion object {
        /**
         * The answer depends only on the ObjectManager instance for the agreement id.
         */
        private fun isIpCameraOnly(agreementId: Int, panelId: Int): Boolean {
            val oManager = ObjectManager.getInstance(agreementId)
            return oManager.isIpCamerasOnly
        }

        /**
         * @param value numeric value
         *
         * @return arm status
         */
        @JvmStatic
        fun getByValue(value: Int): ArmStatus {
            // There are four values and UNKNOWN is last, so only 0 to 2 map directly: 2 gives
            // NIGHT_MODE, while 3 or -1 give UNKNOWN.
            return if (value < 0 || value >= values().size - 1) UNKNOWN else values()[value]
        }

        @JvmStatic
        fun updateInProgress(): Boolean {
            val oManager = ObjectManager.getInstance()
            val selectedPanel = oManager.selectedPanel
            val operationId = selectedPanel.operationId
            val operationType = selectedPanel.operationType
            // An update is pending when the panel's operation concerns arming status and either an
            // operation id is still set (not -1) or its status is neither SUCCESS nor ERROR.
            return (operationType == OperationType.GET_ARMING_STATUS
                    || operationType == OperationType.CHANGE_ARMING_STATUS)

                    && (
                    operationId != -1 || (
                    selectedPanel.opStatus != Status.SUCCESS
                            && selectedPanel.opStatus != Status.ERROR
                    )
                    )
        }
    }
}

/*
 * Catalogs known device kinds, each with a numeric id, a sort position, a display-name resource,
 * the provider that serves it and the panel operation used to load it.
 */
package com.dordatec.gulfstream.models.devices

import com.briletec.ui.utils.stringOrNull
import com.dordatec.gulfstream.R
import com.dordatec.gulfstream.models.devices.manager.core.Provider
import com.dordatec.gulfstream.models.panel.OperationType
import java.io.Serializable

enum class DeviceType(
    val id: Int,
    val orderId: Int,
    val nameId: Int,
    val provider: Provider,
    val loadOperation: OperationType
) :
    Serializable {

    /**
     * orderId does not follow id: AIR_QUALITY_SENSOR sorts at 9 and IP_CAMERA at 8, while
     * BUNDLE_CAMERA_LOCK, SMART_LOCK, ARM and OTHER all share -1.
     */
    CAMERA(1, 1, R.string.photo_sensor, Provider.HONEYWELL, OperationType.WATCH_VIDEO),
    SMART_PLUG(2, 2, R.string.plug, Provider.HONEYWELL, OperationType.GET_SMART_PLUG_READINGS),
    TAG(3, 3, R.string.contactless_key, Provider.HONEYWELL, OperationType.GET_TAGS),
    SMOG(4, 4, R.string.smog_sensor, Provider.HONEYWELL, OperationType.UNKNOWN),
    WATER_LEAK(5, 5, R.string.water_sensor, Provider.HONEYWELL, OperationType.UNKNOWN),
    GAS_LEAK(6, 6, R.string.gas_sensor, Provider.HONEYWELL, OperationType.UNKNOWN),
    TEMPERATURE(7, 7, R.string.temperature, Provider.HONEYWELL, OperationType.GET_TEMPERATURE_READINGS),
    AIR_QUALITY_SENSOR(8, 9, R.string.air_sensor, Provider.HONEYWELL, OperationType.GET_AIR_QUALITY),
    BUNDLE_CAMERA_LOCK(9, -1, R.string.camera_lock, Provider.GLF, OperationType.GET_IP_CAMERAS),
    /**
     * This line holds two constants, SMART_LOCK and IP_CAMERA.
     */
    SMART_LOCK(10, -1, R.string.smart_lock, Provider.DANALOCK, OperationType.GET_DOOR_LOCKS), IP_CAMERA(11, 8, R.string.ip_camera, Provider.DAHUA, OperationType.GET_IP_CAMERAS),
    ARM(12, -1, R.string.arm_status, Provider.HONEYWELL, OperationType.GET_ARMING_STATUS),
    /**
     * OTHER uses id 999 and Provider.NONE, apart from the sequential ids 1 to 12 of the other
     * constants.
     */
    OTHER(999, -1, R.string.unknown, Provider.NONE, OperationType.UNKNOWN);

    /**
     * Resolves nameId through stringOrNull.
     */
    fun getNameFormatted() = stringOrNull(nameId)
}

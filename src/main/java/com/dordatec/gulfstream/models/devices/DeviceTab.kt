/*
 * Enumerates device screen tabs, each pairing a title string resource with a Fragment class.
 * newInstance builds that fragment by reflection and hands it the device under the "device"
 * argument key.
 */
package com.dordatec.gulfstream.models.devices

import androidx.fragment.app.Fragment
import com.briletec.utils.bundle
import com.dordatec.gulfstream.R
import com.dordatec.gulfstream.fragments.AirInfoFragment
import com.dordatec.gulfstream.fragments.DeviceControlFragment
import com.dordatec.gulfstream.fragments.ScenariosFragment
import kotlin.reflect.KClass
import kotlin.reflect.full.createInstance

enum class DeviceTab(val resId: Int, var cls: KClass<out Fragment>) {

    CONTROL(R.string.control, DeviceControlFragment::class),
    SCENARIO(R.string.scenarios, ScenariosFragment::class),
    AIR_SENSOR(R.string.air_quality, AirInfoFragment::class);

    companion object {
        fun buildArgs(device: BaseDevice) = bundle("device" to device)
    }

    /**
     * createInstance needs a constructor with no required parameters. On any exception, the stack
     * trace is printed and an empty Fragment without arguments is returned instead.
     */
    fun newInstance(device: BaseDevice): Fragment {
        return try {
            cls.createInstance().apply {
                arguments = buildArgs(device)
            }
        } catch (e: Exception) {
            e.printStackTrace()
            Fragment()
        }
    }
}

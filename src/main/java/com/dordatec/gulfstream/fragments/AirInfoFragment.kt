/*
 * Shows an air-quality sensor's details and last-update time, keeping them current from the sensor
 * manager's live data. The sensor is read from the fragment arguments under "device" on every
 * access, so updateDevice(device) rewrites that argument to make later reads see the new object.
 * Emissions from the first AirSensorManager lead to updateDevice, which hands the sensor to the
 * presenter and refreshes the last-update text. Pull-to-refresh asks that manager to reload, and
 * four buttons open the chart pager with the device id and a chart style.
 */
package com.dordatec.gulfstream.fragments

import android.os.Bundle
import android.view.View

import androidx.navigation.fragment.findNavController

import com.briletec.mvp.AddToEndSingleByTagStateStrategy
import com.briletec.requests.ResponseInfo
import com.briletec.ui.controls.ProgressMode
import com.briletec.ui.utils.string
import com.briletec.utils.bundle
import com.briletec.utils.getObject
import com.dordatec.gulfstream.R
import com.dordatec.gulfstream.databinding.FragmentAirInfoBinding
import com.dordatec.gulfstream.models.ObjectManager
import com.dordatec.gulfstream.models.charts.ChartStyleType
import com.dordatec.gulfstream.models.devices.BaseDevice
import com.dordatec.gulfstream.models.devices.DevicePin
import com.dordatec.gulfstream.models.devices.air.AirQualitySensor
import com.dordatec.gulfstream.models.devices.air.AirQualityState
import com.dordatec.gulfstream.models.devices.manager.AirSensorManager
import com.dordatec.gulfstream.models.devices.manager.core.DeviceData
import com.dordatec.gulfstream.models.devices.manager.core.DevicesManager
import com.dordatec.gulfstream.presenters.AirInfoPresenter
import com.dordatec.gulfstream.utils.GulfStreamUtils
import com.dordatec.gulfstream.viewmodels.AirQualitySensorViewModel
import com.dordatec.gulfstream.views.AirInfoView

import java.io.Serializable

import moxy.presenter.InjectPresenter
import moxy.presenter.ProvidePresenter
import moxy.viewstate.strategy.StateStrategyType

class AirInfoFragment : ToolbarFragment2<FragmentAirInfoBinding>(R.layout.fragment_air_info), DeviceFragment.DeviceUpdatable,
        AirInfoView {

    /**
     * Looks up the actual panel's device-store entry for this sensor's type; the cast throws if
     * that entry is missing or is not DeviceData.
     */
    private val lastUpdate
        get() = (ObjectManager.getActualPanel().deviceStore[device.type] as DeviceData).lastUpdateMillis

    /**
     * Re-read from the arguments on each access, so it returns whatever updateDevice(device)
     * stored last; throws when the argument is absent.
     */
    private val device: AirQualitySensor
        get() = requireArguments().getObject<AirQualitySensor>("device")
                ?: throw IllegalArgumentException("Device must not be null")

    @InjectPresenter
    lateinit var presenter: AirInfoPresenter

    /**
     * Both progress methods share the tag "TAG_PROGRESS", so the view-state strategy handles them
     * as one group.
     */
    @StateStrategyType(value = AddToEndSingleByTagStateStrategy::class, tag = "TAG_PROGRESS")
    override fun showProgress(mode: ProgressMode) {
        // Calls the AirInfoView default implementation, not the fragment base class.
        super<AirInfoView>.showProgress(mode)
    }

    @StateStrategyType(value = AddToEndSingleByTagStateStrategy::class, tag = "TAG_PROGRESS")
    override fun dismissProgress() {
        super<AirInfoView>.dismissProgress()
    }

    /**
     * Builds the presenter from the sensor in the arguments at the moment the presenter is
     * created.
     */
    @ProvidePresenter
    fun providePresenter() = AirInfoPresenter(device)

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // Only the first AirSensorManager is used; when there is none, nothing is observed and
        // refresh does nothing.
        val manager =
                DevicesManager.current().devices.firstOrNull { it is AirSensorManager } as AirSensorManager?
        manager?.data?.observe(viewLifecycleOwner) { devices ->
            devices?.firstOrNull { it.serial == device.serial }?.let {
                updateDevice(it)
            }
        }
        manager?.state?.observe(viewLifecycleOwner) {
            // The spinner follows the manager's overall progress, then updateDevice() re-syncs the
            // presenter and last-update text.
            binding.srlItems.isRefreshing = manager.totalInProgress
            updateDevice()
        }
        binding.srlItems.setOnRefreshListener {
            manager?.reload()
        }
    }

    override fun onActivityCreated(savedInstanceState: Bundle?) {
        super.onActivityCreated(savedInstanceState)

        // Each button navigates to the same chart pager destination, differing only in the style
        // sent with the device id.
        with(binding) {
            btnQuality.setOnClickListener {
                findNavController().navigate(R.id.action_device_to_chartPager, bundle(
                        "id" to device.id,
                        "style" to ChartStyleType.QUALITY
                ))
            }
            btnTemperature.setOnClickListener {
                findNavController().navigate(R.id.action_device_to_chartPager, bundle(
                        "id" to device.id,
                        "style" to ChartStyleType.TEMPERATURE
                ))
            }
            btnHumidity.setOnClickListener {
                findNavController().navigate(R.id.action_device_to_chartPager, bundle(
                        "id" to device.id,
                        "style" to ChartStyleType.HUMIDITY
                ))
            }
            btnPressure.setOnClickListener {
                findNavController().navigate(R.id.action_device_to_chartPager, bundle(
                        "id" to device.id,
                        "style" to ChartStyleType.PRESSURE
                ))
            }
        }
        // Sets the last-update text once, before any observer has emitted.
        updateDeviceInternal(device)
    }

    override fun init(viewModel: AirQualitySensorViewModel) {
        GulfStreamUtils.setImage(binding.ivIcon, viewModel.sensor?.icon)
        // Falls back to UNKNOWN when the sensor or its quality state is null.
        binding.layoutQualityStateDescr.model = viewModel.sensor?.airQualityState
                ?: AirQualityState.UNKNOWN
        binding.viewModel = viewModel
    }

    override fun updateDevice() {
        // Uses the sensor currently stored in the arguments, since this overload receives no
        // device.
        presenter.updateModel(device as AirQualitySensor)
        updateDeviceInternal(device)
    }

    override fun updateDevice(device: BaseDevice?) {
        // Stored first, so the device property and later presenter rebuilds see this object.
        arguments?.putSerializable("device", device as Serializable?)
        (device as AirQualitySensor?)?.let {
            presenter.updateModel(it)
            device?.let {
                updateDeviceInternal(device)
            }
        }
    }

    private fun updateDeviceInternal(device: BaseDevice) {
        val manager =
                DevicesManager.current().devices.firstOrNull { it is AirSensorManager } as AirSensorManager?
        val inProgress = if (manager != null) manager.inProgress(device.serial ?: "") else false
        // Shows the updating text while this sensor is in progress, otherwise the formatted
        // lastUpdate.
        binding.tvLastUpdate.text =
                if (!inProgress) DevicePin.buildLastUpdate(lastUpdate) else string(R.string.info_updating)
    }
}

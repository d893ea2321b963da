/*
 * Builds the model for the camera-adding help screen: on first attach it picks the message and
 * image by camera type and sends the whole model to the view. The checkbox state lives in the same
 * model, and each real change sends the full model again through init.
 */
package com.dordatec.gulfstream.presenters

import com.briletec.mvp.BasePresenter
import com.briletec.ui.utils.drawable
import com.briletec.ui.utils.string
import com.dordatec.gulfstream.R
import com.dordatec.gulfstream.models.ipcameras.IpCameraType
import com.dordatec.gulfstream.viewmodels.SoftAddHelpViewModel
import com.dordatec.gulfstream.views.SoftAddHelpView
import moxy.InjectViewState

@InjectViewState
class SoftAddHelpPresenter(val type: IpCameraType) : BasePresenter<SoftAddHelpView>() {

    private val model = SoftAddHelpViewModel()

    override fun onFirstViewAttach() {
        super.onFirstViewAttach()

        // DB11 gets the doorbell texts; every other type, even one added later, gets the camera
        // text and image.
        model.message = string(
                when (type) {
                    IpCameraType.DB11 -> R.string.doorbell_indicator_help
                    else -> R.string.look2_indicator_help
                }
        )

        model.checkText = string(R.string.indicator_flash)

        model.image = drawable(
                when (type) {
                    IpCameraType.DB11 -> R.drawable.doorbell_help
                    else -> R.drawable.camera_photo
                }
        )

        viewState.init(model)
    }

    fun changeChecked(checked: Boolean) {
        // Skips redrawing when the state hasn't changed, for example when the view sends true
        // twice.
        if (model.checked == checked)
            return

        model.checked = checked

        viewState.init(model)
    }
}

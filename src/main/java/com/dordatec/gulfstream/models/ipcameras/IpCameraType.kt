/*
 * Lists the supported camera kinds, each pairing icon, image and name resource ids with a model
 * string. The icon, image and nameText properties have no backing field, so each access looks up
 * the resource again rather than using a cached value.
 */
package com.dordatec.gulfstream.models.ipcameras

import android.graphics.drawable.Drawable
import com.briletec.ui.utils.drawable
import com.briletec.ui.utils.string
import com.dordatec.gulfstream.R

enum class IpCameraType(val iconId: Int, val imageId: Int, val nameId: Int, val model: String) {
    LOOC(R.drawable.icon_camera_looc, R.drawable.add_camera_model, R.string.looc_name, "IPC-C26EP"),
    LOOC2(
        R.drawable.icon_camera_looc,
        R.drawable.add_camera_model,
        R.string.looc2_name,
        "IPC-C26EP-V2"
    ),
    /**
     * CUE2 and DB11 share icon and image, differing only in name resource.
     */
    CUE2(R.drawable.icon_camera_cue, R.drawable.add_camera_model_cue, R.string.cue2_name, ""),
    DB11(R.drawable.icon_camera_cue, R.drawable.add_camera_model_cue, R.string.db11_name, ""),

    ;

    val icon: Drawable
        get() = drawable(iconId)

    val image: Drawable
        get() = drawable(imageId)

    val nameText: String
        get() = string(nameId)
}

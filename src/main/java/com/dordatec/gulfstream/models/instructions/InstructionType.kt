/*
 * Lists instruction kinds, which Gson maps from the JSON strings "Video" and "NonVideo".
 */
package com.dordatec.gulfstream.models.instructions

import com.google.gson.annotations.SerializedName

enum class InstructionType {
    @SerializedName("Video")
    VIDEO,

    @SerializedName("NonVideo")
    NON_VIDEO
}

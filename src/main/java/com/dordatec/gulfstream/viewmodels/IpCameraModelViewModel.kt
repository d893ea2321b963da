/*
 * Pairs a camera type with a mutable selection flag for a model list.
 */
package com.dordatec.gulfstream.viewmodels

import com.dordatec.gulfstream.models.ipcameras.IpCameraType

data class IpCameraModelViewModel(
      val type: IpCameraType,
      var selected : Boolean = false
){
      val nameFormatted : String
            get() {
                  val sb = StringBuilder()
                  sb.append(type.nameText)
                  sb.append(' ')
                  // A model "X1" on name "Cam" gives "Cam (X1)"; an empty model leaves "Cam " with
                  // a trailing space.
                  if (type.model.isNotEmpty())
                        sb.append("(${type.model})")
                  return sb.toString()
            }
}

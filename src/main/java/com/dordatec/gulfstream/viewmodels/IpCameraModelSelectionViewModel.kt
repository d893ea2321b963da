/*
 * Holds a device serial and a list of candidate camera models, of which at most one is meant to be
 * flagged selected. Every other getter derives from the current selection, so toggling an item's
 * selected flag changes the image, the model text and whether the next step is enabled.
 */
package com.dordatec.gulfstream.viewmodels

import android.graphics.drawable.Drawable
import android.text.Spannable
import android.text.SpannableString
import com.briletec.ui.controls.TypefaceSpanEx
import com.briletec.ui.utils.drawable
import com.briletec.ui.utils.string
import com.briletec.utils.Utils
import com.dordatec.gulfstream.R

data class IpCameraModelSelectionViewModel(
      val serial: String,
      val items: MutableList<IpCameraModelViewModel>
){
      /**
       * If several items are flagged, the first one wins.
       */
      val selected
            get() = items.firstOrNull { it.selected }
      val nextEnabled
            get() = selected != null

      /**
       * With no selection, or a selection whose type has no image, the generic camera drawable is
       * shown.
       */
      val selectedImage : Drawable
            get() = selected?.type?.image ?: drawable(R.drawable.ic_camera_model)

      val modelFormatted : SpannableString
            get() {
                  // Without a selection the template receives the not-recognized text.
                  val modelName = selected?.type?.nameText ?: string(R.string.not_recognized)
                  val str = SpannableString(string(R.string.device_model_template, modelName))
                  // The bold span runs from the first occurrence of the name to the end of the
                  // text, so anything the template places after the name is bolded too.
                  str.setSpan(TypefaceSpanEx(Utils.context, R.font.roboto_bold, 18f, 2, 0, R.color.white), str.indexOf(modelName), str.length,
                        Spannable.SPAN_EXCLUSIVE_EXCLUSIVE)
                  return str
            }

      val serialFormatted : SpannableString
            get() {
                  val str = SpannableString(string(R.string.device_number, serial))
                  str.setSpan(TypefaceSpanEx(Utils.context, R.font.roboto_bold, 18f, 2, 0, R.color.white), str.indexOf(serial), str.length,
                        Spannable.SPAN_EXCLUSIVE_EXCLUSIVE)
                  return str
            }
}

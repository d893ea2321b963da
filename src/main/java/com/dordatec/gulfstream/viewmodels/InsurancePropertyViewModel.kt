package com.dordatec.gulfstream.viewmodels

import android.graphics.drawable.Drawable
import com.briletec.utils.Utils
import com.dordatec.gulfstream.utils.NumberUtils
import java.io.Serializable

data class InsurancePropertyViewModel(
      // A Drawable can't be serialized: the icon is left out, and an instance read back has none.
      @Transient val drawableIcon : Drawable?,
      val title: String,
      val cost: Float?
) : Serializable {

      /**
       * A null cost gives an empty string, and so does a null result from formatRubles, so
       * formattedCost is never null.
       */
      val formattedCost = cost?.let {
            NumberUtils.formatRubles(Utils.context, it, false) ?: ""
      } ?: ""
}

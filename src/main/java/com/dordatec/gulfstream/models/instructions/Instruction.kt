/*
 * Describes one instruction, with caption, type and preview image, and builds the HTTP header map
 * used for a player request.
 */
package com.dordatec.gulfstream.models.instructions

import com.dordatec.gulfstream.models.Icon
import com.dordatec.gulfstream.models.Settings

import java.io.Serializable
import java.util.Locale

data class Instruction(
    val id: Int = 0,
    var caption: String? = null,
    var type: InstructionType? = null,
    var preview: Icon? = null
) : Serializable {

    companion object {
        fun headersForPlayer(): Map<String, String> {
            val headers = mutableMapOf<String, String>()
            // Access-Token is added only when a user token exists, so without a token just the
            // language and App headers are sent.
            Settings.getUserToken()?.let { headers["Access-Token"] = it }
            // Sends the default locale's language code, e.g. "en" for an English locale.
            headers["Accept-Language"] = Locale.getDefault().language
            headers["App"] = "1"
            return headers
        }
    }

}

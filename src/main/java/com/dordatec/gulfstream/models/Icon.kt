/*
 * Serializable icon record with id and ts; isDefault carries two serializer Ignore annotations,
 * both with deserialize set to false.
 */
package com.dordatec.gulfstream.models

import com.briletec.requests.serializers.Ignore
import java.io.Serializable

data class Icon(
        val id:Int = 0,
        var ts:Int = 0,
        @Ignore(deserialize = false)
        @com.gallarix.server.serializers.Ignore(deserialize = false)
        val isDefault:Boolean = false

): Serializable{
}

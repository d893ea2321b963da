/*
 * Converts objects to and from XML, creating a new Persister for each call and reporting the XML
 * content types to the Serializer base. Errors are printed, not thrown.
 */
package com.briletec.requests.serializers

import com.briletec.utils.ReflectionUtils
import java.io.Reader
import java.io.StringReader
import java.io.StringWriter
import java.io.Writer
import java.lang.reflect.Type
import org.simpleframework.xml.core.Persister

class XmlSerializer : Serializer() {

    companion object {
        private val contentTypes = arrayOf("application/xml", "text/xml")
    }

    override val contentTypes: Array<String>
        get() = Companion.contentTypes

    /**
     * Only a Class type can be used here, because any other Type becomes null through as?. If
     * parsing throws, the stack trace is printed and null is returned through the unchecked cast
     * to T.
     */
    override fun <T> read(reader: Reader, type: Type): T {
        var res: T? = null

        try {
            val serializer = Persister()
            res = serializer.read(type as? Class<*>, reader) as T
        } catch (e: Exception) {
            e.printStackTrace()
        }

        return res as T
    }

    inline fun <reified T : Any> read(xml: String): T {
        val reader = StringReader(xml)
        // The anonymous TypeReference subclass captures the reified type of T for the Reader
        // overload.
        return read(reader, object : ReflectionUtils.TypeReference<T>() {}.superType)
    }

    fun write(obj: Any): String {
        val writer = StringWriter()
        write(obj, writer)
        return writer.toString()
    }

    override fun write(obj: Any, writer: Writer) {
        try {
            val serializer = Persister()
            serializer.write(obj, writer)
        } catch (e: Exception) {
            e.printStackTrace()
        }
    }
}

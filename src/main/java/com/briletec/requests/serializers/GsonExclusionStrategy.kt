/*
 * Lets Gson skip classes and fields marked with Ignore. The constructor flag decides whether the
 * annotation's serialize or deserialize setting applies, so one instance is built for each
 * direction. Unlike FormFieldsStrategy, it never checks the transient modifier and relies on
 * Gson's default handling of transient fields.
 */
package com.briletec.requests.serializers

import com.google.gson.ExclusionStrategy
import com.google.gson.FieldAttributes

//***************************************************************************************************************
//* Gson Exclusion Strategy
//***************************************************************************************************************
class GsonExclusionStrategy(private val serialization: Boolean): ExclusionStrategy {

    //***************************************************************************************************************
    //* Private Methods
    //***************************************************************************************************************
    private fun shouldSkip(ignore: Ignore?): Boolean {
        // For example, with serialization true, @Ignore(serialize = true) skips the target, while
        // a missing annotation never does.
        return ignore != null && (if (serialization) ignore.serialize else ignore.deserialize)
    }

    //***************************************************************************************************************
    //* Abstract Methods
    //***************************************************************************************************************
    override fun shouldSkipClass(clazz: Class<*>): Boolean {
        // Marking a class excludes every field of that type wherever it appears, not only the
        // class's own fields.
        return shouldSkip(clazz.getAnnotation(Ignore::class.java))
    }

    override fun shouldSkipField(f: FieldAttributes): Boolean {
        return shouldSkip(f.getAnnotation(Ignore::class.java))
    }
}

/*
 * Stores a fragment class with optional arguments and optional saved state, and builds a fresh
 * fragment from them.
 */
package com.briletec.navigation

import android.os.Bundle
import androidx.fragment.app.Fragment
import kotlin.reflect.KClass
import kotlin.reflect.full.createInstance

@Deprecated("Use com.briletec.navigation.NavView instead")
class FragmentState(val savedState: Fragment.SavedState?, fragmentClass: KClass<out Fragment>, args: Bundle?) {
    val fragmentClass: KClass<out Fragment>
    val args: Bundle?

    init {
        this.fragmentClass = fragmentClass
        this.args = args
    }

    /**
     * createInstance needs a constructor callable with no arguments. Any exception is printed and
     * the method returns null instead of throwing.
     */
    fun newInstance(): Fragment? {
        var newInstance: Fragment?
        try {
            newInstance = this.fragmentClass.createInstance()
        } catch (e: Exception) {
            e.printStackTrace()
            newInstance = null
        }

        if (newInstance == null)
            return newInstance

        if (args != null) {
            newInstance.arguments = args
        }

        // Android only accepts initial saved state before the fragment is added, so it is set on
        // the fresh instance before it is returned.
        if (savedState != null)
            newInstance.setInitialSavedState(savedState)

        return newInstance
    }
}

/*
 * Carries the single isArchive navigation argument for the reports screen. toBundle writes it into
 * a Bundle under the "isArchive" key, and fromBundle reads it back from that same key.
 */
package com.dordatec.gulfstream.fragments

import android.os.Bundle
import androidx.navigation.NavArgs

data class ReportsFragmentArgs(
        val isArchive: Boolean = false
) : NavArgs {
    fun toBundle() = Bundle().apply {

        putBoolean("isArchive", this@ReportsFragmentArgs.isArchive)

    }

    companion object {
        @JvmStatic
        fun fromBundle(bundle: Bundle): ReportsFragmentArgs {
            bundle.setClassLoader(ReportsFragmentArgs::class.java.classLoader)
            return ReportsFragmentArgs(
                    if (bundle.containsKey("isArchive")) {
                        val _isArchive = bundle.getBoolean("isArchive")
                        _isArchive
                    } else
                        false
            )
        }
    }
}

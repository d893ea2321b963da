/*
 * Pairs each of two tab titles with a fragment class to create; both tabs use the same list
 * fragment.
 */
package com.dordatec.gulfstream.models.tabs

import androidx.annotation.StringRes
import androidx.fragment.app.Fragment
import com.dordatec.gulfstream.R
import com.dordatec.gulfstream.fragments.ContractStopListFragment
import kotlin.reflect.KClass
import kotlin.reflect.full.createInstance

enum class ContractStopTab constructor(@StringRes val resId: Int, val cls: KClass<out Fragment>) {

    PLANNED(R.string.planned, ContractStopListFragment::class),
    PAST(R.string.past, ContractStopListFragment::class);

    /**
     * Creates the fragment through its no-argument constructor; any exception is printed and
     * yields null.
     */
    fun newInstance(): Fragment? = try {
        cls.createInstance()
    } catch (e: Exception) {
        e.printStackTrace()
        null
    }

    companion object {
        /**
         * Both entries share one class, so that class gives 0; any other class gives -1.
         */
        fun indexOf(cls: KClass<out Fragment>): Int {
            return values().indexOfFirst { it.cls == cls }
        }
    }
}

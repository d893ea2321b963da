/*
 * Keeps a list of per-tab NavState stacks ordered by use, with the most recently used tab at the
 * end. put pushes a FragmentState onto the tab's stack, creating and appending a new stack if the
 * tab has none. pop takes from the last tab's stack and drops that stack once it is empty.
 * reorderToTop moves a tab to the end. Saving writes each NavState into the Bundle and then the
 * list itself; restoring reads the list back and then asks each entry to restore from the same
 * Bundle.
 */
package com.briletec.navigation

import android.os.Bundle
import java.io.Serializable

@Deprecated("Use com.briletec.navigation.NavView instead")
class NavStates : ArrayList<NavState>() {

    fun clearTabStack(tabId: Int) {
        getNavStateById(tabId)?.clear()
    }

    override fun contains(element: NavState) = super.contains(element)

    fun containsTab(tabId: Int) = getNavStateById(tabId) != null

    override val size: Int
        get() = super.size

    /**
     * Id of the tab at the end of the list, which is the one pop works on; null when there are no
     * tab stacks.
     */
    val topKey: Int?
        get() = if (isEmpty()) null else last().id

    override fun indexOf(element: NavState) = super.indexOf(element)

    override fun lastIndexOf(element: NavState): Int = super.lastIndexOf(element)

    fun onRestoreInstanceState(inState: Bundle?) {
        inState?.let { savedInstanceState ->
            if (savedInstanceState.containsKey(KEY_STATES)) {
                val states = savedInstanceState.getSerializable(KEY_STATES) as ArrayList<NavState>
                // Restored entries are appended to whatever the list already holds.
                addAll(states)
                forEach {
                    it.restoreFromBundle(savedInstanceState)
                }
            }
        }
    }

    fun onSaveInstanceState(outState: Bundle) {
        forEach {
            it.saveToBundle(outState)
        }
        outState.putSerializable(KEY_STATES, this as Serializable)
    }

    fun pop(): FragmentState? {
        val key = topKey ?: return null
        if (isEmpty()) return null
        val state = getNavStateById(key)
        val value = state?.pop()
        // An emptied stack is removed so that topKey moves to the previously used tab; e.g. tabs
        // [A, B] with B holding one state: pop returns that state and leaves [A].
        if (state?.isEmpty() == true) remove(state)
        return value
    }

    /**
     * define tab stack for value
     */
    fun put(tabId: Int, value: FragmentState) {
        var navState = getNavStateById(tabId)
        if (navState != null) {
            navState.push(value)
        } else {
            navState = NavState(tabId)
            navState.push(value)
            add(navState)
        }
    }

    override fun remove(element: NavState) = super.remove(element)

    override fun removeAt(index: Int) = super.removeAt(index)

    fun reorderToTop(tabId: Int) {
        if (!containsTab(tabId)) return
        getNavStateById(tabId)?.also {
            remove(it)
            add(it)
        }
    }

    operator fun set(tabId: Int, value: FragmentState) {
        put(tabId, value)
    }

    /**
     * clear stack until theFragment for tab
     */
    fun toFragmentAt(id: Int, index: Int): Boolean {
        if (!containsTab(id)) return false
        val navState = getNavStateById(id)
        return if (navState != null) {
            // index is zero-based, so keeping the fragment at index 2 needs at least 3 entries. A
            // stack of 5 is popped down to 3 and true is returned; a stack of 2 is left as it is
            // and false is returned.
            if (navState.getSize() >= index + 1) {
                while (navState.getSize() > index + 1) navState.pop()
                true
            } else
                false
        } else
            false
    }

    /**
     * Linear search; put never adds a second NavState for an id already present.
     */
    private fun getNavStateById(tabId: Int): NavState? = firstOrNull { it.id == tabId }

    companion object {
        private const val KEY_STATES = "com.briletec.navigation.NavStates.KEY_STATES"
    }
}

/*
 * Holds one tab's stack of FragmentState entries and moves it in and out of a Bundle. Java
 * serialization skips the stack and keeps only the three Bundle keys. So saveToBundle must run
 * before the object is serialized, and restoreFromBundle with the same Bundle after it is read
 * back.
 */
package com.briletec.navigation

import android.os.Bundle
import androidx.fragment.app.Fragment
import java.io.Serializable
import java.util.Stack

@Deprecated("Use com.briletec.navigation.NavView instead")
class NavState(val id: Int) : Serializable {
    /**
     * Java deserialization does not rerun this initializer, so a deserialized instance has no
     * Stack until restoreFromBundle assigns one.
     */
    @Transient
    private var stack: Stack<FragmentState> = Stack()
    /**
     * Serialized with the object so the restored instance, whose hashCode differs, can still find
     * its lists.
     */
    private var savedStateKey: String? = null
    private var classesKey: String? = null
    private var argsKey: String? = null

    companion object

    fun clear() {
        stack.clear()
    }

    fun getSize(): Int { return stack.size }

    fun isEmpty(): Boolean {
        return stack.isEmpty()
    }

    fun peek(): FragmentState {
        return stack.peek()
    }

    fun pop(): FragmentState {
        return stack.pop()
    }

    fun push(item: FragmentState): FragmentState {
        return stack.push(item)
    }

    fun restoreFromBundle(bundle: Bundle){
        val safeSavedStateKey = savedStateKey
        val safeClassesKey = classesKey
        val safeArgsKey = argsKey

        if(safeSavedStateKey.isNullOrEmpty()
            || safeClassesKey.isNullOrEmpty()
            || safeArgsKey.isNullOrEmpty()
        ) return

        val restoredSavedState = bundle.getParcelableArrayList<Fragment.SavedState>(safeSavedStateKey) ?: return
        val restoredClasses = bundle.getSerializable(safeClassesKey) as? ArrayList<Class<out Fragment>> ?: return
        val restoredArgs = bundle.getParcelableArrayList<Bundle>(safeArgsKey) ?: return

        stack = Stack()

        // Lists are matched by position, relying on saveToBundle writing all three in the same
        // order and length.
        for((index, savedState) in restoredSavedState.withIndex()){
            stack.add(FragmentState(
                savedState,
                restoredClasses[index].kotlin,
                restoredArgs[index]
            ))
        }

        // Clearing the keys turns a second restore from the same Bundle into a no-op.
        savedStateKey = null
        classesKey = null
        argsKey = null
    }

    fun saveToBundle(bundle: Bundle){
        val savedState = ArrayList<Fragment.SavedState?>()
        val classes = ArrayList<Class<out Fragment>>()
        val args = ArrayList<Bundle?>()
        for(navStateItem in stack){
            savedState.add(navStateItem.savedState)
            classes.add(navStateItem.fragmentClass.java)
            args.add(navStateItem.args)
        }

        // hashCode() keeps keys of several NavState objects in one Bundle apart unless their hash
        // codes collide.
        savedStateKey = "NavState.KEY_SAVED_STATE_PREFIX.${hashCode()}"
        classesKey = "NavState.KEY_CLASS_PREFIX.${hashCode()}"
        argsKey = "NavState.KEY_ARGS_PREFIX.${hashCode()}"

        with(bundle){
            putParcelableArrayList(savedStateKey, savedState)
            putSerializable(classesKey, classes)
            putParcelableArrayList(argsKey, args)
        }
    }
}

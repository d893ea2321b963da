/*
 * Hosts one NavHostFragment per navigation graph id as the pages of a ViewPager with swiping
 * switched off, so pages change only through code. Every setCurrentItem records the page in
 * pageStack. popBackStack first lets the current host's NavController navigate up, and only then
 * returns to the previously visited page. Hosts live in the activity's fragment manager under a
 * tag built from the view id and a hash of graph id and position. Results pass through fragment
 * arguments: navigateForResult stores a request code, setResult stores a bundle, and popWithResult
 * delivers both through onActivityResult after navigating up.
 */
package com.briletec.navigation

import android.content.Context
import android.content.Intent
import android.os.Bundle
import android.util.AttributeSet
import android.view.MotionEvent
import android.view.View
import android.view.ViewGroup
import androidx.annotation.IdRes
import androidx.appcompat.app.AppCompatActivity
import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentManager
import androidx.fragment.app.FragmentTransaction
import androidx.lifecycle.Lifecycle
import androidx.navigation.NavController
import androidx.navigation.NavOptions
import androidx.navigation.fragment.NavHostFragment
import androidx.navigation.fragment.findNavController
import androidx.viewpager.widget.PagerAdapter
import androidx.viewpager.widget.ViewPager
import com.briletec.utils.addOnPageChangeCallbacks
import kotlin.properties.Delegates
import android.app.Activity
import androidx.navigation.NavDirections
import androidx.navigation.Navigator
import androidx.navigation.findNavController
import androidx.recyclerview.widget.RecyclerView

class NavView : ViewPager {
    /**
     * Supplies start destination arguments for the host at a given position; read when the adapter
     * creates a host.
     */
    private var startArgs: ((Int) -> Bundle?)? = null
    private var pageChangeListener: OnPageChangeListener? = null
    /**
     * One graph id per page; the order of the array defines the page positions.
     */
    private var navIds = intArrayOf()
    /**
     * Positions in visit order, most recent last, each appearing at most once; popPageStack walks
     * back through it.
     */
    private val pageStack = mutableListOf<Int>()
    private var adapter: HostPagerAdapter

    fun fragmentAt(position: Int): Fragment? {
        return hostAt(position)?.childFragmentManager?.fragments?.getOrNull(0)
    }

    /**
     * One entry per page; the entry is null for a host that does not exist yet.
     */
    val allHosts
        get() = navIds.mapIndexed { index, _ ->
            hostAt(index)
        }

    val currentFragment: Fragment?
        get() = fragmentAt(currentItem)


    val currentHost: Fragment?
        get() = hostAt(currentItem)

    val currentNavController: NavController?
        get() = currentHost?.findNavController()

    fun hostAt(position: Int): Fragment? {
        // Hosts are added to the activity's fragment manager, not to a child manager, so lookup
        // goes there with the same tag the adapter assigns.
        return (context as AppCompatActivity).supportFragmentManager.findFragmentByTag(
            adapter.buildFragmentTag(position))
    }

    /**
     * True when there is no current host or when its child fragment manager has no back stack
     * entries.
     */
    val isRootFragment: Boolean
        get() = currentHost?.childFragmentManager?.let {
            it.backStackEntryCount == 0
        } ?: true

    constructor(context: Context) : this(context, null)

    constructor(context: Context, attrs: AttributeSet?) : super(context, attrs) {
        // The tag lets findNavView locate this view from the activity's decor view.
        tag = this::class.qualifiedName
        val fragmentManager = (context as AppCompatActivity).supportFragmentManager
        adapter = HostPagerAdapter(fragmentManager)
        setAdapter(adapter)
    }

    fun clear() {
        // keep only the current page in the stack
        pageStack.apply {
            clear()
            if (navIds.isNotEmpty())
                add(currentItem)
        }

        // Each NavController navigates to its graph's start destination and pops up to and
        // including the old start destination, so every page ends on a single start screen.
        allHosts.forEach {
            val navHost = it
            val navController = navHost?.findNavController()
            navController?.graph?.startDestination?.let {
                navController.navigate(it,
                    null,
                    NavOptions.Builder()
                        .setPopUpTo(navController.graph.startDestination, true)
                        .build())
            }
        }
    }

    /**
     * With defaultIndex 2 the stack first becomes [2]; setCurrentItem then pushes 2 again, which
     * pushPageStack turns back into [2]. Without defaultIndex the stack is [0] and the current
     * item is left as the pager has it.
     */
    fun navigateBy(
        @IdRes vararg navIds: Int,
        defaultIndex: Int? = null,
        startArgs: ((Int) -> Bundle?)? = null,
        onHostChanged: (Int) -> Unit,
    ) {
        this.startArgs = startArgs
        setNavIds(navIds)
        pageStack.run {
            clear()
            if (navIds.isNotEmpty())
                add(defaultIndex ?: 0)
        }
        // Only one page-change callback is kept; the earlier one is removed before onHostChanged
        // is registered.
        pageChangeListener?.let {
            removeOnPageChangeListener(it)
        }
        pageChangeListener = addOnPageChangeCallbacks({ onHostChanged(it) })
        if (defaultIndex != null) {
            setCurrentItem(defaultIndex, false)
        }
    }

    /**
     * Returning false from both touch handlers stops user swiping.
     */
    override fun onInterceptTouchEvent(ev: MotionEvent) = false

    fun onRestoreInstanceState(bundle: Bundle?) {
        bundle?.let { savedInstanceState ->
            currentItem = savedInstanceState.getInt(KEY_CURRENT_ITEM)
            savedInstanceState.getIntArray(KEY_STACK)?.toMutableList()?.also {
                pageStack.apply {
                    clear()
                    addAll(it)
                }
            }
        }
    }

    fun onSaveInstanceState(bundle: Bundle) {
        bundle.putIntArray(KEY_STACK, pageStack.toIntArray())
        bundle.putInt(KEY_CURRENT_ITEM, currentItem)
    }

    override fun onTouchEvent(event: MotionEvent) = false

    fun popBackStack(): Boolean {
        // Going up inside the current graph takes priority; only when navigateUp returns false
        // does the pager go back to the previous page.
        return currentNavController?.let {
            it.navigateUp()
        } == true || popPageStack()
    }

    fun popCurrentToRoot() {
        // Repeats navigateUp on the current controller until it returns false, which leaves the
        // current graph at its root.
        do {
            val navController = currentNavController
        } while (navController != null && navController.navigateUp())
    }

    /**
     * resultCode defaults to -1, the value of Activity.RESULT_OK.
     */
    fun popWithResult(resultCode: Int = -1) {
        // Int.MIN_VALUE marks a missing request code. The code comes from navigateForResult and
        // the bundle from setResult, and both are read from the current fragment's arguments.
        val resultTag = currentFragment?.arguments?.getInt(KEY_REQ_CODE, Int.MIN_VALUE)
            ?: Int.MIN_VALUE
        val resultBundle = currentFragment?.arguments?.getBundle(KEY_RESULT)
        if (resultTag != Int.MIN_VALUE && resultBundle != null) {
            val fragmentManager: FragmentManager? = currentHost?.childFragmentManager
            // Delegates.notNull lets the lambda refer to listener, so it can unregister itself
            // after the first back stack change.
            var listener: FragmentManager.OnBackStackChangedListener by Delegates.notNull()
            listener = FragmentManager.OnBackStackChangedListener {
                // After navigateUp changes the back stack, the first fragment in the host's child
                // manager receives onActivityResult with the request code, resultCode and an
                // Intent carrying the result bundle.
                fragmentManager?.fragments?.getOrNull(0)
                    ?.onActivityResult(resultTag,
                        resultCode,
                        Intent().apply {
                            putExtras(resultBundle)
                        })
                fragmentManager?.removeOnBackStackChangedListener(listener)
            }
            fragmentManager?.addOnBackStackChangedListener(listener)

        }
        // Navigation up happens whether or not a result was found.
        currentNavController?.navigateUp()
    }

    fun selectTab(tabId: Int): Boolean {
        val index = navIds.indexOf(tabId)
        if (index != -1) {
            setCurrentItem(index, false)
        }
        return index != -1
    }

    private fun popPageStack(): Boolean {
        return if (pageStack.size > 1) {
            pageStack.removeAt(pageStack.size - 1)
            // super is used so the page being returned to is not pushed again; e.g. [0,2,1]
            // becomes [0,2] and page 2 is shown. With one entry left, nothing changes and false is
            // returned.
            super.setCurrentItem(pageStack.last(), false)
            true
        } else false
    }

    private fun pushPageStack(pos: Int) {
        // e.g. a stack of [0,2,1] followed by a visit to page 2 gives [0,1,2].
        if (pageStack.contains(pos)) {
            pageStack.remove(pos) // if exists, set at end
        }
        pageStack.add(pos)
    }

    private fun setNavIds(value: IntArray) {
        navIds = value
        adapter.notifyDataSetChanged()
        // A limit equal to the page count keeps every host instantiated rather than destroying
        // distant pages.
        offscreenPageLimit = navIds.size
    }

    override fun setCurrentItem(item: Int, smoothScroll: Boolean) {
        super.setCurrentItem(item, smoothScroll)
        pushPageStack(item)
    }

    override fun setCurrentItem(item: Int) {
        super.setCurrentItem(item)
        pushPageStack(item)
    }

    /**
     * Attaches, adds and detaches hosts in one lazily begun transaction per update pass, which is
     * committed in finishUpdate. Non-primary hosts are capped at CREATED and the previous primary
     * at STARTED; the primary is RESUMED with its menu visible.
     */
    private inner class HostPagerAdapter(val fm: FragmentManager) : PagerAdapter() {

        private var primaryFragment: Fragment? = null
        private var transaction: FragmentTransaction? = null

        fun buildFragmentTag(position: Int): String {
            return "android:switcher:" + this@NavView.id + ":" + getItemId(position)
        }

        override fun destroyItem(container: ViewGroup, position: Int, obj: Any) {
            val fragment = obj as Fragment
            if (transaction == null) {
                transaction = fm.beginTransaction()
            }
            // Detaching rather than removing keeps the host and its back stack in the fragment
            // manager, so instantiateItem can reattach it by tag.
            transaction?.detach(fragment)
            if (fragment == primaryFragment) {
                primaryFragment = null
            }
        }

        override fun finishUpdate(container: ViewGroup) {
            transaction?.let {
                try {
                    // A synchronous commit is tried first; if it throws IllegalStateException, the
                    // transaction is committed asynchronously instead.
                    it.commitNowAllowingStateLoss()
                } catch (e: IllegalStateException) {
                    transaction?.commitAllowingStateLoss()
                }
                transaction = null
            }
        }

        override fun getCount() = navIds.size

        fun getItem(position: Int) =
            NavHostFragment.create(navIds[position], startArgs?.invoke(position)).apply {
                // The item id stored in the arguments lets getItemPosition map a host back to its
                // page.
                arguments?.putInt(KEY_ITEM_ID, getItemId(position))
            }

        fun getItemId(position: Int): Int {
            // e.g. graph id 7 at position 1 hashes the string "7:1"; the same graph at another
            // position gives a different id and therefore a different tag.
            return (navIds[position].toString() + ":" + position).hashCode()
        }

        override fun getItemPosition(obj: Any): Int {
            val itemId = (obj as NavHostFragment).arguments?.getInt(KEY_ITEM_ID)
            for (i in navIds.indices) {
                if (getItemId(i) == itemId) {
                    return i
                }
            }
            // A host whose item id no longer matches any page is reported as POSITION_NONE.
            return POSITION_NONE
        }

        override fun instantiateItem(container: ViewGroup, position: Int): Any {
            if (transaction == null) {
                transaction = fm.beginTransaction()
            }
            val name = buildFragmentTag(position)
            // An existing host with this tag is reattached; otherwise a new one is added into the
            // pager container under that tag.
            val fragment: Fragment =
                fm.findFragmentByTag(name)?.also {
                    transaction?.attach(it)
                } ?: getItem(position).also {
                    transaction?.add(container.id, it, buildFragmentTag(position))
                }
            if (fragment != primaryFragment) {
                fragment.setMenuVisibility(false)
                transaction?.setMaxLifecycle(fragment, Lifecycle.State.CREATED)
            }
            return fragment
        }

        override fun isViewFromObject(view: View, obj: Any): Boolean {
            return (obj as Fragment).view === view
        }

        override fun setPrimaryItem(container: ViewGroup, position: Int, obj: Any) {
            val fragment = obj as Fragment
            if (fragment != primaryFragment) {
                primaryFragment?.let {
                    it.setMenuVisibility(false)
                    if (transaction == null) {
                        transaction = fm.beginTransaction()
                    }
                    transaction?.setMaxLifecycle(it, Lifecycle.State.STARTED)
                }
                fragment.setMenuVisibility(true)

                if (transaction == null) {
                    transaction = fm.beginTransaction()
                }

                transaction?.setMaxLifecycle(fragment, Lifecycle.State.RESUMED)
                primaryFragment = fragment
            }
        }

        override fun startUpdate(container: ViewGroup) {
            // The container id is required because hosts are added into the container by its id.
            check(!(container.id == NO_ID)) { "ViewPager with adapter $this requires a view id" }
        }
    }

    companion object {
        const val KEY_REQ_CODE = "com.briletec.navigation.KEY_REQ_CODE"
        const val KEY_RESULT = "com.briletec.navigation.KEY_RESULT"
        private const val KEY_STACK = "com.briletec.navigation.KEY_STACK"
        private const val KEY_CURRENT_ITEM = "com.briletec.navigation.NavView.KEY_CURRENT_ITEM"
        private const val KEY_ITEM_ID = "com.briletec.navigation.KEY_ITEM_ID"
    }
}

fun RecyclerView.ViewHolder.findNavController() : NavController {
    return itemView.findNavController()
}

private fun findNavView(activity: Activity?) : NavView? {
    val root = activity?.window?.decorView?.rootView
    // Returns the first view carrying the tag; null when the activity or its window is missing.
    return root?.findViewWithTag(NavView::class.qualifiedName) as NavView?
}

fun View.findNavView() : NavView? {
    return findNavView(context as? Activity)
}

fun Fragment.findNavView() : NavView? {
    return findNavView(activity as? Activity)
}

fun RecyclerView.ViewHolder.findNavView(): NavView? {
    return itemView.findNavView()
}


fun NavController.navigateForResult(@IdRes resId: Int, reqCode: Int, args: Bundle? = null,
                                    navOptions: NavOptions? = null, navExtras: Navigator.Extras? = null) {

    val result = args ?: Bundle()
    // The literal matches NavView.KEY_REQ_CODE, which popWithResult reads from the destination's
    // arguments.
    result.putInt("com.briletec.navigation.KEY_REQ_CODE", reqCode)
    navigate(resId, result, navOptions, navExtras)
}

fun NavController.navigateForResult(direction: NavDirections, reqCode: Int, navOptions: NavOptions? = null,
                                    navExtras: Navigator.Extras? = null) {

    direction.arguments.putInt("com.briletec.navigation.KEY_REQ_CODE", reqCode)

    // Puts the request code into the arguments every time they are requested
    val fixed = object : NavDirections {
        override fun getActionId(): Int {
            return direction.actionId
        }

        override fun getArguments(): Bundle {
            return direction.arguments.apply {
                putInt("com.briletec.navigation.KEY_REQ_CODE", reqCode)
            }
        }

    }

    navExtras?.apply {
        navigate(fixed, this)
    } ?: run {
        navigate(fixed, navOptions)
    }
}

fun Fragment.setResult(result: Bundle) {
    // Stored in the fragment's own arguments for popWithResult to read; nothing is stored when
    // arguments is null.
    arguments?.putBundle("com.briletec.navigation.KEY_RESULT", result)
}

@JvmName("findNavViewOf")
fun findNavView(fragment: Fragment): NavView? = fragment.findNavView()

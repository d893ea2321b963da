/*
 * Drives fragment navigation in one container of an activity, with a separate back stack for each
 * tab id. Companion functions only pack an action and its extras into a local broadcast. The
 * instance's receiver decodes that broadcast in onReceive and calls the instance method with the
 * same name, so callers need no reference to the manager. Pushing saves the visible fragment into
 * navStates under currentTabId before replacing it, and popping or selecting a tab restores the
 * top saved entry. Results travel in fragment arguments and reach the revealed fragment through
 * onActivityResult once it starts.
 */
package com.briletec.navigation

import android.app.Activity.RESULT_OK
import android.content.Intent
import android.os.Bundle
import androidx.appcompat.app.AppCompatActivity
import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentManager
import androidx.fragment.app.FragmentTransaction
import com.briletec.ui.utils.receiver
import com.briletec.ui.utils.sendLocalBroadcast
import com.briletec.utils.Utils
import java.io.Serializable
import kotlin.reflect.KClass

/**
 * currentTabId stays -1 until a tab is selected, and while it is -1 a push shows nothing.
 */
@Deprecated("Use com.briletec.navigation.NavView instead")
class NavManager(private val activity: AppCompatActivity, private val containerId: Int) : FragmentManager.FragmentLifecycleCallbacks() {
    /**
     * Serializable so it can be carried as an Intent extra under KEY_ACTION; callback also
     * receives it to tell which operation produced the screen.
     */
    enum class Action: Serializable { PUSH, POP, SELECT_TAB, CHANGE_ROOT }

    companion object {
        /**
         * Public because the request code is stored in the pushed fragment's arguments under this
         * key, and prepareForSendResult reads it back from there.
         */
        const val KEY_REQ_CODE = "com.briletec.navigation.NavigationManager.KEY_REQ_CODE"
        private const val ACTION_FRAGMENT = "com.briletec.navigation.NavigationManager.ACTION_FRAGMENT"
        private const val KEY_ACTION = "com.briletec.navigation.NavigationManager.KEY_ACTION"
        private const val KEY_CLASS = "com.briletec.navigation.NavigationManager.KEY_CLASS"
        private const val KEY_ARGS = "com.briletec.navigation.NavigationManager.KEY_ARGS"
        private const val KEY_INDEX = "com.briletec.navigation.NavigationManager.KEY_INDEX"
        private const val KEY_DATA = "com.briletec.navigation.NavigationManager.KEY_DATA"
        private const val KEY_TAB_ID = "com.briletec.navigation.NavigationManager.KEY_TAB_ID"
        private const val KEY_RESULT = "com.briletec.navigation.NavigationManager.KEY_RESULT"

        /**
         * No companion function navigates by itself; each sends an ACTION_FRAGMENT broadcast that
         * the registered manager's onReceive replays on the matching instance method.
         */
        fun changeRoot(cls: KClass<out Fragment>, args: Bundle?) {
            val intent = Intent(ACTION_FRAGMENT)
                .putExtra(KEY_ACTION, Action.CHANGE_ROOT)
                .putExtra(KEY_CLASS, cls.java)
            if (args != null) intent.putExtra(KEY_ARGS, args)
            Utils.context.sendLocalBroadcast(intent)
        }

        fun popFragment(resultData: Bundle? = null) {
            popFragmentInternal(-1, resultData)
        }

        fun popFragment(index: Int) {
            popFragmentInternal(index, null)
        }

        private fun popFragmentInternal(index: Int, data: Bundle?) {
            val intent = Intent(ACTION_FRAGMENT)
                .putExtra(KEY_ACTION, Action.POP)
                .putExtra(KEY_INDEX, index)
            if (data != null) intent.putExtra(KEY_DATA, data)
            Utils.context.sendLocalBroadcast(intent)
        }

        fun pushFragment(cls: KClass<out Fragment>, args: Bundle? = null) {
            pushFragmentForResult(cls, args, -1)
        }

        fun pushFragmentForResult(cls: KClass<out Fragment>, args: Bundle?, reqCode: Int) {
            val intent = Intent(ACTION_FRAGMENT)
                .putExtra(KEY_ACTION, Action.PUSH)
                .putExtra(KEY_CLASS, cls.java)
                .putExtra(KEY_REQ_CODE, reqCode)
            if (args != null) intent.putExtra(KEY_ARGS, args)
            Utils.context.sendLocalBroadcast(intent)
        }

        fun selectTab(tabId: Int) {
            val intent = Intent(ACTION_FRAGMENT)
                .putExtra(KEY_ACTION, Action.SELECT_TAB)
                .putExtra(KEY_TAB_ID, tabId)
            Utils.context.sendLocalBroadcast(intent)
        }

        /**
         * Puts the result in the fragment's own arguments under KEY_RESULT, where a later pop
         * without explicit data picks it up; a fragment without an arguments Bundle cannot hold a
         * result, and null data removes a stored one.
         */
        fun setResult(fragment: Fragment, data: Bundle?) {
            val args = fragment.arguments
            if (data != null) {
                if (args != null) args.putParcelable(KEY_RESULT, data)
            } else if (args != null) {
                args.remove(KEY_RESULT)
            }
        }
    }

    var currentTabId: Int = -1
        private set
    /**
     * Tab passed to selectTab that has no saved stack yet; the next push switches to it and
     * reports SELECT_TAB.
     */
    private var pendingTabId: Int = -1
    /**
     * Set by prepareForSendResult during a pop and consumed in onFragmentStarted, with -1 meaning
     * no request.
     */
    private var pendingRequestCode: Int = -1
    private var pendingResult: Bundle? = null
    /**
     * Hash code of the fragment instance that should receive the pending result; showFragment sets
     * it.
     */
    private var resultFragmentHash: Int = 0
    private val navStates: NavStates = NavStates()
    /**
     * Called for each fragment shown by showFragment with the open transaction, before the replace
     * is added, so anything it adds to ft is committed along with the replace.
     */
    var callback: ((ft: FragmentTransaction, tabId: Int, screen: Fragment, type: Action) -> Unit)? = null

    private val fm: FragmentManager
        get() = activity.supportFragmentManager

    val hasFragment: Boolean
        get() = fm.findFragmentById(containerId) != null

    val isRootFragment: Boolean
        get() {
            if (navStates.isEmpty()) return true
            // False only when the most recently saved tab is the current one; e.g. current tab 2
            // with topKey 2 gives false, while topKey 5 gives true.
            navStates.topKey?.let { id -> if (currentTabId == id) return false }
            return true
        }

    private val needSendResult: Boolean
        get() = pendingRequestCode != -1 && pendingResult != null

    init {
        // false limits the callbacks to fragments of the activity's manager, not their nested
        // child fragments.
        fm.registerFragmentLifecycleCallbacks(this, false)
        activity.receiver(this::onReceive, ACTION_FRAGMENT)
    }

    private fun onReceive(intent: Intent?) {
        // The extras read in each branch match the ones written by the companion function of the
        // same name.
        when (val action = intent?.getSerializableExtra(KEY_ACTION) as Action) {
            Action.PUSH -> {
                val cls = intent.getSerializableExtra(KEY_CLASS) as Class<out Fragment>
                pushFragmentForResult(cls.kotlin, intent.getBundleExtra(KEY_ARGS), intent.getIntExtra(KEY_REQ_CODE, -1))
            }
            Action.POP -> {
                val index = intent.getIntExtra(KEY_INDEX, -1)
                val data = intent.getBundleExtra(KEY_DATA)
                popFragmentInternal(index, data)
            }
            Action.SELECT_TAB -> {
                // A missing tab id falls back to the top tab, or the current tab when none is saved,
                // which is current after any pop, so selectTab returns early.
                selectTab(intent.getIntExtra(KEY_TAB_ID, navStates.topKey ?: currentTabId))
            }
            Action.CHANGE_ROOT -> {
                val cls = intent.getSerializableExtra(KEY_CLASS) as Class<out Fragment>
                changeRoot(cls.kotlin, intent.getBundleExtra(KEY_ARGS))
            }
        }
    }

    private fun popFragmentInternal(index: Int, data: Bundle?, type: Action = Action.POP) {
        // Nothing happens when no state is saved; an index other than -1 is first passed to
        // navStates.toFragmentAt, and a false result drops the pop.
        if (navStates.isEmpty() || index != -1 && !navStates.toFragmentAt(currentTabId, index)) return
        navStates.topKey?.let { tabId ->
            currentTabId = tabId
            // Explicit data takes precedence over a result left by setResult, and both are read
            // while the outgoing fragment is still in the container.
            if (data != null) {
                prepareForSendResult(data)
            } else {
                fm.findFragmentById(containerId)?.arguments?.let { bundle ->
                    bundle.getParcelable<Bundle>(KEY_RESULT)?.let(this::prepareForSendResult)
                }
            }
            showFragment(navStates.pop(), type)
        }
    }

    /**
     * Reads the request code from the outgoing fragment's arguments and holds it, with the data,
     * until the replacement fragment starts.
     */
    private fun prepareForSendResult(data: Bundle) {
        fm.findFragmentById(containerId)?.arguments?.let { args ->
            if (args.getInt(KEY_REQ_CODE) != -1) {
                pendingRequestCode = args.getInt(KEY_REQ_CODE)
                pendingResult = data
            }
        }
    }

    override fun onFragmentStarted(fragmentManager: FragmentManager, fragment: Fragment) {
        super.onFragmentStarted(fragmentManager, fragment)
        // The hash check ties delivery to the instance created in showFragment; the reset below
        // runs on every fragment start, so a pending result lasts only until the next fragment
        // starts.
        if (needSendResult && fragment.hashCode() == resultFragmentHash) {
            val data = Intent()
            pendingResult?.let(data::putExtras)
            fragment.onActivityResult(pendingRequestCode, RESULT_OK, data)
        }
        pendingRequestCode = -1
        pendingResult = null
        resultFragmentHash = -1
    }

    /**
     * True means a pop was issued and the activity can skip its default back handling.
     */
    fun onBackPressed(): Boolean {
        return if (navStates.isNotEmpty()) {
            popFragment()
            true
        } else {
            false
        }
    }

    fun onHomePressed() {
        if (isRootFragment) {
            activity.finish()
        } else {
            popFragment()
        }
    }

    fun popFragment() {
        popFragmentInternal(-1, null)
    }

    fun popFragment(index: Int) {
        popFragmentInternal(index, null)
    }

    fun popFragment(resultData: Bundle) {
        popFragmentInternal(-1, resultData)
    }

    private fun saveCurrentToBackStack() {
        // Stores the visible fragment's saved instance state, class and arguments under the
        // current tab so a later pop can rebuild it; an empty container stores nothing.
        fm.findFragmentById(containerId)?.let { fragment ->
            navStates[currentTabId] = FragmentState(fm.saveFragmentInstanceState(fragment), fragment::class, fragment.arguments)
        }
    }

    private fun showFragment(state: FragmentState?, type: Action) {
        // A null state shows nothing, and exceptions from creating or committing the screen are
        // printed and swallowed.
        state?.run {
            try {
                newInstance()?.let { screen ->
                    if (needSendResult) {
                        // Recorded before the commit because a synchronous commit can start the
                        // fragment at once, and onFragmentStarted must already know this instance.
                        resultFragmentHash = screen.hashCode()
                    }
                    val ft = fm.beginTransaction()
                    callback?.invoke(ft, currentTabId, screen, type)
                    // The synchronous commit means findFragmentById returns the new screen right
                    // away, and it does not throw after the activity's state is saved.
                    ft.replace(containerId, screen).commitNowAllowingStateLoss()
                }
            } catch (e: Exception) {
                e.printStackTrace()
            }
        }
    }

    fun changeRoot(cls: KClass<out Fragment>, args: Bundle?) {
        // The current fragment is not saved first, so the old root is dropped along with that
        // tab's stack.
        navStates.clearTabStack(currentTabId)
        showFragment(FragmentState(null, cls, args), Action.CHANGE_ROOT)
    }

    fun pushFragment(cls: KClass<out Fragment>, args: Bundle? = null) {
        pushFragmentForResult(cls, args, -1)
    }

    /**
     * Example: after selectTab(4) returned false, pushFragment(X) saves the visible screen under
     * the old tab, makes 4 current and shows X with SELECT_TAB.
     */
    fun pushFragmentForResult(cls: KClass<out Fragment>, args: Bundle? = null, reqCode: Int) {
        saveCurrentToBackStack()
        var type = Action.PUSH
        if (pendingTabId != -1) {
            currentTabId = pendingTabId
            pendingTabId = -1
            type = Action.SELECT_TAB
        }
        if (currentTabId != -1) {
            var bundle = args
            // The request code goes into the caller's own args Bundle, or a new one when args is
            // null, so it travels with the fragment's arguments.
            if (reqCode != -1) {
                if (bundle == null) bundle = Bundle()
                bundle.putInt(KEY_REQ_CODE, reqCode)
            }
            showFragment(FragmentState(null, cls, bundle), type)
        }
    }

    fun selectTab(tabId: Int): Boolean {
        if (currentTabId == tabId) return true
        // A tab without a saved stack is only remembered, and the false return leaves the first
        // push to fill it.
        if (!navStates.containsTab(tabId)) {
            pendingTabId = tabId
            return false
        }
        saveCurrentToBackStack()
        // Moving the tab to the top lets the shared pop path restore that tab's last screen and
        // make the tab current.
        navStates.reorderToTop(tabId)
        popFragmentInternal(-1, null, Action.SELECT_TAB)
        return true
    }

    fun clear() {
        navStates.clear()
        currentTabId = -1
        pendingTabId = -1
        fm.findFragmentById(containerId)?.run {
            fm.beginTransaction()
                .remove(this)
                .commitNowAllowingStateLoss()
        }
    }

    fun onSaveInstanceState(outState: Bundle) {
        outState.putInt(KEY_TAB_ID, currentTabId)
        navStates.onSaveInstanceState(outState)
    }

    fun onRestoreInstanceState(inState: Bundle?) {
        // Restores only when KEY_TAB_ID is present, which onSaveInstanceState always writes.
        if (inState != null && inState.containsKey(KEY_TAB_ID)) {
            currentTabId = inState.getInt(KEY_TAB_ID)
            navStates.onRestoreInstanceState(inState)
        }
    }
}

/*
 * Base fragment that inflates the data-binding layout given to its constructor, then looks up an
 * optional toolbar and progress bar in it by id. On creation it calls
 * ObjectManager.activateCurrentDevices unless Settings reports a pending PIN code. After the
 * activity is created, it routes the toolbar's menu creation, item clicks and navigation clicks to
 * overridable hooks.
 */
package com.dordatec.gulfstream.fragments

import android.annotation.SuppressLint
import android.os.Bundle
import android.view.LayoutInflater
import android.view.Menu
import android.view.MenuInflater
import android.view.MenuItem
import android.view.View
import android.view.ViewGroup
import androidx.appcompat.widget.Toolbar
import androidx.databinding.DataBindingUtil
import androidx.databinding.ViewDataBinding
import com.dordatec.gulfstream.R
import com.dordatec.gulfstream.controls.ProgressBarEx
import com.dordatec.gulfstream.models.ObjectManager
import com.dordatec.gulfstream.models.Settings
import com.dordatec.gulfstream.screens.ProgressBarProvider
import moxy.MvpAppCompatFragment

abstract class ToolbarFragment2<T : ViewDataBinding> : MvpAppCompatFragment, ProgressBarProvider {

    private val layoutResId: Int
    private val textSize get() = 20
    private val textColorId get() = R.color.white

    /**
     * Reading this before onCreateView throws UninitializedPropertyAccessException.
     */
    protected lateinit var binding: T

    override var progressBar: ProgressBarEx? = null

    var toolbar: Toolbar? = null
        private set

    @SuppressLint("ValidFragment")
    constructor(layoutResId: Int) : super() {
        this.layoutResId = layoutResId
    }

    override fun onCreate(inState: Bundle?) {
        super.onCreate(inState)
        if (!Settings.isPinCodeWaiting())
            ObjectManager.activateCurrentDevices()
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, inState: Bundle?): View {
        binding = DataBindingUtil.inflate(inflater, layoutResId, container, false)
        // This is null if the layout has no R.id.toolbar.
        toolbar = binding.root.findViewById(R.id.toolbar)
        progressBar = binding.root.findViewById(R.id.progress_bar)
        return binding.root
    }

    override fun onActivityCreated(inState: Bundle?) {
        super.onActivityCreated(inState)

        // Each step returns early, so a missing toolbar, activity or inflater leaves the toolbar
        // without a menu and without both listeners.
        val menu = toolbar?.menu ?: return
        val activity = activity ?: return
        val menuInflater = activity.menuInflater ?: return
        onCreateOptionsMenu(menu, menuInflater)
        toolbar?.setOnMenuItemClickListener { onOptionsItemSelected(it) }

        toolbar?.setNavigationOnClickListener {
            // A null activity also fails the `== false` check, so clicks made while detached or
            // finishing are ignored.
            if (this@ToolbarFragment2.activity?.isFinishing == false)
                onNavigationClick()
        }
    }

    protected open fun onNavigationClick() {
        // By default the navigation icon behaves like the back button.
        activity?.onBackPressed()
    }

    /**
     * The default adds no items to the toolbar menu.
     */
    override fun onCreateOptionsMenu(menu: Menu, inflater: MenuInflater) {
    }

    override fun onOptionsItemSelected(item: MenuItem): Boolean {
        // Returning false leaves every item click unhandled unless a subclass overrides this.
        return false
    }
}

/*
 * Base holder that inflates a data-binding layout and exposes the binding to subclasses.
 */
package com.briletec.databinding

import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.annotation.LayoutRes
import androidx.databinding.DataBindingUtil
import androidx.databinding.ViewDataBinding
import com.briletec.ui.adapters.BaseHolder

/**
 * Inflated with attachToParent false, so the RecyclerView adds the root itself; that root becomes
 * the item view.
 */
open class BindingHolder<T : ViewDataBinding>(
    parent: ViewGroup,
    @LayoutRes resId: Int,
    protected val binding: T = DataBindingUtil.inflate(
        LayoutInflater.from(parent.context),
        resId,
        parent,
        false
    )
) : BaseHolder(binding.root)

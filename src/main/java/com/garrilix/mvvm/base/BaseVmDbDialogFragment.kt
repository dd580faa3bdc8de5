/*
 * Inflates layoutId() with the fragment itself as the binding's lifecycle owner. In onViewCreated
 * it creates the view model from the first type argument, then calls initView, createObserver and
 * initData in that order, so observers are in place before data is loaded. mViewModel is unset
 * until onViewCreated, and reading it earlier throws.
 */
package com.garrilix.mvvm.base

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.databinding.DataBindingUtil
import androidx.databinding.ViewDataBinding
import androidx.fragment.app.DialogFragment
import androidx.lifecycle.ViewModelProvider
import me.hgj.jetpackmvvm.base.viewmodel.BaseViewModel
import java.lang.reflect.ParameterizedType

/** A dialog fragment with a view model and a data-binding layout from its type arguments. */
abstract class BaseVmDbDialogFragment<VM : BaseViewModel, DB : ViewDataBinding> : DialogFragment() {
    lateinit var mViewModel: VM
    lateinit var mDatabind: DB

    abstract fun layoutId(): Int

    abstract fun initView(savedInstanceState: Bundle?)

    open fun createObserver() {}

    open fun initData() {}

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        mDatabind = DataBindingUtil.inflate(inflater, layoutId(), container, false)
        mDatabind.lifecycleOwner = this
        return mDatabind.root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // genericSuperclass gives only the direct parent. A class that extends this one with
        // concrete type arguments works, but a class one level further down gets a plain Class
        // here, and the cast throws.
        val type = javaClass.genericSuperclass as ParameterizedType
        @Suppress("UNCHECKED_CAST")
        mViewModel = ViewModelProvider(this).get(type.actualTypeArguments[0] as Class<VM>)
        initView(savedInstanceState)
        createObserver()
        initData()
    }

    /**
     * True once the fragment is detached, being removed or without a view, so late callbacks can
     * check this before touching mDatabind.
     */
    fun isFragmentDestroy(): Boolean = !isAdded || isRemoving || view == null

    /** The dialog's job is done: it closes (again: nothing). */
    fun notifyActionDone(result: Any) {
        // The state-loss variant closes the dialog even after the host has saved its state. When
        // the fragment is not added, nothing happens.
        if (isAdded) dismissAllowingStateLoss()
    }
}

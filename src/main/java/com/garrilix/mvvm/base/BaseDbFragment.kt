/*
 * Inflates a data-binding layout and makes the view's lifecycle the binding's owner, so bound
 * LiveData stops updating when the view goes. The layout is chosen by name from the class given by
 * typeArgument(1), unless a subclass overrides layoutId. Showing loading only logs the message,
 * and dismissing does nothing.
 */
package com.garrilix.mvvm.base

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.databinding.DataBindingUtil
import androidx.databinding.ViewDataBinding
import me.hgj.jetpackmvvm.base.fragment.BaseVmFragment
import me.hgj.jetpackmvvm.base.viewmodel.BaseViewModel
import unnamed.AppLogger

/**
 * A fragment whose view is the data-binding layout of its second type argument: layoutId() by
 * default is the binding's layout (FragmentGoldCoinBinding -> fragment_gold_coin).
 */
abstract class BaseDbFragment<VM : BaseViewModel, DB : ViewDataBinding> : BaseVmFragment<VM>() {
    lateinit var mDatabind: DB

    /**
     * Evaluated during onCreateView and needs an attached context. Override it when the binding's
     * name does not map to a layout, because getIdentifier returns 0 when no layout has the
     * derived name.
     */
    open fun layoutId(): Int = bindingLayoutId(requireContext(), typeArgument(1))

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        mDatabind = DataBindingUtil.inflate(inflater, layoutId(), container, false)
        // Uses viewLifecycleOwner rather than the fragment, because the view can be destroyed and
        // recreated while the fragment lives on.
        mDatabind.lifecycleOwner = viewLifecycleOwner
        return mDatabind.root
    }

    override fun showLoading(message: String) {
        AppLogger.log(javaClass.simpleName, message)
    }

    override fun dismissLoading() {
    }

    /** The page is gone or going: no view, or no longer in its activity. */
    fun isFragmentDestroy(): Boolean = !isAdded || isRemoving || view == null
}

/** The layout a binding class is generated from: its name less "Binding", in snake case. */
fun bindingLayoutId(context: android.content.Context, binding: Class<*>): Int {
    // For FragmentGoldCoinBinding, removing the suffix leaves FragmentGoldCoin. An underscore goes
    // between each lower-case letter or digit and the capital after it, giving Fragment_Gold_Coin,
    // which is then lowercased. A run of capitals gets no underscore inside it, so ItemTVBinding
    // gives item_tv.
    val name = binding.simpleName.removeSuffix("Binding").replace(Regex("([a-z0-9])([A-Z])"), "$1_$2").lowercase()
    return context.resources.getIdentifier(name, "layout", context.packageName)
}

// Stand-in for JetpackMvvm (not served): a fragment with a view model from its type argument.
// Order: initView -> createObserver -> initData once the view exists; lazyLoadData on the first resume.
package me.hgj.jetpackmvvm.base.fragment

import android.os.Bundle
import android.view.View
import androidx.appcompat.app.AppCompatActivity
import androidx.fragment.app.Fragment
import androidx.lifecycle.ViewModelProvider
import me.hgj.jetpackmvvm.base.viewmodel.BaseViewModel
import java.lang.reflect.ParameterizedType

abstract class BaseVmFragment<VM : BaseViewModel> : Fragment() {
    lateinit var mViewModel: VM
    lateinit var mActivity: AppCompatActivity
    private var loaded = false

    abstract fun initView(savedInstanceState: Bundle?)

    /**
     * Nothing in this stub calls showLoading or dismissLoading, while JetpackMvvm calls them when
     * the view model's loading events fire.
     */
    abstract fun showLoading(message: String = "请求网络中...")

    abstract fun dismissLoading()

    open fun createObserver() {}

    open fun initData() {}

    open fun lazyLoadData() {}

    /** Delay in ms before lazyLoadData on the first resume. */
    open fun lazyLoadTime(): Long = 0

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        mActivity = requireActivity() as AppCompatActivity
        @Suppress("UNCHECKED_CAST")
        mViewModel = ViewModelProvider(this).get(typeArgument(0) as Class<VM>)
        initView(savedInstanceState)
        createObserver()
        initData()
    }

    override fun onResume() {
        super.onResume()
        if (!loaded) {
            loaded = true
            if (lazyLoadTime() > 0) view?.postDelayed({ lazyLoadData() }, lazyLoadTime()) else lazyLoadData()
        }
    }

    /** The class given as the index-th type argument of the nearest generic superclass. */
    protected fun typeArgument(index: Int): Class<*> {
        var type = javaClass.genericSuperclass
        var cls: Class<*> = javaClass
        while (type !is ParameterizedType) {
            cls = cls.superclass
            type = cls.genericSuperclass
        }
        val arg = type.actualTypeArguments[index]
        return (if (arg is ParameterizedType) arg.rawType else arg) as Class<*>
    }
}

// Stand-in for JetpackMvvm (not served): a LiveData for events. observeInFragment (the fragment's
// view lifecycle) and observeInActivity deliver only values set after the observer joined.
package me.hgj.jetpackmvvm.callback.livedata.event

import androidx.activity.ComponentActivity
import androidx.fragment.app.Fragment
import androidx.lifecycle.LifecycleOwner
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.Observer

class EventLiveData<T> : MutableLiveData<T>() {
    private var version = 0

    override fun setValue(value: T?) {
        version++
        super.setValue(value)
    }

    fun observeInFragment(fragment: Fragment, observer: Observer<in T>) = observeNew(fragment.viewLifecycleOwner, observer)

    fun observeInActivity(activity: ComponentActivity, observer: Observer<in T>) = observeNew(activity, observer)

    private fun observeNew(owner: LifecycleOwner, observer: Observer<in T>) {
        val joined = version
        observe(owner) { if (version > joined) observer.onChanged(it) }
    }
}

// Stand-in for JetpackMvvm (not served): the base view model the app's view models extend.
package me.hgj.jetpackmvvm.base.viewmodel

import androidx.lifecycle.ViewModel

/**
 * There are no loading-change events here, unlike JetpackMvvm's BaseViewModel, which carries them
 * for its fragments.
 */
open class BaseViewModel : ViewModel()

/*
 * start writes a fragment's class name and an argument bundle into an intent and opens this
 * activity. onCreate builds a new fragment of that class through the fragment factory, gives it
 * the bundle and places it in the content view. Only the class name and the bundle travel, so the
 * instance passed to start is never shown, and the class needs a no-argument constructor.
 */
package com.garrilix.mvvm.ui

import android.app.Activity
import android.content.Intent
import android.os.Bundle
import androidx.activity.result.ActivityResultLauncher
import androidx.appcompat.app.AppCompatActivity
import androidx.fragment.app.Fragment

/** Hosts one fragment, given by class name and arguments in its intent. */
class BaseReplaceFragmentActivity : AppCompatActivity() {

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // On recreation the fragment manager restores the existing fragment, so replacing again
        // would discard the restored one.
        if (savedInstanceState == null) {
            val fragment = supportFragmentManager.fragmentFactory
                .instantiate(classLoader, intent.getStringExtra(KEY_FRAGMENT)!!)
            fragment.arguments = intent.getBundleExtra(KEY_ARGS)
            // android.R.id.content is the window's content root, so the activity needs no layout
            // of its own.
            supportFragmentManager.beginTransaction().replace(android.R.id.content, fragment).commit()
        }
    }

    companion object {
        private const val KEY_FRAGMENT = "key_fragment"
        private const val KEY_ARGS = "key_args"

        /** Opens the fragment (with args, or its own arguments) in its own page; with a launcher, for a result. */
        @JvmStatic
        @JvmOverloads
        fun start(
            fragment: Fragment,
            activity: Activity,
            args: Bundle? = fragment.arguments,
            launcher: ActivityResultLauncher<Intent>? = null
        ) {
            val intent = Intent(activity, BaseReplaceFragmentActivity::class.java)
                .putExtra(KEY_FRAGMENT, fragment.javaClass.name)
                .putExtra(KEY_ARGS, args)
            // With a launcher, the result goes back through that launcher's callback. Without one,
            // the activity is started plainly and no result is returned.
            if (launcher != null) launcher.launch(intent) else activity.startActivity(intent)
        }
    }
}

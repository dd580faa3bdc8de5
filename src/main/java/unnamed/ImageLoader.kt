/*
 * Hands each load to Glide, which fetches the url and sets the result on the view.
 */
package unnamed

import android.content.Context
import android.widget.ImageView
import com.bumptech.glide.Glide

/** Loads images into views with Glide. */
object ImageLoader {
    fun load(context: Context, url: String?, view: ImageView) {
        Glide.with(context).load(url).into(view)
    }
}

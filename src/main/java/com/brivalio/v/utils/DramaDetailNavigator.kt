/*
 * Opens the drama detail screen for a home list item: logs a shuajupage_click event, then hosts a
 * new DPDramaDetailFragment3 in BaseReplaceFragmentActivity with the item's compilationsId and a
 * current position of 0.
 */
package com.brivalio.v.utils

import android.app.Activity
import android.content.Intent
import androidx.activity.result.ActivityResultLauncher
import androidx.core.os.bundleOf
import com.garrilix.common.app.GarrilixApp
import com.garrilix.common.bean.drama.DramaHomeItemBean
import com.garrilix.mvvm.ui.BaseReplaceFragmentActivity
import com.brivalio.v.show.ui.fragment.newdrama.DPDramaDetailFragment3
import unnamed.TrackHelper

/**
 * 剧集详情页跳转统一入口
 */
object DramaDetailNavigator {
    fun openDramaDetail(
        activity: Activity,
        item: DramaHomeItemBean,
        launcher: ActivityResultLauncher<Intent>? =null
    ) {
        // An is_lock of 0 returns before tracking or navigation; any other value, negatives
        // included, opens the page.
        if (item.`is_lock`==0){
            return
        }
        TrackHelper.getInstance().onEvent(GarrilixApp.instance, "shuajupage_click")
        BaseReplaceFragmentActivity.start(
            DPDramaDetailFragment3(),
            activity,
            bundleOf(
                DPDramaDetailFragment3.KEY_DRAMA_ID to item.compilationsId,
                DPDramaDetailFragment3.KEY_DRAMA_CURRENT to 0,
            ),
            launcher
        )

    }
}

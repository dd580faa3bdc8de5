/*
 * Answers the home tab's start-up questions from the user config, the membership state and dates
 * kept in preferences, and passes two requests through. The once-a-day checks compare a stored
 * yyyy-MM-dd string with today's, so a stored today holds the step back until getCurrentDate
 * returns another day.
 */
package com.brivalio.v.show.viewmodel

import com.garrilix.common.bean.drama.DramaUserActionBean
import com.garrilix.common.network.mvvm.RequestManager
import com.garrilix.common.network.mvvm.RequestManagerFailKT
import com.brivalio.v.utils.VideoShowUtil
import me.hgj.jetpackmvvm.base.viewmodel.BaseViewModel
import unnamed.AppConfigHolder
import unnamed.STimeUtils
import unnamed.SpHelper

/** The home tab's rules: which start-up steps run, whether the VIP banner shows; the new user's drama and red packet. */
class DPDramaSquareViewModel : BaseViewModel() {
    /**
     * With no user data, the user counts as not new.
     */
    private fun isNewUser() = AppConfigHolder.config.userData?.isNew == 1

    private fun today() = STimeUtils.getCurrentDate("yyyy-MM-dd")

    /** The VIP page at start: once a day, for a new user who is not a member. */
    fun isVipDialogEnabled() = isNewUser() && !VideoShowUtil.isMember() && SpHelper.getString("KEY_VIP_DAY_SECOND", "") != today()

    /**
     * Unlike the start-up steps, the banner does not ask whether the user is new.
     */
    fun isVipBannerVisible() = !VideoShowUtil.isMember()

    fun isNewUserGuideEnabled() = isNewUser() && !VideoShowUtil.isMember()

    /** The interstitial at start: once a day, for a new user. */
    fun isTodayCpEnabled() = isNewUser() && SpHelper.getString("KEY_TODAY_CP", "") != today()

    /**
     * Call this once the interstitial has shown, or isTodayCpEnabled stays true for the whole day.
     */
    fun markTodayCp() = SpHelper.putString("KEY_TODAY_CP", today())

    /**
     * Each request builds its own RequestManager and reports only through callback.
     */
    fun requestDrama(dramaId: String, callback: RequestManagerFailKT<DramaUserActionBean?>) =
        RequestManager().getDramaUserAction(dramaId, callback)

    /** Tells the backend the new user's red packet is taken. */
    fun requestRedPacket(callback: RequestManagerFailKT<Any?>) = RequestManager().takeNewUserRed(callback)
}

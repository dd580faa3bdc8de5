/*
 * Base for XPopup centre popups. onCreate runs the subclass hook after XPopup's own setup, and
 * loadBottomAd puts an express ad into a given container using the activity kept at construction.
 */
package com.brivalio.v.show.ui.dialog;

import android.app.Activity;
import android.view.View;
import android.widget.FrameLayout;

import com.brivalio.v.utils.VideoShowUtil;
import com.garrilix.ad.msdk.presenter.ExpressAdPresenter;
import com.garrilix.common.bean.BottomADParam;
import com.lxj.xpopup.core.CenterPopupView;

import unnamed.AppConfigHolder;

/** The app's centre popup: subclasses fill their views in onPopupCreated and may put an ad under them. */
public abstract class BaseCenterPopup extends CenterPopupView {
    private final Activity activity;

    public BaseCenterPopup(Activity activity) {
        super(activity);
        this.activity = activity;
    }

    @Override
    protected void onCreate() {
        super.onCreate();
        // Subclasses override onPopupCreated instead of onCreate, so super.onCreate has already
        // run when they bind views.
        onPopupCreated();
    }

    protected void onPopupCreated() {
    }

    /** No ad for members, nor while the dialog bottom ad switch is off: the container is hidden. */
    public void loadBottomAd(FrameLayout container, BottomADParam param) {
        // Read at call time, so this uses whatever AppConfigHolder.config holds then:
        // MainActivity.loadConfig's answer or the default.
        if (VideoShowUtil.INSTANCE.isMember() || !AppConfigHolder.config.isDialog_bottom_ad_switch()) {
            container.setVisibility(View.GONE);
            return;
        }
        ExpressAdPresenter adPresenter = ExpressAdPresenter.create(activity);
        // load gets the param's dialog flag, module type and did; show then places the ad in
        // container.
        adPresenter.load(param.isDialog(), param.getModule_type(), param.getDid());
        adPresenter.show(activity, container);
    }
}

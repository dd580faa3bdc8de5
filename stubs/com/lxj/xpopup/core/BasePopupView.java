// Stand-in for XPopup (com.lxj.xpopup): a popup is a full-screen view, shown in an android Dialog
// over its activity; it inflates getImplLayoutId() on the first show, dims the screen behind its
// content, and follows the Builder's back, outside-touch, size and destroy options. Its lifecycle
// is resumed when it shows and destroyed with it.
package com.lxj.xpopup.core;

import android.app.Dialog;
import android.content.Context;
import android.graphics.Color;
import android.graphics.Rect;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.lifecycle.Lifecycle;
import androidx.lifecycle.LifecycleOwner;
import androidx.lifecycle.LifecycleRegistry;

public abstract class BasePopupView extends FrameLayout implements LifecycleOwner {
    public PopupInfo popupInfo = new PopupInfo();
    private final LifecycleRegistry lifecycle = new LifecycleRegistry(this);
    private View implView;
    private Dialog dialog;

    public BasePopupView(Context context) {
        super(context);
    }

    @NonNull
    @Override
    public Lifecycle getLifecycle() {
        return lifecycle;
    }

    protected int getImplLayoutId() {
        return 0;
    }

    /** Puts the inflated layout into the popup; subclasses place it. */
    protected void addInnerContent() {
        implView = LayoutInflater.from(getContext()).inflate(getImplLayoutId(), this, false);
        ((LayoutParams) implView.getLayoutParams()).gravity = Gravity.CENTER;
        addView(implView);
    }

    protected void onCreate() {
    }

    protected void onShow() {
    }

    protected void onDismiss() {
    }

    protected void onDestroy() {
    }

    public View getPopupImplView() {
        return implView;
    }

    /**
     * This shows at once, with no show or dismiss animation, unlike XPopup, whose popups animate
     * in and out.
     */
    public BasePopupView show() {
        if (dialog == null) {
            if (implView == null) {
                addInnerContent();
                onCreate();
            }
            dialog = new Dialog(getContext(), android.R.style.Theme_Translucent_NoTitleBar);
            dialog.setContentView(this);
            dialog.setOnDismissListener(d -> dismissed());
        }
        setBackgroundColor(popupInfo.hasShadowBg ? popupInfo.shadowBgColor : Color.TRANSPARENT);
        dialog.setCancelable(popupInfo.dismissOnBackPressed);
        dialog.show();
        lifecycle.handleLifecycleEvent(Lifecycle.Event.ON_RESUME);
        onShow();
        if (popupInfo.xPopupCallback != null) popupInfo.xPopupCallback.onShow(this);
        return this;
    }

    public boolean isShow() {
        return dialog != null && dialog.isShowing();
    }

    public void dismiss() {
        if (dialog != null) dialog.dismiss();
    }

    private void dismissed() {
        onDismiss();
        if (popupInfo.xPopupCallback != null) popupInfo.xPopupCallback.onDismiss(this);
        if (popupInfo.isDestroyOnDismiss) {
            ((ViewGroup) getParent()).removeView(this);
            removeAllViews();
            implView = null;
            dialog = null;
            onDestroy();
            lifecycle.handleLifecycleEvent(Lifecycle.Event.ON_DESTROY);
        }
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        if (event.getAction() == MotionEvent.ACTION_UP && popupInfo.dismissOnTouchOutside && implView != null) {
            Rect content = new Rect();
            implView.getHitRect(content);
            if (!content.contains((int) event.getX(), (int) event.getY())) dismiss();
        }
        return true;
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        super.onMeasure(widthMeasureSpec, heightMeasureSpec);
        if (implView == null) return;
        int w = implView.getMeasuredWidth(), h = implView.getMeasuredHeight();
        int maxW = popupInfo.maxWidth > 0 ? Math.min(w, popupInfo.maxWidth) : w;
        int maxH = popupInfo.maxHeight > 0 ? Math.min(h, popupInfo.maxHeight) : h;
        if (maxW != w || maxH != h) {
            implView.measure(MeasureSpec.makeMeasureSpec(maxW, MeasureSpec.EXACTLY), MeasureSpec.makeMeasureSpec(maxH, MeasureSpec.EXACTLY));
        }
    }
}

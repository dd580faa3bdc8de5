/*
 * A full-screen popup that binds its inflated layout with data binding and fills in the cover, the
 * title and the ad-unlock count. The binding gets a ViewClicks object whose methods only turn each
 * bound click back into onClick with the matching view. onClick wraps the click for the click
 * aspect, and handleClick, run from that closure, compares the view by identity with the binding's
 * views and calls the caller's callbacks. binding is set only in onCreate, so handleClick and
 * ViewClicks depend on onCreate having run first.
 */
package com.brivalio.v.show.ui.dialog;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.view.View;

import androidx.databinding.DataBindingUtil;

import com.brivalio.v.show.R;
import com.brivalio.v.show.databinding.DialogNewDramaUnlockBinding;
import com.lxj.xpopup.impl.FullScreenPopupView;

import org.aspectj.lang.JoinPoint;
import org.aspectj.runtime.reflect.Factory;

import unnamed.ClickAspect;
import unnamed.ImageLoader;

/**
 * Episode-unlock dialog (layout dialog_new_drama_unlock): the drama's cover and name, and the ways
 * to unlock it. Each tap goes through the click aspect to the caller's callbacks; close dismisses
 * the dialog first, the others leave it open.
 */
@SuppressLint("ViewConstructor")
public class NewDramaUnlockDialog extends FullScreenPopupView implements View.OnClickListener {
    public interface NewDramaUnlockDialogCallbacks {
        void onCloseClick();

        void onHeaderClick();

        void onActivateClick();

        void onUnlockNowClick();

        void onWatchNowClick();
    }

    /**
     * Built once in the static block and shared by every click's join point.
     */
    private static JoinPoint.StaticPart clickStaticPart;

    static {
        Factory joinPointFactory = new Factory("NewDramaUnlockDialog.java", NewDramaUnlockDialog.class);
        clickStaticPart = joinPointFactory.makeSJP("method-execution",
                joinPointFactory.makeMethodSig("1", "onClick", "com.brivalio.v.show.ui.dialog.NewDramaUnlockDialog", "android.view.View", "v", "", "void"),
                0);
    }

    private final String dramaName;
    private final String dramaCover;
    /**
     * Used only in the watch-now text; for example, 3 gives 看广告解锁3集剧情.
     */
    private final int unlockCount;
    /**
     * The caller's handlers, which only handleClick calls; the binding gets ViewClicks instead, so
     * layout clicks reach the aspect first.
     */
    private final NewDramaUnlockDialogCallbacks callbacks;
    private DialogNewDramaUnlockBinding binding;

    public NewDramaUnlockDialog(Activity activity, String dramaName, String dramaCover, int unlockCount,
                                NewDramaUnlockDialogCallbacks callbacks) {
        super(activity);
        this.dramaName = dramaName;
        this.dramaCover = dramaCover;
        this.unlockCount = unlockCount;
        this.callbacks = callbacks;
    }

    @Override
    protected int getImplLayoutId() {
        return R.layout.dialog_new_drama_unlock;
    }

    @SuppressLint("SetTextI18n")
    @Override
    protected void onCreate() {
        super.onCreate();
        // Binds the popup content that is already inflated instead of inflating a second copy.
        binding = DataBindingUtil.bind(getPopupImplView());
        // Layout clicks go through ViewClicks so they pass through onClick and the aspect before
        // the caller sees them.
        binding.setCallbacks(new ViewClicks());
        ImageLoader.INSTANCE.load(getContext(), dramaCover, binding.rivCover);
        binding.tvDramaTitle.setText(dramaName);
        binding.tvWatchNow.setText("看广告解锁" + unlockCount + "集剧情");
    }

    @Override
    public void onClick(View view) {
        JoinPoint joinPoint = Factory.makeJP(clickStaticPart, this, this, view);
        // Same path as every click here: the closure carries this dialog, the view and the join
        // point to handleClick when the advice proceeds.
        ClickAspect.aspectOf().aroundClick(new NewDramaUnlockDialogClickClosure(new Object[]{this, view, joinPoint}).linkClosureAndJoinPoint(69648));
    }

    static void handleClick(NewDramaUnlockDialog dialog, View view, JoinPoint joinPoint) {
        DialogNewDramaUnlockBinding binding = dialog.binding;
        // The checks compare by identity with the bound views, so a view that is not one of these
        // five does nothing.
        if (view == binding.ivUnlockNowHeader) {
            // Close dismisses before the caller hears of it; the other branches leave the dialog
            // showing for the caller to handle.
            dialog.dismiss();
            dialog.callbacks.onCloseClick();
        } else if (view == binding.llHeader) {
            dialog.callbacks.onHeaderClick();
        } else if (view == binding.llActivate) {
            dialog.callbacks.onActivateClick();
        } else if (view == binding.llUnlockNow) {
            dialog.callbacks.onUnlockNowClick();
        } else if (view == binding.llWatchNow) {
            dialog.callbacks.onWatchNowClick();
        }
    }

    /** The binding's clicks, as the views they came from. */
    private final class ViewClicks implements NewDramaUnlockDialogCallbacks {
        @Override
        public void onCloseClick() {
            // Each method passes its bound view, so handleClick's identity checks find the
            // matching branch.
            onClick(binding.ivUnlockNowHeader);
        }

        @Override
        public void onHeaderClick() {
            onClick(binding.llHeader);
        }

        @Override
        public void onActivateClick() {
            onClick(binding.llActivate);
        }

        @Override
        public void onUnlockNowClick() {
            onClick(binding.llUnlockNow);
        }

        @Override
        public void onWatchNowClick() {
            onClick(binding.llWatchNow);
        }
    }
}

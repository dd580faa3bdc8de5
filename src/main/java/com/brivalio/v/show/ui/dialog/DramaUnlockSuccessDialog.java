/*
 * Center popup shown after episodes are unlocked. It fills a data-bound layout with a
 * DramaRedBean's unlock count, gold, yb, description and progress, and reports confirm or cancel
 * to a Kotlin callback. onPopupCreated binds the view, installs UnlockActions and the button
 * animation, then calls bindData.
 */
package com.brivalio.v.show.ui.dialog;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.text.Html;
import android.view.animation.AnimationUtils;

import androidx.databinding.DataBindingUtil;

import com.garrilix.common.bean.drama.DramaRedBean;
import com.brivalio.v.show.R;
import com.brivalio.v.show.databinding.DialogUnlockSuccessBinding;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;

/**
 * 解锁成功提示框
 *
 */
@SuppressLint("ViewConstructor")
public final class DramaUnlockSuccessDialog extends BaseCenterPopup {
    private Activity activity;
    private DramaRedBean redBean;
    /**
     * Must be non-null, because UnlockActions invokes it without a check after dismissing.
     */
    private Function1<Boolean, Unit> callback;
    private DialogUnlockSuccessBinding binding;

    public DramaUnlockSuccessDialog(Activity activity, DramaRedBean redBean, Function1<Boolean, Unit> callback) {
        super(activity);
        this.activity = activity;
        this.redBean = redBean;
        this.callback = callback;
    }

    @Override
    protected int getImplLayoutId() {
        return R.layout.dialog_unlock_success;
    }

    @Override
    protected void onPopupCreated() {
        super.onPopupCreated();
        // Binds to the existing popup view; a null result skips all of the setup, and bindData
        // then does nothing.
        binding = DataBindingUtil.bind(getPopupImplView());
        if (binding != null) {
            binding.setActions(new UnlockActions());
            binding.confirmButton.setAnimation(AnimationUtils.loadAnimation(activity, R.anim.btn_scale_anim));
        }

        bindData();
    }

    @SuppressLint("SetTextI18n")
    private void bindData() {
        if (binding != null) {
            binding.unlockText.setText("成功解锁" + (redBean != null ? redBean.getUnlockCount() : null) + "集剧情并获得");
            binding.goldText.setText("+" + (redBean != null ? redBean.getGold() : null));
            binding.ybText.setText("+" + (redBean != null ? redBean.getYb() : null));
            binding.descText.setText(Html.fromHtml(redBean != null ? redBean.getStr() : null, Html.FROM_HTML_MODE_COMPACT));
            // End defaults to 0 and start to "0". Start is parsed as a float and truncated, so a
            // start of "3.7" with end 10 gives progress 3 and the text 3.7/10. A non-numeric start
            // throws NumberFormatException.
            binding.progressBar.setMax(redBean != null && redBean.getEnd() != null ? redBean.getEnd() : 0);
            binding.progressBar.setProgress((int) Float.parseFloat(redBean != null && redBean.getStart() != null ? redBean.getStart() : "0"));
            binding.progressText.setText((redBean != null && redBean.getStart() != null ? redBean.getStart() : "0") + "/" + (redBean != null && redBean.getEnd() != null ? redBean.getEnd() : 0));
        }
    }


    public final class UnlockActions {

        /**
         * Dismisses first and then reports TRUE; onCancel does the same with FALSE.
         */
        public final void onConfirm() {
            DramaUnlockSuccessDialog.this.dismiss();
            callback.invoke(Boolean.TRUE);
        }

        public final void onCancel() {
            DramaUnlockSuccessDialog.this.dismiss();
            callback.invoke(Boolean.FALSE);
        }
    }
}

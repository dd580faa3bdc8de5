/*
 * Shows a RedPaperViewModel's values in seven text views and routes four taps to a
 * WithdrawHandler. setViewModel notifies BR.viewModel and requests a rebind. Each executeBindings
 * pass registers eight LiveData under ids 0 to 7 and copies their current values into the views.
 * The instance lock guards the dirty flag that hasPendingBindings reports.
 */
package com.brivalio.v.show.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.recyclerview.widget.RecyclerView;

import com.brivalio.v.show.BR;
import com.brivalio.v.show.R;
import com.brivalio.v.show.ui.fragment.RedPaperFragment;
import com.brivalio.v.show.viewmodel.RedPaperViewModel;

/** Each of the view model's eight LiveData is a local field; any change rebinds all views. */
public class FragmentRedPaperBindingImpl extends FragmentRedPaperBinding {
    /**
     * Slot 1 is the list and slots 2 to 8 are the seven text views. Slot 0 holds the root, so
     * mapBindings is asked for 9 slots.
     */
    private static final SparseIntArray sViewsWithIds = new SparseIntArray();

    static {
        sViewsWithIds.put(R.id.rv_red_paper, 1);
        sViewsWithIds.put(R.id.tv_gold_yuan, 2);
        sViewsWithIds.put(R.id.tv_gold_num, 3);
        sViewsWithIds.put(R.id.tv_tixian_num, 4);
        sViewsWithIds.put(R.id.tv_wechat, 5);
        sViewsWithIds.put(R.id.tv_alipay, 6);
        sViewsWithIds.put(R.id.tv_withdraw, 7);
        sViewsWithIds.put(R.id.tv_sjtx, 8);
    }

    private final TextView tvGoldYuan;
    private final TextView tvGoldNum;
    private final TextView tvTixianNum;
    private final TextView tvWechat;
    private final TextView tvAlipay;
    private final TextView tvWithdraw;
    private final TextView tvSjtx;
    /**
     * Set by invalidateAll and onFieldChange, and cleared when executeBindings begins.
     */
    private boolean dirty;

    public FragmentRedPaperBindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 9, null, sViewsWithIds));
    }

    private FragmentRedPaperBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Eight local fields, one for each registration id 0 to 7; adding a LiveData means raising
        // this count.
        super(bindingComponent, root, 8, (RecyclerView) bindings[1]);
        tvGoldYuan = (TextView) bindings[2];
        tvGoldNum = (TextView) bindings[3];
        tvTixianNum = (TextView) bindings[4];
        tvWechat = (TextView) bindings[5];
        tvAlipay = (TextView) bindings[6];
        tvWithdraw = (TextView) bindings[7];
        tvSjtx = (TextView) bindings[8];
        ((View) bindings[0]).setTag(null);
        setRootTag(root);
        // With a null handler, every tap does nothing.
        tvWechat.setOnClickListener(v -> {
            if (click != null) click.pickWechat();
        });
        tvAlipay.setOnClickListener(v -> {
            if (click != null) click.pickAlipay();
        });
        tvWithdraw.setOnClickListener(v -> {
            if (click != null) click.onWithdrawClick();
        });
        tvSjtx.setOnClickListener(v -> {
            if (click != null) click.onRewardVideoRequest();
        });
        // Marks the binding dirty at once, so the first pass is queued even with no view model.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            dirty = true;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            return dirty;
        }
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable) {
        if (BR.click == variableId) {
            setClick((RedPaperFragment.WithdrawHandler) variable);
        } else if (BR.viewModel == variableId) {
            setViewModel((RedPaperViewModel) variable);
        } else {
            return false;
        }
        return true;
    }

    @Override
    public void setClick(@Nullable RedPaperFragment.WithdrawHandler click) {
        // No notify and no rebind, because none of the bound values depend on the handler.
        this.click = click;
    }

    @Override
    public void setViewModel(@Nullable RedPaperViewModel viewModel) {
        this.viewModel = viewModel;
        notifyPropertyChanged(BR.viewModel);
        invalidateAll();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        synchronized (this) {
            dirty = true;
        }
        // Ids are not told apart: any LiveData change returns true, so the base class queues a
        // rebind.
        return true;
    }

    @Override
    protected void executeBindings() {
        synchronized (this) {
            // Cleared before the values are read, so a change during the pass marks the binding
            // dirty again.
            dirty = false;
        }
        RedPaperViewModel vm = viewModel;
        if (vm == null) return;
        // Registrations report changes only while the binding has a lifecycle owner.
        updateLiveDataRegistration(0, vm.goldToYuanText());
        updateLiveDataRegistration(1, vm.userGoldNum());
        updateLiveDataRegistration(2, vm.tiXianTaDayNum());
        updateLiveDataRegistration(3, vm.withdrawButtonText());
        updateLiveDataRegistration(4, vm.getWechatPicked());
        updateLiveDataRegistration(5, vm.getWechatEnabled());
        updateLiveDataRegistration(6, vm.sjtxSwitch());
        updateLiveDataRegistration(7, vm.sjtxRequestedLive());
        tvGoldYuan.setText(vm.goldToYuanText().getValue());
        tvGoldNum.setText(vm.userGoldNum().getValue());
        tvTixianNum.setText(vm.tiXianTaDayNum().getValue());
        // A null button text leaves whatever tvWithdraw already shows, whereas a null clears each
        // of the three labels above.
        if (vm.withdrawButtonText().getValue() != null) tvWithdraw.setText(vm.withdrawButtonText().getValue());
        // Null counts as not chosen: if getWechatPicked holds null, wechat is false and tvAlipay
        // is selected.
        boolean wechat = Boolean.TRUE.equals(vm.getWechatPicked().getValue());
        tvWechat.setSelected(wechat);
        tvAlipay.setSelected(!wechat);
        // Only an explicit false disables tvWechat; null keeps it enabled.
        tvWechat.setEnabled(!Boolean.FALSE.equals(vm.getWechatEnabled().getValue()));
        // Shown only when sjtxSwitch holds true; null or false sets it to GONE, which removes it
        // from the layout.
        tvSjtx.setVisibility(Boolean.TRUE.equals(vm.sjtxSwitch().getValue()) ? View.VISIBLE : View.GONE);
        // Disabled while sjtxRequestedLive holds true; null or false enable it again.
        tvSjtx.setEnabled(!Boolean.TRUE.equals(vm.sjtxRequestedLive().getValue()));
    }
}

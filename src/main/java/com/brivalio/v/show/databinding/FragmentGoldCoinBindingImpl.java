/*
 * Connects a RedPaperViewModel to the balance and payment-choice views and forwards three taps to
 * a click proxy. Setting the view model marks the binding dirty and requests a rebind.
 * executeBindings then subscribes to four LiveData under ids 0 to 3 and writes their current
 * values into the views. The dirty flag, guarded by the instance lock, is what hasPendingBindings
 * reports.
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
import com.brivalio.v.show.ui.fragment.GoldCoinFragment;
import com.brivalio.v.show.viewmodel.RedPaperViewModel;

/** Each of the view model's four LiveData shown here is a local field; any change rebinds all views. */
public class FragmentGoldCoinBindingImpl extends FragmentGoldCoinBinding {
    /**
     * Slot 1 is the list, slots 2 to 5 are the text views and slot 6 is the withdraw view. Slot 0
     * is the root, hence 7 slots in mapBindings.
     */
    private static final SparseIntArray sViewsWithIds = new SparseIntArray();

    static {
        sViewsWithIds.put(R.id.rv_red_paper, 1);
        sViewsWithIds.put(R.id.tv_yb_num, 2);
        sViewsWithIds.put(R.id.tv_yb_yuan, 3);
        sViewsWithIds.put(R.id.tv_wechat, 4);
        sViewsWithIds.put(R.id.tv_alipay, 5);
        sViewsWithIds.put(R.id.tv_withdraw, 6);
    }

    private final TextView tvYbNum;
    private final TextView tvYbYuan;
    private final TextView tvWechat;
    private final TextView tvAlipay;
    /**
     * True from invalidateAll or a field change until executeBindings starts.
     */
    private boolean dirty;

    public FragmentGoldCoinBindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 7, null, sViewsWithIds));
    }

    private FragmentGoldCoinBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Four local fields, matching the registration ids 0 to 3 used in executeBindings; an id
        // of 4 or more would be out of range.
        super(bindingComponent, root, 4, (RecyclerView) bindings[1]);
        tvYbNum = (TextView) bindings[2];
        tvYbYuan = (TextView) bindings[3];
        tvWechat = (TextView) bindings[4];
        tvAlipay = (TextView) bindings[5];
        ((View) bindings[0]).setTag(null);
        setRootTag(root);
        tvWechat.setOnClickListener(v -> {
            if (mClick != null) mClick.pickWechat();
        });
        tvAlipay.setOnClickListener(v -> {
            if (mClick != null) mClick.pickAlipay();
        });
        ((View) bindings[6]).setOnClickListener(v -> {
            if (mClick != null) mClick.onWithdrawClick();
        });
        // Starts dirty, so the first pass is queued even before a view model arrives.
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
            setClick((GoldCoinFragment.ClickProxy) variable);
        } else if (BR.vm == variableId) {
            setVm((RedPaperViewModel) variable);
        } else {
            return false;
        }
        return true;
    }

    @Override
    public void setClick(@Nullable GoldCoinFragment.ClickProxy click) {
        this.mClick = click;
    }

    @Override
    public void setVm(@Nullable RedPaperViewModel vm) {
        this.mVm = vm;
        // Notifies listeners of BR.vm before the rebind is queued.
        notifyPropertyChanged(BR.vm);
        invalidateAll();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        synchronized (this) {
            dirty = true;
        }
        // Every id is treated alike; returning true makes the base class request a rebind on any
        // observed change.
        return true;
    }

    @Override
    protected void executeBindings() {
        synchronized (this) {
            // Cleared first, so a change that arrives during this pass sets it again and is not
            // lost.
            dirty = false;
        }
        RedPaperViewModel vm = mVm;
        if (vm == null) return;
        // LiveData changes reach onFieldChange only while the binding has a lifecycle owner.
        updateLiveDataRegistration(0, vm.getUserYbNum());
        updateLiveDataRegistration(1, vm.getYbToYuanText());
        updateLiveDataRegistration(2, vm.getWechatPicked());
        updateLiveDataRegistration(3, vm.getWechatEnabled());
        // A null value clears the text, since TextView shows null as empty.
        tvYbNum.setText(vm.getUserYbNum().getValue());
        tvYbYuan.setText(vm.getYbToYuanText().getValue());
        // Only an explicit true selects tvWechat. False or null selects tvAlipay, so exactly one
        // of the two is selected after each pass.
        boolean wechat = Boolean.TRUE.equals(vm.getWechatPicked().getValue());
        tvWechat.setSelected(wechat);
        tvAlipay.setSelected(!wechat);
        // Disabled only on an explicit false; null keeps it enabled. tvAlipay is never disabled
        // here.
        tvWechat.setEnabled(!Boolean.FALSE.equals(vm.getWechatEnabled().getValue()));
    }
}

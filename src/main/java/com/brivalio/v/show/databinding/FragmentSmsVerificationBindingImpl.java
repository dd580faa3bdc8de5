/*
 * Wires the SMS verification layout to its binding. A static id table lets mapBindings collect the
 * root and five views into an array. The constructor casts them into the base class fields and
 * attaches listeners to the get-code and submit views. The listeners read clickProxy only when
 * clicked, so the proxy may be supplied through setClickProxy or setVariable at any time after
 * construction.
 */
package com.brivalio.v.show.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;

import com.brivalio.v.show.BR;
import com.brivalio.v.show.R;
import com.brivalio.v.show.ui.fragment.SMSVerificationFragment;
import com.brivalio.v.show.viewmodel.SMSVerificationViewModel;
import com.hjq.bar.TitleBar;

/** No view follows the view model; the two buttons call the click proxy. */
public class FragmentSmsVerificationBindingImpl extends FragmentSmsVerificationBinding {
    /**
     * Maps each view id to its slot in the bindings array; slot 0 is the root, so these ids take
     * slots 1 to 5.
     */
    private static final SparseIntArray sViewsWithIds = new SparseIntArray();

    static {
        sViewsWithIds.put(R.id.title_bar, 1);
        sViewsWithIds.put(R.id.et_phone, 2);
        sViewsWithIds.put(R.id.et_verification_code, 3);
        sViewsWithIds.put(R.id.tv_get_code, 4);
        sViewsWithIds.put(R.id.tv_submit, 5);
    }

    public FragmentSmsVerificationBindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        // 6 is the array size: the root in slot 0 plus the five id-mapped views; null means no
        // include layouts.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 6, null, sViewsWithIds));
    }

    private FragmentSmsVerificationBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 0, (TitleBar) bindings[1], (EditText) bindings[2], (EditText) bindings[3],
                (TextView) bindings[4]);
        ((View) bindings[0]).setTag(null);
        setRootTag(root);
        // A null proxy makes the click do nothing rather than throw, for example on a tap before
        // setClickProxy has been called.
        tvGetCode.setOnClickListener(v -> {
            if (clickProxy != null) clickProxy.sendCode();
        });
        ((View) bindings[5]).setOnClickListener(v -> {
            if (clickProxy != null) clickProxy.submit();
        });
    }

    @Override
    public void invalidateAll() {
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable) {
        // Returns true only for the clickProxy and viewModel ids; any other id gives false, so a
        // caller can tell the variable does not belong here. A matching id with an object of the
        // wrong type fails at the cast.
        if (BR.clickProxy == variableId) {
            setClickProxy((SMSVerificationFragment.ClickProxy) variable);
        } else if (BR.viewModel == variableId) {
            setViewModel((SMSVerificationViewModel) variable);
        } else {
            return false;
        }
        return true;
    }

    @Override
    public void setClickProxy(@Nullable SMSVerificationFragment.ClickProxy clickProxy) {
        this.clickProxy = clickProxy;
    }

    @Override
    public void setViewModel(@Nullable SMSVerificationViewModel viewModel) {
        this.viewModel = viewModel;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    @Override
    protected void executeBindings() {
    }
}

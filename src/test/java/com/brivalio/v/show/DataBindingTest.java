/*
 * Checks the generated data-binding mapper against the app's layouts under Robolectric, inflating
 * through a context themed with AppTheme. The first test finds every layout the mapper maps and
 * requires both DataBindingUtil.inflate and bind to produce that layout's BindingImpl class. The
 * second pins the mapper's answers for missing and mismatched tags, unmapped layouts and BR ids.
 * The third checks each binding's view fields and that the new-drama unlock dialog routes its
 * clicks to the callbacks variable.
 */
package com.brivalio.v.show;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertThrows;
import static org.junit.Assert.assertTrue;

import android.view.ContextThemeWrapper;
import android.view.LayoutInflater;
import android.view.View;

import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.brivalio.v.show.databinding.DialogNewDramaUnlockBinding;
import com.brivalio.v.show.ui.dialog.NewDramaUnlockDialog;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.lang.reflect.Field;

@RunWith(RobolectricTestRunner.class)
public class DataBindingTest {
    private final LayoutInflater inflater = LayoutInflater.from(
            new ContextThemeWrapper(RuntimeEnvironment.getApplication(), R.style.AppTheme));
    private final DataBinderMapperImpl mapper = new DataBinderMapperImpl();

    @Test
    public void everyLayoutOfTheMapperInflatesAndBindsToItsImpl() throws Exception {
        int count = 0;
        for (Field field : R.layout.class.getFields()) {
            String name = field.getName();
            int id = field.getInt(null);
            // A layout counts only if its tag, "layout/<name>_0", maps back to its own id;
            // getLayoutId gives 0 for an unknown tag, so plain layouts are skipped here.
            if (mapper.getLayoutId("layout/" + name + "_0") != id) {
                continue;
            }
            count++;
            StringBuilder impl = new StringBuilder("com.brivalio.v.show.databinding.");
            // Builds the expected class from the layout name, e.g. dialog_bottom_rule becomes
            // com.brivalio.v.show.databinding.DialogBottomRuleBindingImpl; a leading or doubled
            // underscore would give an empty part, on which charAt(0) throws.
            for (String part : name.split("_")) {
                impl.append(Character.toUpperCase(part.charAt(0))).append(part.substring(1));
            }
            impl.append("BindingImpl");
            ViewDataBinding inflated = DataBindingUtil.inflate(inflater, id, null, false);
            assertEquals(impl.toString(), inflated.getClass().getName());
            // bind gets a view inflated by the plain inflater, so the binding class must be found
            // from the view's tag alone.
            ViewDataBinding bound = DataBindingUtil.bind(inflater.inflate(id, null, false));
            assertEquals(impl.toString(), bound.getClass().getName());
        }
        // The number of layouts the mapper maps; adding or removing a binding layout changes it.
        assertEquals(68, count);
    }

    @Test
    public void mapperRules() {
        View view = new View(inflater.getContext());
        // A view with no tag makes getDataBinder throw, and the next line pins the exact class, so
        // a subclass such as IllegalArgumentException would fail it.
        RuntimeException noTag = assertThrows(RuntimeException.class,
                () -> mapper.getDataBinder(null, view, R.layout.dialog_bottom_rule));
        assertEquals(RuntimeException.class, noTag.getClass());
        // A tag naming a different layout from the one asked for is rejected with
        // IllegalArgumentException.
        view.setTag("layout/add_money_anim_0");
        assertThrows(IllegalArgumentException.class,
                () -> mapper.getDataBinder(null, view, R.layout.dialog_bottom_rule));
        // activity_main has no binding, so both the mapper and DataBindingUtil.inflate give null
        // instead of throwing; the array form has no binder for add_money_anim either.
        assertNull(mapper.getDataBinder(null, view, R.layout.activity_main));
        assertNull(mapper.getDataBinder(null, new View[] {view}, R.layout.add_money_anim));
        assertNull(DataBindingUtil.inflate(inflater, R.layout.activity_main, null, false));

        assertEquals(R.layout.add_money_anim, mapper.getLayoutId("layout/add_money_anim_0"));
        assertEquals(0, mapper.getLayoutId("layout/activity_main_0"));
        assertEquals(0, mapper.getLayoutId(null));
        assertEquals("click", mapper.convertBrIdToString(BR.click));
        assertEquals("vm", mapper.convertBrIdToString(BR.vm));
        // No BR id follows BR.vm, so the name lookup gives null.
        assertNull(mapper.convertBrIdToString(BR.vm + 1));
    }

    @Test
    public void bindingsSetTheirViewFieldsAndRouteTheUnlockClicks() throws Exception {
        for (int layout : new int[] {R.layout.activity_login, R.layout.add_money_anim,
                R.layout.dialog_bottom_rule, R.layout.dialog_new_drama_unlock2}) {
            assertViewFieldsSet(DataBindingUtil.inflate(inflater, layout, null, false));
        }
        DialogNewDramaUnlockBinding unlock =
                DataBindingUtil.inflate(inflater, R.layout.dialog_new_drama_unlock, null, false);
        assertViewFieldsSet(unlock);
        StringBuilder clicks = new StringBuilder();
        // setVariable gives true when the binding has a callbacks variable, which is what routes
        // the clicks below.
        assertTrue(unlock.setVariable(BR.callbacks, new NewDramaUnlockDialog.NewDramaUnlockDialogCallbacks() {
            public void onCloseClick() { clicks.append("close "); }
            public void onHeaderClick() { clicks.append("header "); }
            public void onActivateClick() { clicks.append("activate "); }
            public void onUnlockNowClick() { clicks.append("unlock "); }
            public void onWatchNowClick() { clicks.append("watch "); }
        }));
        // Applies the variable at once, so the click listeners are attached before the clicks.
        unlock.executePendingBindings();
        // The header image routes to onCloseClick, not onHeaderClick; the order of words shows
        // each click ran exactly one callback, and onHeaderClick ran none.
        unlock.ivUnlockNowHeader.performClick();
        unlock.llUnlockNow.performClick();
        unlock.llWatchNow.performClick();
        unlock.llActivate.performClick();
        assertEquals("close unlock watch activate ", clicks.toString());
    }

    /** Each view field is set, and one named after an id of the layout holds the view with that id. */
    private static void assertViewFieldsSet(ViewDataBinding binding) throws IllegalAccessException {
        for (Field field : binding.getClass().getFields()) {
            if (View.class.isAssignableFrom(field.getType())) {
                String name = field.getName();
                assertNotNull(name, field.get(binding));
                // Tries the field name and its snake_case form, e.g. ivUnlockNowHeader and
                // iv_unlock_now_header, as R.id names; an id that does not exist or a view not
                // found under the root skips the identity check.
                for (String id : new String[] {name, name.replaceAll("([A-Z])", "_$1").toLowerCase()}) {
                    try {
                        View byId = binding.getRoot().findViewById(R.id.class.getField(id).getInt(null));
                        if (byId != null) assertSame(name, byId, field.get(binding));
                    } catch (NoSuchFieldException e) {
                        // no id of that name
                    }
                }
            }
        }
    }
}

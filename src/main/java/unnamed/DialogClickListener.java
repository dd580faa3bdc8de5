/*
 * Passes each click to a shared callback along with the fixed source id given at construction, so
 * the callback can tell its views apart by that id.
 */
package unnamed;

import android.view.View;

/**
 * Click listener the bindings create per clickable view: passes the click to the binding with the
 * view's source id, so one callback serves several views.
 */
public class DialogClickListener implements View.OnClickListener {
    private final ClickCallback callback;
    private final int sourceId;

    public DialogClickListener(ClickCallback callback, int sourceId) {
        this.callback = callback;
        this.sourceId = sourceId;
    }

    @Override
    public void onClick(View view) {
        callback.onClick(sourceId, view);
    }

    public interface ClickCallback {
        void onClick(int sourceId, View view);
    }
}

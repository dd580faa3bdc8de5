package com.brivalio.v.show.ui.dialog;

/**
 * Episode-unlock dialog (layout dialog_new_drama_unlock). For now it holds the click callbacks its
 * binding calls.
 */
public class NewDramaUnlockDialog {
    public interface NewDramaUnlockDialogCallbacks {
        void onCloseClick();

        void onHeaderClick();

        void onActivateClick();

        void onUnlockNowClick();

        void onWatchNowClick();
    }
}

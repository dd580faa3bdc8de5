package com.brivalio.v.show.ui.dialog;

/**
 * Placeholder for NewDramaUnlockDialog2.kt (first commit, still on the pom's exclude list) so that
 * its binding compiles: only the click callbacks the binding calls. Delete this file when the .kt
 * comes into the build.
 */
public class NewDramaUnlockDialog2 {
    public interface ClickHandler {
        void onCloseClick();

        void onSubscribeClick();

        void onAdClick();

        void onOtherClick();
    }
}

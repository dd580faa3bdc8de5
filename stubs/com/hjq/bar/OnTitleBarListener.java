// Stand-in for TitleBar (com.hjq.bar, not served): what a title bar's buttons report.
package com.hjq.bar;

public interface OnTitleBarListener {
    default void onLeftClick(TitleBar titleBar) {
    }
}

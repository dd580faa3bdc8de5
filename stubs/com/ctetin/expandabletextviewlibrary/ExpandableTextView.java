// Stand-in for ExpandableTextView (com.ctetin.expandabletextviewlibrary, not served): a text that
// shows its first lines and opens to the whole of it on a tap (and closes again), telling its
// listener the new status.
package com.ctetin.expandabletextviewlibrary;

import android.content.Context;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.widget.TextView;

import com.ctetin.expandabletextviewlibrary.app.StatusType;

public class ExpandableTextView extends TextView {
    private static final int COLLAPSED_LINES = 2;
    private boolean expanded;
    private OnExpandOrContractClickListener listener;

    public ExpandableTextView(Context context, AttributeSet attrs) {
        super(context, attrs);
        setMaxLines(COLLAPSED_LINES);
        setEllipsize(TextUtils.TruncateAt.END);
        setOnClickListener(v -> {
            setCurrStatus(expanded ? StatusType.STATUS_CONTRACT : StatusType.STATUS_EXPAND);
            if (listener != null) listener.onClick(expanded ? StatusType.STATUS_EXPAND : StatusType.STATUS_CONTRACT);
        });
    }

    /** The text, shown closed. */
    public void setContent(String content) {
        setCurrStatus(StatusType.STATUS_CONTRACT);
        setText(content);
    }

    /** Opens or closes the text. */
    public void setCurrStatus(StatusType type) {
        expanded = type == StatusType.STATUS_EXPAND;
        setMaxLines(expanded ? Integer.MAX_VALUE : COLLAPSED_LINES);
    }

    /** Told the new status after each tap. */
    public void setExpandOrContractClickListener(OnExpandOrContractClickListener listener) {
        this.listener = listener;
    }

    public interface OnExpandOrContractClickListener {
        void onClick(StatusType type);
    }
}

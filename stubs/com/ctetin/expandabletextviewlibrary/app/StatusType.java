// Stand-in for ExpandableTextView (not served): the expand/collapse status type.
package com.ctetin.expandabletextviewlibrary.app;

public enum StatusType {
    STATUS_EXPAND, STATUS_CONTRACT
}

/*
 * Gives each cell offsets worked out from its column, so every column gives up the same total
 * width while each gap between cells is hSpacing. Rows are separated by vSpacing, and with
 * includeEdge there is also space above the first row and below every row.
 */
package com.garrilix.common.widget;

import android.graphics.Rect;
import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

/** Even gaps between the cells of a grid of spanCount columns; with includeEdge, around it too. */
public class GridSpacingItemDecoration extends RecyclerView.ItemDecoration {
    private final int spanCount;
    private final int hSpacing;
    private final int vSpacing;
    private final boolean includeEdge;

    public GridSpacingItemDecoration(int spanCount, int hSpacing, int vSpacing, boolean includeEdge) {
        this.spanCount = spanCount;
        this.hSpacing = hSpacing;
        this.vSpacing = vSpacing;
        this.includeEdge = includeEdge;
    }

    @Override
    public void getItemOffsets(Rect outRect, View view, RecyclerView parent, RecyclerView.State state) {
        // The column comes from the adapter position alone, which is right only when every item
        // takes exactly one span.
        int position = parent.getChildAdapterPosition(view);
        int column = position % spanCount;
        if (includeEdge) {
            // With 3 columns and hSpacing 30, left/right come to 30/10, 20/20 and 10/30, so both
            // outer edges are 30 and each inner gap is 10+20=30.
            outRect.left = hSpacing - column * hSpacing / spanCount;
            outRect.right = (column + 1) * hSpacing / spanCount;
            if (position < spanCount) outRect.top = vSpacing;
            outRect.bottom = vSpacing;
        } else {
            // Without edges, 3 columns and 30 give 0/20, 10/10 and 20/0, so the outer edges are 0
            // and each inner gap is 20+10=30.
            outRect.left = column * hSpacing / spanCount;
            outRect.right = hSpacing - (column + 1) * hSpacing / spanCount;
            if (position >= spanCount) outRect.top = vSpacing;
        }
    }
}

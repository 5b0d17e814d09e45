package com.ixveza.secretmeet.widget;

import android.graphics.Rect;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

/**
 * Even gaps between the cells of a grid: columnSpacing between columns (none at the outer edges)
 * and rowSpacing above every row but the first.
 */
public class GridSpaceItemDecoration extends RecyclerView.ItemDecoration {
    private final int mSpanCount;
    private final int mRowSpacing;
    private final int mColumnSpacing;

    public GridSpaceItemDecoration(int spanCount, int rowSpacing, int columnSpacing) {
        mSpanCount = spanCount;
        mRowSpacing = rowSpacing;
        mColumnSpacing = columnSpacing;
    }

    @Override
    public void getItemOffsets(@NonNull Rect outRect, @NonNull View view,
                               @NonNull RecyclerView parent, @NonNull RecyclerView.State state) {
        int position = parent.getChildAdapterPosition(view);
        // The column math assumes every item takes exactly one column.
        int column = position % mSpanCount;
        // Each cell gives up the same width, e.g. 3 columns, 12px: left/right 0/8, 4/4, 8/0.
        outRect.left = column * mColumnSpacing / mSpanCount;
        // For columns c and c+1, the right gap of c plus the left gap of c+1 always add up to
        // columnSpacing.
        outRect.right = mColumnSpacing - (column + 1) * mColumnSpacing / mSpanCount;
        // Only items after the first row get a top gap, so the top of the grid has none.
        if (position >= mSpanCount) {
            outRect.top = mRowSpacing;
        }
    }
}

/*
 * Spaces items in a two-column StaggeredGridLayoutManager. It gives even span indexes half the
 * column gap on the right and odd ones half on the left. Items whose adapter position is at least
 * spanCount also get the row gap above them.
 */
package com.ixveza.secretmeet.widget;

import android.graphics.Rect;
import android.util.Log;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;
import androidx.recyclerview.widget.StaggeredGridLayoutManager;

public class StaggeredItemDecoration extends RecyclerView.ItemDecoration {
  private final String TAG = "GridSpaceItemDecoration";

  private int mSpanCount;

  /**
   * 行间距
   */
  private int mRowSpacing;
  /**
   * 列间距
   */
  private int mColumnSpacing;

  public StaggeredItemDecoration(int spanCount, int rowSpacing, int columnSpacing) {
    this.mSpanCount = spanCount;
    mRowSpacing = rowSpacing;
    mColumnSpacing = columnSpacing;
  }

  @Override
  public void getItemOffsets(@NonNull Rect outRect, @NonNull View view,
      @NonNull RecyclerView parent, @NonNull RecyclerView.State state) {
    // Can be RecyclerView.NO_POSITION (-1) for a view being removed; -1 is below any positive
    // spanCount, so such a view gets no top gap.
    int position = parent.getChildAdapterPosition(view);
    // Used only in the log line below.
    int columnIndex = position % mSpanCount;
    // The cast requires the RecyclerView to use a StaggeredGridLayoutManager.
    StaggeredGridLayoutManager.LayoutParams layoutParams =
        (StaggeredGridLayoutManager.LayoutParams) view.getLayoutParams();
    // A span index of -1 means no span has been assigned yet, so no horizontal offset is applied.
    if (layoutParams.getSpanIndex() != -1) {
      // Parity only tells two columns apart; with span 2, two neighbours each give half, making
      // the full mColumnSpacing between them.
      if (layoutParams.getSpanIndex() % 2 == 0) {//第一列
        outRect.right = mColumnSpacing / 2;
      } else {
        outRect.left = mColumnSpacing / 2;//第二列
      }
    }
    Log.e(TAG,
        "position:" + position + "    columnIndex: " + columnIndex + "    left,right ->" + outRect.left
            + "," + outRect.right);
    // With spanCount 2, positions 0 and 1 get no top gap and position 2 onward gets mRowSpacing.
    if (position >= mSpanCount) {
      outRect.top = mRowSpacing;
    }
  }
}

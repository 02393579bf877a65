/*
 * Spaces a three-column RecyclerView grid with 4dp gaps between cells, with no gap at the left
 * edge and none under the last row.
 */
package com.share.sharead.widget;

import android.graphics.Rect;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import com.share.sharead.utils.Utils;

/**
 * RecyclerView列表分割线
 */
public class CircleImageItemDecoration extends RecyclerView.ItemDecoration {

    @Override
    public void getItemOffsets(Rect outRect, View view, RecyclerView parent, RecyclerView.State state) {
        int position = parent.getChildAdapterPosition(view);    //获取当前项的下标
        int count = parent.getAdapter().getItemCount();         //总的项数
        int cow = position % 3;                                 //每行三个
        int cTop = 0;
        int cLeft = 0;
        int cRight = 0;
        int cBottom = 0;
        // Columns 1 and 2 get a 4dp left offset and column 0 gets none, so gaps fall only between
        // cells.
        if (cow == 0) {
            cLeft = 0;
        } else if (cow == 1) {
            cLeft = Utils.dpToPx(4);
        } else if (cow == 2) {
            cLeft = Utils.dpToPx(4);
        }
        // q is the size of the last row: 7 items give q=1 and 6 give q=3, so for 7 items only
        // positions 0 to 5 get the bottom gap.
        int p = count % 3;
        int q;
        if (0 == p)
            q = 3;
        else
            q = p;
        if (position < (count - q))
            cBottom = Utils.dpToPx(4);
        outRect.set(cLeft, cTop, cRight, cBottom);
    }
}

/*
 * A grid layout manager that sets its column count to the available space divided by a fixed
 * column width, so wider views get more columns. setColumnWidth only records a new width and
 * raises a flag. The next onLayoutChildren then does the division once before running the normal
 * grid layout.
 */
package com.syvarix.dtmf_decoder;

import android.content.Context;

import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

public class AutoFitGridLayoutManager extends GridLayoutManager {
    private int columnWidth;
    private boolean columnWidthChanged = true;

    public AutoFitGridLayoutManager(Context context, int columnWidth) {
        super(context, /* spanCount= */ 1); // Set an initial spanCount.
        setColumnWidth(columnWidth);
    }

    public void setColumnWidth(int newColumnWidth) {
        // Zero, negative and unchanged widths are ignored, so the flag is raised only by a real
        // change to a usable width.
        if (newColumnWidth > 0 && newColumnWidth != columnWidth) {
            columnWidth = newColumnWidth;
            columnWidthChanged = true;
        }
    }

    @Override
    public void onLayoutChildren(RecyclerView.Recycler recycler, RecyclerView.State state) {
        if (columnWidthChanged && columnWidth > 0) {
            int totalSpace;
            // A vertical grid places columns across its width and a horizontal grid places them
            // down its height, so the inner size is measured along that axis.
            if (getOrientation() == RecyclerView.VERTICAL) {
                totalSpace = getWidth() - getPaddingRight() - getPaddingLeft();
            } else {
                totalSpace = getHeight() - getPaddingTop() - getPaddingBottom();
            }
            // With 1080 px of inner width and a width of 500, 1080 / 500 gives 2 columns; space
            // smaller than one column still gives 1.
            int spanCount = Math.max(1, totalSpace / columnWidth);
            setSpanCount(spanCount);
            columnWidthChanged = false;
        }

        super.onLayoutChildren(recycler, state);
    }
}

/*
 * Scroll listener that asks for the next page when the user nears the end of a RecyclerView, and
 * leaves the actual loading to the subclass's onLoadMore. On each scroll it reads the item count
 * and the last visible position. It resets paging when the count shrinks, and treats a grown count
 * as a finished load. Once the last visible position plus the threshold passes the count, it bumps
 * the page, calls onLoadMore, and blocks further calls until the count grows again.
 */
package com.pribelio.videomaker.punjabivideomaker.PunjabiAppListner;

import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.recyclerview.widget.StaggeredGridLayoutManager;

public abstract class LyriEndlessRecyclerViewScrollListener extends RecyclerView.OnScrollListener {
    private int currentPage = 0;
    private boolean loading = true;
    public RecyclerView.LayoutManager mLayoutManager;
    private int previousTotalItemCount = 0;
    private int startingPageIndex = 0;
    /**
     * Threshold in rows. The grid constructors scale it by the span count, so a 3-span grid uses 5
     * * 3 = 15 items.
     */
    private int visibleThreshold = 5;

    public abstract void onLoadMore(int page, int totalItemsCount, RecyclerView recyclerView);

    public LyriEndlessRecyclerViewScrollListener(LinearLayoutManager layoutManager) {
        this.mLayoutManager = layoutManager;
    }

    public LyriEndlessRecyclerViewScrollListener(GridLayoutManager layoutManager) {
        this.mLayoutManager = layoutManager;
        this.visibleThreshold *= layoutManager.getSpanCount();
    }

    public LyriEndlessRecyclerViewScrollListener(StaggeredGridLayoutManager layoutManager) {
        this.mLayoutManager = layoutManager;
        this.visibleThreshold *= layoutManager.getSpanCount();
    }

    /**
     * Returns the largest entry, seeded from the first element, and returns 0 for an empty array.
     */
    public int getLastVisibleItem(int[] lastVisibleItemPositions) {
        int i = 0;
        int maxSize = 0;
        while (i < lastVisibleItemPositions.length) {
            if (i != 0) {
                if (lastVisibleItemPositions[i] > maxSize) {
                    maxSize = lastVisibleItemPositions[i];
                }
            } else {
                maxSize = lastVisibleItemPositions[i];
            }
            i++;
        }
        return maxSize;
    }

    public void onScrolled(RecyclerView view, int dx, int dy) {
        int totalItemCount = this.mLayoutManager.getItemCount();
        int lastVisibleItemPosition;
        if (this.mLayoutManager instanceof StaggeredGridLayoutManager) {
            // Passing null lets the staggered layout manager allocate one slot per span.
            lastVisibleItemPosition = getLastVisibleItem(((StaggeredGridLayoutManager) this.mLayoutManager).findLastVisibleItemPositions(null));
        } else {
            LinearLayoutManager linearLayoutManager = null;
            if (this.mLayoutManager instanceof GridLayoutManager) {
                linearLayoutManager = (GridLayoutManager) this.mLayoutManager;
            } else if (this.mLayoutManager instanceof LinearLayoutManager) {
                linearLayoutManager = (LinearLayoutManager) this.mLayoutManager;
            }
            lastVisibleItemPosition = linearLayoutManager.findLastVisibleItemPosition();
        }
        // A smaller count means the list was reset, so paging restarts at startingPageIndex. At
        // zero, loading is set so that the next growth counts as the first load.
        if (totalItemCount < this.previousTotalItemCount) {
            this.currentPage = this.startingPageIndex;
            this.previousTotalItemCount = totalItemCount;
            if (totalItemCount == 0) {
                this.loading = true;
            }
        }
        // Example: previous total 20 with loading set, new total 40, so loading clears and the
        // previous total becomes 40.
        if (this.loading && totalItemCount > this.previousTotalItemCount) {
            this.loading = false;
            this.previousTotalItemCount = totalItemCount;
        }
        // Example: on the first load, total 20 and last visible 16 give 16 + 5 = 21 > 20, so
        // onLoadMore(1, 20) runs. Loading then stays set until the count exceeds 20.
        if (!this.loading && lastVisibleItemPosition + this.visibleThreshold > totalItemCount) {
            this.currentPage++;
            onLoadMore(this.currentPage, totalItemCount, view);
            this.loading = true;
        }
    }
}

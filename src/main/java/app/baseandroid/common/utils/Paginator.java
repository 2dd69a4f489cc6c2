/*
 * Computes the page count, clamps the requested page into range and keeps only whether that page
 * is the last one.
 */
package app.baseandroid.common.utils;

public class Paginator {
    private int itemCount;
    private int pageIndex;
    private int pageSize;
    private int pageCount;
    private boolean lastPage;

    public Paginator(int itemCount, int pageIndex, int pageSize) {
        this.itemCount = itemCount;
        this.pageIndex = pageIndex;
        this.pageSize = pageSize;
        compute();
    }

    /**
     * pageSize must be non-zero, or the division throws. For example, 25 items with size 10 give 3
     * pages, and a pageIndex of 5 clamps to 3 and counts as last. With 0 items, the index ends at
     * 0 and also counts as last.
     */
    private void compute() {
        this.pageCount = this.itemCount / this.pageSize;
        if (this.itemCount % this.pageSize != 0) {
            this.pageCount += 1;
        }
        if (this.pageIndex <= 0) {
            this.pageIndex = 1;
        }
        if (this.pageIndex > this.pageCount) {
            this.pageIndex = this.pageCount;
        }
        this.lastPage = (this.pageIndex == this.pageCount);
    }

    public boolean isLastPage() {
        return this.lastPage;
    }
}

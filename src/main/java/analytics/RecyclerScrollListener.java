/*
 * Single-method callback that receives an integer progress value through onProgress.
 */
package analytics;

public interface RecyclerScrollListener {
    void onProgress(int progress);
}

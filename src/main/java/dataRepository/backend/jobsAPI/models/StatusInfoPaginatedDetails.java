/*
 * Carries one page of job status results together with a database cursor and a per-page item
 * count.
 */
package dataRepository.backend.jobsAPI.models;

import android.database.Cursor;

import java.util.List;

public class StatusInfoPaginatedDetails {
    private List<JobStatusInfo> items;
    private Cursor cursor;
    /**
     * Set separately from items; nothing here derives it from or checks it against the list size.
     */
    private int itemsInThisPage;

    public Cursor getCursor() {
        return cursor;
    }

    public List<JobStatusInfo> getItems() {
        return items;
    }

    public int getItemsInThisPage() {
        return itemsInThisPage;
    }

    public void setCursor(Cursor cursor) {
        this.cursor = cursor;
    }

    public void setItems(List<JobStatusInfo> items) {
        this.items = items;
    }

    public void setItemsInThisPage(int itemsInThisPage) {
        this.itemsInThisPage = itemsInThisPage;
    }
}

/*
 * Bundles one page of JobInfo results with an Android database Cursor and a count for that page.
 * It only stores what its setters receive, so nothing keeps itemsInThisPage equal to the size of
 * items.
 */
package dataRepository.backend.jobsAPI.models;

import android.database.Cursor;

import java.util.List;

public class JobInfoPaginatedDetails {

    private Cursor cursor;
    private List<JobInfo> items;
    private int itemsInThisPage;

    public Cursor getCursor() {
        return cursor;
    }

    public List<JobInfo> getItems() {
        return items;
    }

    public int getItemsInThisPage() {
        return itemsInThisPage;
    }

    public void setCursor(Cursor cursor) {
        this.cursor = cursor;
    }

    public void setItems(List<JobInfo> items) {
        this.items = items;
    }

    public void setItemsInThisPage(int itemsInThisPage) {
        this.itemsInThisPage = itemsInThisPage;
    }
}

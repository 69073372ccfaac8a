package vi;

import android.app.Application;

import androidx.lifecycle.LiveData;
import androidx.lifecycle.Transformations;

import java.util.ArrayList;
import java.util.List;

import dataRepository.backend.reportingAPI.models.BigQueryResponseData;
import mvp.base.BaseViewModel;

/**
 * Leaderboard dashboard: loads the report rows of the selected question and holds the rows shown.
 */
public class DashboardViewModel extends BaseViewModel<DashboardView> {

    private List leaderboardItems = new ArrayList<>();

    public DashboardViewModel(Application application) {
        super(application);
    }

    /**
     * The rows of the device report for questionId; index is the question's position among the
     * configured ones. A response without rows gives an empty list.
     */
    public LiveData<List<List<Object>>> loadLeaderboard(int index, String questionId) {
        return Transformations.map(
                fetchDeviceReport(questionId, null, null, null, null),
                (BigQueryResponseData data) -> data == null || data.getTableRowsData() == null
                        ? new ArrayList<List<Object>>()
                        : data.getTableRowsData());
    }

    public void setLeaderboardItems(List items) {
        this.leaderboardItems = items == null ? new ArrayList<>() : items;
    }
}

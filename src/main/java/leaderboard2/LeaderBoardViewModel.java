/*
 * Loads job counts for the configured asset and hands them to observers. getJobCounts shows
 * progress and creates the LiveData if needed. It then reads the cached job statuses off the main
 * thread and sends their distinct states to the backend with request id 9008. The callback stores
 * the result in the LiveData, hides progress and notifies the listener. Failures and other ids go
 * to the base class handler.
 */
package leaderboard2;

import android.app.Application;

import androidx.annotation.NonNull;
import androidx.lifecycle.LiveData;
import androidx.lifecycle.MutableLiveData;

import dataRepository.backend.BackendAPIResponse;
import dataRepository.backend.jobsAPI.models.AssetJobCountOutput;
import dataRepository.backend.jobsAPI.models.ListInputs;
import dataRepository.database.models.JobStatusTable;
import dataRepository.enums.DateWrapper;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.schedulers.Schedulers;

import java.util.Calendar;
import java.util.HashSet;
import java.util.List;

import mvp.base.BaseViewModel;

import retrofit2.Call;

public class LeaderBoardViewModel extends BaseViewModel<RefreshListener> {

    private MutableLiveData<AssetJobCountOutput> jobCountLiveData;
    /**
     * Read once, when the view model is built, from the current configuration.
     */
    private Long assetId = getConfiguration().getAssetInfo().getAssetId();

    public LeaderBoardViewModel(@NonNull Application application) {
        super(application);
    }

    private void fetchJobCounts(List<JobStatusTable> jobStatusTables) throws Exception{

        // The set removes duplicate states, so each state is requested once.
        HashSet<String> stringHashSet = new HashSet<>();
        for (JobStatusTable jobStatusTable : jobStatusTables) {
            stringHashSet.add(jobStatusTable.getJobState());
        }

        ListInputs input = new ListInputs();
        input.setEntityId(assetId);
        input.setStringList(stringHashSet);
        Calendar calendar = Calendar.getInstance();
        String endDate = DateWrapper.getStringFromFormat(DateWrapper.yyyy_MM_dd, calendar.getTime());
        // The start date is the same day two months earlier; Calendar clamps to the month's last
        // day when that day does not exist.
        calendar.add(Calendar.MONTH, -2);
        input.setStartDate(DateWrapper.getStringFromFormat(DateWrapper.yyyy_MM_dd, calendar.getTime()));
        input.setEndDate(endDate);

        // The id 9008 ties the response to the matching case in onBackendAPICallback.
        getBackendApi().setBackendAPICallback(this, 9008).getJobsAPI().getAssetAllocateJobCount(input);
    }


    @Override
    public void onBackendAPICallback(BackendAPIResponse apiResponse, Call call, int requestId) {
        hideProgress();
        // A failed response maps to -1, which never matches 9008, so the base class handles it.
        switch (apiResponse.isFailure() ? -1 : requestId) {

            case 9008:
                AssetJobCountOutput assetJobCountOutput = (AssetJobCountOutput) apiResponse.getData(AssetJobCountOutput.class);
                // The LiveData is created only in getJobCounts, so this path needs getJobCounts to
                // have been called first.
                jobCountLiveData.setValue(assetJobCountOutput);
                getListener().onJobCountsLoaded();
                break;

            default:
                super.onBackendAPICallback(apiResponse, call, requestId);
                break;
        }
    }

    public LiveData<AssetJobCountOutput> getJobCounts() {

        showProgress();

        if (jobCountLiveData == null) {
            jobCountLiveData = new MutableLiveData<>();
        }

        // The cache is read on an io thread and the request is built on the main thread; each call
        // subscribes again.
        getCacheManager().getJobStatusCache().getList().observeOn(AndroidSchedulers.mainThread())
                .subscribeOn(Schedulers.io()).subscribe(jobStatusTables -> fetchJobCounts(jobStatusTables));

        // Returned at once; its value arrives later through the callback.
        return jobCountLiveData;
    }
}

/*
 * Loads a dashboard report for the current asset and flattens its rows into a list of name-value
 * entities published through LiveData. loadEntities records the request count, shows loading and
 * sends a report request covering the last two months under job id 9057. onBackendAPICallback then
 * handles that job's successful response: it appends every cell as an entity to the list already
 * held by tableData, bumps the request count, notifies the view and republishes the list. The
 * request count is shared state between the two methods and decides the suffix added to column
 * names.
 */
package dashboard;

import android.app.Application;
import android.widget.Toast;

import androidx.lifecycle.MutableLiveData;

import mvp.base.BaseViewModel;

import dataRepository.backend.BackendAPIResponse;
import dataRepository.backend.assetAPI.models.EntityEAV;
import dataRepository.backend.reportingAPI.models.BigQueryResponseData;
import dataRepository.backend.reportingAPI.models.Field;
import dataRepository.backend.reportingAPI.models.MobileDeviceReportInputs;
import dataRepository.enums.DateWrapper;

import app.helpers.AndroidHelpers;

import java.util.ArrayList;
import java.util.Calendar;
import java.util.List;

import retrofit2.Call;

import utils.BaseApplication;

public class DashboardViewModel extends BaseViewModel<DashboardView> {

    /**
     * Created lazily by loadEntities; the same instance is returned to every caller, so repeated
     * loads publish into one observer stream.
     */
    private MutableLiveData<List<EntityEAV>> tableData;
    private int requestCount;

    public DashboardViewModel(Application application) {
        super(application);
    }

    @Override
    public void onBackendAPICallback(BackendAPIResponse backendAPIResponse, Call apiCall, int apiJobId) {
        hideLoading();

        // A failed response maps to -1, which matches no case, so only the loading indicator is
        // hidden and the base class handles it.
        int resultJobId =  backendAPIResponse.isFailure() ? -1 : apiJobId;
        switch (resultJobId) {
            // dashboard report request
            case 9057:
                BigQueryResponseData bigQueryResponseData = (BigQueryResponseData) backendAPIResponse.getData(BigQueryResponseData.class);
                List<Field> columns = bigQueryResponseData.getTableColumnsData();
                List<List<Object>> rows =  bigQueryResponseData.getTableRowsData();

                List<EntityEAV> newEntities = null;
                if (AndroidHelpers.isNotEmptyList(rows)) {
                    // The existing list is mutated and extended in place, so results of successive
                    // requests accumulate rather than replace each other.
                    newEntities = tableData.getValue();
                    if (AndroidHelpers.isNullOrEmptyList(newEntities)) newEntities = new ArrayList<>();

                    for (int i = 0; i < rows.size(); i++) {
                        List<Object> rowData = rows.get(i);
                        if (rowData == null) continue;

                        for (int k = 0; k < rowData.size(); k++) {
                            Object cellValue = rowData.get(k);

                            // Cell k is paired with column k, so each row is assumed to have no
                            // more cells than there are columns.
                            Field col = columns.get(k);
                            // columns of later requests carry the request count as suffix
                            String colName = col.getName() + (requestCount != 0 ?  "" + requestCount : "");
                            newEntities.add(new EntityEAV(colName, AndroidHelpers.convertToType(cellValue, col.getType())));
                        }
                    }
                }

                // Incremented even when no rows arrived, so the next response still gets a new
                // suffix.
                requestCount ++;
                getView().onRequestCountChanged(requestCount);
                // With no rows, the current non-empty list is kept; if that is also empty, an
                // empty list is published instead of null.
                tableData.setValue(newEntities == null ? AndroidHelpers.isNotEmptyList(tableData.getValue()) ? tableData.getValue(): new ArrayList<>(): newEntities);
                break;
        }

        super.onBackendAPICallback(backendAPIResponse, apiCall, apiJobId);
    }

    public MutableLiveData<List<EntityEAV>> loadEntities(int requestCount, String report_id) {
        // Overwrites the counter advanced by the previous callback; the caller supplies the value
        // used for the next suffix.
        this.requestCount = requestCount;
        if (tableData == null) {
            tableData = new MutableLiveData<>();
        }

        showLoading();

        Calendar c = Calendar.getInstance();
        String to = DateWrapper.getStringFromFormat(DateWrapper.yyyy_MM_dd, c.getTime());

        // The report range runs from two calendar months before today up to today.
        c.add(Calendar.MONTH, -2);
        String from = DateWrapper.getStringFromFormat(DateWrapper.yyyy_MM_dd, c.getTime());

        // Without a report id no request is sent and tableData is returned unchanged.
        if (AndroidHelpers.isNullOrBlankString(report_id)) {
            Toast.makeText(getContext(), BaseApplication.getLanguageValueFromKey("dashboardIdNotFound"), Toast.LENGTH_LONG).show();
            hideLoading();
        } else {
            MobileDeviceReportInputs inputs = new MobileDeviceReportInputs(report_id, from, to).setVariableInfo("assetId", getAsset().getAssetId().toString());
            if (AndroidHelpers.isNotEmptyString(getAsset().getUniqueId())) {
                inputs.setVariableInfo("uniqueId", getAsset().getUniqueId());
            }

            // The job id must match the case in onBackendAPICallback, or the response is never
            // turned into entities.
            getBackendAPIManager().setBackendAPICallback(this, 9057).getReportingAPI().androidDeviceReport(inputs);
        }

        return tableData;
    }
}

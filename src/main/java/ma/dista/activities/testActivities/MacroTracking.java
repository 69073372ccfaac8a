/*
 * Reads the device's cell tower info when a button is tapped, builds a geolocation request from
 * it, sends the request through the LocationPresenter and shows the reply next to the details of
 * one cell. The current network type string picks the radio value and which per-cell fields go
 * into the request. The cellList field is state shared between the two private methods:
 * fetchLocation stores it before sending the request, and displayCellInfo reads it when the
 * LiveData emits a reply.
 */
package ma.dista.activities.testActivities;

import android.os.Bundle;
import android.view.View;

import androidx.lifecycle.ViewModelProvider;

import base.activities.BaseActivity;

import dataRepository.backend.locationAPI.Cells;
import dataRepository.backend.locationAPI.GeoLocationRequest;
import dataRepository.backend.locationAPI.GeoLocationResponse;
import dataRepository.beans.macroTracking.Cell;
import dataRepository.beans.macroTracking.CellTowerInfo;

import java.util.ArrayList;
import java.util.List;

import ma.dista.R;

import analytics.AnalyticsLogger;

import app.BR;
import app.databinding.CellInfoBaseBinding;

import app.helpers.AndroidHelpers;
import app.helpers.NetworkTypeHelper;

import app.json.ServiceEndpoints;

import app.location.LocationPresenter;
import app.location.LocationView;

public class MacroTracking extends BaseActivity<CellInfoBaseBinding, LocationPresenter> implements LocationView {

    private CellInfoBaseBinding binding;
    private LocationPresenter viewModel;
    /**
     * Assigned by each fetchLocation call before requestLocation is sent, so displayCellInfo reads
     * the list stored by the most recent tap.
     */
    private List<Cell> cellList;

    @Override
    protected int getLayoutId() {
        return R.layout.activity_macro_tracking;
    }


    @Override
    protected String getScreenName() {
        return this.getClass().getSimpleName();
    }

    @Override
    protected void onPermissionGranted(int requestCode) {

    }


    @Override
    protected int getViewModelVariableId() {
        return BR.microTrackingViewModel;
    }

    @Override
    protected LocationPresenter createViewModel() {
        // ViewModelProvider keyed to this activity returns the instance it already holds, so the
        // second call made from onCreate gets the same presenter as any earlier one.
        return new ViewModelProvider(this, viewModelFactory).get(LocationPresenter.class);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        // Both fields are read later by fetchLocation and displayCellInfo, so they are cached here
        // once super.onCreate has run.
        binding = getBinding();
        viewModel = createViewModel();

        binding.getInfoButton.setOnClickListener( v -> {
            fetchLocation(v);
        });
    }

    private void displayCellInfo(String networkType, GeoLocationResponse geoLocationResponse) {
        // Shows the details of the last cell in the list
        Cell cell = new Cell();
        // When cellList is empty the loop never runs, and the fields below show whatever a freshly
        // constructed Cell returns.
        for (Cell c : cellList) {
            cell = c;
        }

        // Accuracy, address, latitude and longitude come from the reply; the remaining fields come
        // from the chosen cell.
        binding.accuracy.setText("Accurracy : " + geoLocationResponse.getAccuracy());
        binding.timingAdvance.setText("Address : " + geoLocationResponse.getAddress());
        binding.timestamp.setText("Time Stamp : " + cell.getTimestamp());
        binding.speed.setText("Speed : " +  cell.getSpeed());
        binding.sid.setText("SID : " + cell.getSid());
        binding.rssi.setText("Rssi :" + cell.getRssi());
        binding.psc.setText("PSC : " + cell.getPsc());
        binding.mnc.setText("MNC : " + cell.getMnc());
        binding.mcc.setText("MCC : " + cell.getMcc());
        binding.lon.setText("Lon : " + geoLocationResponse.getLon());
        binding.lat.setText("Lat : " + geoLocationResponse.getLat());
        binding.lac.setText("LAC : " + cell.getLac());
        binding.dbm.setText("DBM : " + cell.getDbm());
        binding.cellId.setText("Cell Id : " + cell.getCid());
        binding.networkType.setText("Net Type : " + networkType);

    }

    private void fetchLocation(View v) {

        CellTowerInfo cellTowerInfo = AndroidHelpers.getCellTowerInfo(this);

        // A missing or empty list becomes an empty list, so on a device with no cell info the
        // switch branches below add no cells.
        cellList = AndroidHelpers.isNotEmptyList(cellTowerInfo.getCellList()) ? cellTowerInfo.getCellList() : new ArrayList<>();

        // The API key from ServiceEndpoints goes into the request through its constructor.
        GeoLocationRequest request = new GeoLocationRequest(ServiceEndpoints.GEOLOCATION_API_KEY);
        List<Cells> cells = new ArrayList<>();

        String networkType = NetworkTypeHelper.getInstance(this).getNetworkType();
        AnalyticsLogger.logVerboseLocal("MacroTracking", networkType);
        // Each "R_" type shares a branch with its plain form, so "R_4G" and "4G" both produce
        // radio "lte" and one (LAC, CID, PSC) entry per cell. Every branch sets MCC and MNC once
        // per cell, so the request ends up with the values of the last cell in the list.
        switch (networkType) {
            case "2G":
            case "R_2G":
                // MCC and MNC are set on this branch, and cells carry LAC and CID only.
                request.setRadio("cdma");
                for(Cell cellItem : cellList) {
                    request.setMcc(cellItem.getMcc());
                    request.setMnc(cellItem.getMnc());
                    cells.add(new Cells(cellItem.getLac(), cellItem.getCid()));
                }
                break;

            // The 3G, 4G and 5G branches differ only in the radio string, and each adds PSC to
            // every cell entry.
            case "3G":
            case "R_3G":
                request.setRadio("umts");
                for(Cell cellItem : cellList) {
                    request.setMcc(cellItem.getMcc());
                    request.setMnc(cellItem.getMnc());
                    cells.add(new Cells(cellItem.getLac(), cellItem.getCid(), cellItem.getPsc()));
                }
                break;

            case "4G":
            case "R_4G":
                request.setRadio("lte");
                for(Cell cellItem : cellList) {
                    request.setMcc(cellItem.getMcc());
                    request.setMnc(cellItem.getMnc());
                    cells.add(new Cells(cellItem.getLac(), cellItem.getCid(), cellItem.getPsc()));
                }
                break;

            case "5G":
            case "R_5G":
                request.setRadio("nr");
                for(Cell cellItem : cellList) {
                    request.setMcc(cellItem.getMcc());
                    request.setMnc(cellItem.getMnc());
                    cells.add(new Cells(cellItem.getLac(), cellItem.getCid(), cellItem.getPsc()));
                }
                break;


            // Any string not matched above, such as an unrecognised type, falls through to radio
            // "gsm" with LAC and CID only.
            default:
                request.setRadio("gsm");
                for(Cell cellItem : cellList) {
                    request.setMcc(cellItem.getMcc());
                    request.setMnc(cellItem.getMnc());
                    cells.add(new Cells(cellItem.getLac(), cellItem.getCid()));
                }
                break;
        }

        request.setCells(cells);
        request.setAddress(1);

        // The observer is bound to this activity's lifecycle and captures this tap's networkType,
        // so the label shown matches the type used to build that request.
        viewModel.requestLocation(request)
                .observe(this, t -> this.displayCellInfo(networkType, t));
    }
}

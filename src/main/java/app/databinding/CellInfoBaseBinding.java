/*
 * Base binding for a screen of cell and location readings: fifteen text views, one per reading,
 * plus one button. A bindable location presenter field is declared, but no setter for it is
 * declared here.
 */
package app.databinding;

import android.view.View;
import android.widget.TextView;

import androidx.appcompat.widget.AppCompatButton;
import androidx.databinding.Bindable;
import androidx.databinding.ViewDataBinding;

import app.location.LocationPresenter;

public abstract class CellInfoBaseBinding extends ViewDataBinding {

    @Bindable
    protected LocationPresenter viewModel;
    public final TextView accuracy;
    public final TextView cellId;
    public final TextView dbm;
    public final TextView lac;
    public final TextView lat;
    public final TextView lon;
    public final TextView mcc;
    public final TextView mnc;
    public final TextView networkType;
    public final TextView psc;
    public final TextView rssi;
    public final TextView sid;
    public final TextView speed;
    public final TextView timestamp;
    public final TextView timingAdvance;
    public final AppCompatButton getInfoButton;

    /**
     * Subclasses must pass views in this parameter order when reading them out of the mapped
     * array; each view is assigned one to one, and none is checked for null.
     */
    protected CellInfoBaseBinding(Object bindingComponent, View root, int localFieldCount, TextView accuracy, TextView cellId, TextView dbm, TextView lac, TextView lat, TextView lon, TextView mcc, TextView mnc, TextView networkType, TextView psc, TextView rssi, TextView sid, TextView speed, TextView timestamp, TextView timingAdvance, AppCompatButton getInfoButton) {
        super(bindingComponent, root, localFieldCount);
        this.accuracy = accuracy;
        this.cellId = cellId;
        this.dbm = dbm;
        this.lac = lac;
        this.lat = lat;
        this.lon = lon;
        this.mcc = mcc;
        this.mnc = mnc;
        this.networkType = networkType;
        this.psc = psc;
        this.rssi = rssi;
        this.sid = sid;
        this.speed = speed;
        this.timestamp = timestamp;
        this.timingAdvance = timingAdvance;
        this.getInfoButton = getInfoButton;
    }

}

/*
 * Bean for a pinned map point: its LatLng, an address string, a field name, and a FormController.
 * The no-argument constructor leaves every field null.
 */
package ma.poi.models;

import com.google.android.gms.maps.model.LatLng;

import ma.poi.controllers.FormController;

public class PinnedLocationDetails {
    private String address;
    /**
     * Public as well as exposed through the getter and setter, so it can be changed without going
     * through setLatLng.
     */
    public LatLng latLng;//GEOPOINT
    private String fieldName;
    private FormController formController;



    public PinnedLocationDetails(){}

    /**
     * Leaves fieldName and formController null.
     */
    public PinnedLocationDetails(LatLng latLng, String address){
        this.latLng = latLng;
        this.address = address;
    }

    public String getAddress() {
        return address;
    }

    public String getFieldName() {
        return fieldName;
    }

    public FormController getFormController() {
        return formController;
    }

    public LatLng getLatLng() {
        return latLng;
    }

    public void setAddress(String address) {
        this.address = address;
    }

    public void setFieldName(String fieldName) {
        this.fieldName = fieldName;
    }

    public void setFormController(FormController formController) {
        this.formController = formController;
    }

    public void setLatLng(LatLng latLng) {
        this.latLng = latLng;
    }
}

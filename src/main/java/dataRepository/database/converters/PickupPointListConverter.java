/*
 * Converts a pickup point list to a JSON string and back with Gson, so the list can be stored in a
 * single database column. A null value maps to null in both directions.
 */
package dataRepository.database.converters;

import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;

import dataRepository.backend.sigmaAPI.models.getAllRide.PickupPointList;

import java.lang.reflect.Type;
import java.util.List;

public final class PickupPointListConverter {

    /**
     * A null list gives null, not the string "null". An empty list gives "[]".
     */
    public static String convertPickupPointListToString(List<PickupPointList> list) {
        if (list == null) {
            return null;
        }
        Gson gson = new Gson();
        // The anonymous TypeToken subclass keeps the generic element type, which Gson needs to
        // build PickupPointList objects rather than plain maps.
        Type type = new TypeToken<List<PickupPointList>>() {
        }.getType();
        return gson.toJson(list, type);
    }

    public static List<PickupPointList> convertStringToPickupPointList(String concatPickupPointList) {
        if (concatPickupPointList == null) {
            return null;
        }
        Gson gson = new Gson();
        Type type = new TypeToken<List<PickupPointList>>() {
        }.getType();
        // Reading "[]" gives an empty list. Text that is not valid JSON makes Gson throw, and this
        // method does not catch it.
        return gson.fromJson(concatPickupPointList, type);
    }

}

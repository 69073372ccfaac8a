/*
 * Check-in handlers react to a typed check-in and dispatch variadic parameters.
 */
package app.checkin2;

import ma.dista.activities.checkin.CheckinActivity;

public interface CheckinListener {

    void onCheckin(String type, CheckinActivity activity);

    void dispatch(Object... params);
}

package app.checkin2;

import ma.dista.activities.checkin.CheckinActivity;

public class CheckinFactory {

    // Returns the listener for the given check-in type, or null when the type is not supported.
    public static CheckinListener create(String type) {

        // Switching on a null type throws NullPointerException instead of returning null.
        switch (type) {

            case "ICICICASEC":
                return new CheckinActivity.CaseCheckinHandler();

        }

        return null;
    }

}

package calendarview;

import androidx.fragment.app.Fragment;

/**
 * A calendar screen part that is shown as a fragment.
 */
public interface CalendarViewActions {

    /** The fragment that shows this view. */
    Fragment asFragment();
}

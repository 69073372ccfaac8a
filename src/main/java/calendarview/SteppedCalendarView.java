package calendarview;

import java.util.Calendar;

/**
 * A calendar view (day or month) shown inside the calendar screen: the screen moves it back and
 * forth, jumps it to a picked day and shows its date label.
 */
public interface SteppedCalendarView extends CalendarViewActions {

    /** The label of the given day code (yyyyMMdd), or of the shown date when the code is empty. */
    String formatDayLabel(String dayCode);

    /** Moves the shown date one step: "PLUS" forward, "MINUS" back. */
    void navigate(String operation);

    /** Redraws after a step back. */
    void goLeft();

    /** Redraws after a step forward. */
    void goRight();

    /** The date the view shows. */
    Calendar getCalendarDate();

    /** Shows the picked day (a yyyyMMdd day code). */
    void onDatePicked(String dayCode);
}

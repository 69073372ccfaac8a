/*
 * Mutable holder for what the check-in screen shows on each countdown update: a progress
 * percentage, the formatted remaining time, whether the countdown has ended, and whether check-in
 * is allowed right now.
 */
package app.checkin;

public class TripCheckInState {

    /**
     * Starts at zero so the screen can read a progress value before the first tick.
     */
    private Float progress = 0f;
    private String remainingTime;
    /**
     * Starts true, so the state reads as finished until a countdown tick sets it to false.
     */
    private boolean finished = true;
    /** tripCheckInAllowed := (expected time passed or at most 5 minutes away) && (distance <= 200m) */
    private boolean tripCheckInAllowed;

    // Getters & Setters
    public Float getProgress() {
        return progress;
    }

    public String getRemainingTime() {
        return remainingTime;
    }

    public boolean isFinished() {
        return finished;
    }

    public boolean isTripCheckInAllowed() {
        return tripCheckInAllowed;
    }

    public void setFinished(boolean finished) {
        this.finished = finished;
    }

    public void setProgress(Float progress) {
        this.progress = progress;
    }

    public void setRemainingTime(String remainingTime) {
        this.remainingTime = remainingTime;
    }

    public void setTripCheckInAllowed(boolean tripCheckInAllowed) {
        this.tripCheckInAllowed = tripCheckInAllowed;
    }
}

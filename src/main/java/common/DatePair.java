package common;

/**
 * The start and end of a date range, in whatever form the caller keeps dates (text or millis).
 */
public final class DatePair<F, S> {

    private final F first;
    private final S second;

    public DatePair(F first, S second) {
        this.first = first;
        this.second = second;
    }

    public F getFirst() {
        return first;
    }

    public S getSecond() {
        return second;
    }
}

package common;

import java.util.Objects;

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

    @Override
    public boolean equals(Object o) {
        if (this == o) return true;
        if (!(o instanceof DatePair)) return false;
        DatePair<?, ?> other = (DatePair<?, ?>) o;
        return Objects.equals(first, other.first) && Objects.equals(second, other.second);
    }

    @Override
    public int hashCode() {
        return Objects.hash(first, second);
    }

    @Override
    public String toString() {
        return "(" + first + ", " + second + ")";
    }
}

/*
 * Orders PlaceLikelihood objects from most to least likely, through the raw Comparator interface.
 */
package places;

import com.google.android.gms.location.places.PlaceLikelihood;

import java.util.Comparator;

final class PlaceLikelihoodComparator implements
        Comparator {

    @Override
    public final int compare(Object object, Object obj) {
        // Both arguments must be PlaceLikelihood instances, otherwise the cast throws
        // ClassCastException.
        PlaceLikelihood first = (PlaceLikelihood) object;
        PlaceLikelihood second = (PlaceLikelihood) obj;
        return reverseCompare(first, second);
    }

    /**
     * Compares in reverse order
     */
    private int reverseCompare(PlaceLikelihood first, PlaceLikelihood second) {
        float firstLikelihood = first.getLikelihood();
        float secondLikelihood = second.getLikelihood();
        // Negating Float.compare reverses the order: for 0.8 and 0.3 Float.compare is positive and
        // the result negative, so 0.8 sorts first; NaN, which Float.compare ranks highest,
        // therefore sorts first as well.
        return -Float.compare(firstLikelihood, secondLikelihood);
    }
}

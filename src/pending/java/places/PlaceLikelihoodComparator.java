package places;

import com.google.android.gms.location.places.internal.zzak;

import java.util.Comparator;

final class PlaceLikelihoodComparator implements
        Comparator {

    @Override
    public final int compare(Object object, Object obj) {
        // Both arguments must be zzak instances, otherwise the cast throws ClassCastException.
        zzak PlaceLikelihood = (zzak) object;
        zzak PlaceLikelihoodD2 = (zzak) obj;
        return reverseCompare(PlaceLikelihood, PlaceLikelihoodD2);
    }

    /**
     * Compares in reverse order
     */
    private int reverseCompare(zzak object, zzak obj) {
        float likelihood = object.P1();
        float likelihoodD2 = obj.P1();
        // Negating Float.compare puts the highest likelihood first; a NaN likelihood sorts ahead
        // of all others.
        return -Float.compare(likelihood, likelihoodD2);
    }
}

package places;

import com.google.android.gms.location.places.PlaceLikelihood;

import java.util.Comparator;

final class PlaceLikelihoodComparator implements
        Comparator {

    @Override
    public final int compare(Object object, Object obj) {
        // Both arguments must be zzak instances, otherwise the cast throws ClassCastException.
        PlaceLikelihood PlaceLikelihood = (PlaceLikelihood) object;
        PlaceLikelihood PlaceLikelihoodD2 = (PlaceLikelihood) obj;
        return reverseCompare(PlaceLikelihood, PlaceLikelihoodD2);
    }

    /**
     * Compares in reverse order
     */
    private int reverseCompare(PlaceLikelihood object, PlaceLikelihood obj) {
        float likelihood = object.getLikelihood();
        float likelihoodD2 = obj.getLikelihood();
        // Negating Float.compare puts the highest likelihood first; a NaN likelihood sorts ahead
        // of all others.
        return -Float.compare(likelihood, likelihoodD2);
    }
}

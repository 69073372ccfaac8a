package utils.helpers;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

import dataRepository.database.models.JobTable;

/**
 * Orders cached jobs for a job listing. Listing type "12" (completed jobs) keeps the order of the
 * cache query; the other listings ("10" open alerts, "11" ongoing jobs) are put in job-sequence
 * order when the listing is sorted by sequence, with unsequenced jobs after the sequenced ones in
 * their query order.
 */
public final class SequenceSortUtility {

    private static final String COMPLETED_LISTING = "12";

    private SequenceSortUtility() {
    }

    public static List<JobTable> sortJobsByActivityType(List<JobTable> jobs, String listingType, boolean sortBySequence) {
        if (jobs == null) {
            return new ArrayList<>();
        }
        List<JobTable> sorted = new ArrayList<>(jobs);
        if (!sortBySequence || COMPLETED_LISTING.equals(listingType)) {
            return sorted;
        }
        // List.sort is stable, so jobs with the same (or no) sequence keep their query order.
        Collections.sort(sorted, (first, second) -> {
            Integer a = first.getJobSequence();
            Integer b = second.getJobSequence();
            if (a == null || b == null) {
                return a == null ? (b == null ? 0 : 1) : -1;
            }
            return Integer.compare(a, b);
        });
        return sorted;
    }
}

package dataRepository.backend.reportingAPI.enums;

/**
 * <p>
 * To define the location of the legend in view
 * </p>
 */
public enum Legend
{
    /**
     * Lower-case names are kept as they are, since they may be matched as text.
     */
    right,
    top,
    left,
    bottom,
    center;
}

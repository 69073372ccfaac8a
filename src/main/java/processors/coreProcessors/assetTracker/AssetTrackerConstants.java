package processors.coreProcessors.assetTracker;

/**
 * Holds no members.
 */
public final class AssetTrackerConstants {
}

package app.markers

/**
 * Marker interface without members.
 */
interface EmptyMarker

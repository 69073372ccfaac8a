package app.processors;

/**
 * Marker class without members.
 */
public final class EmptyMarker
{
}

/*
 * A tag interface that extends Marker and declares no members of its own.
 */
package app.marker

interface ActionMarker: Marker

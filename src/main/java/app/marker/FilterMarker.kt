/*
 * A tag interface that extends Marker and adds no members of its own.
 */
package app.marker

interface FilterMarker: Marker

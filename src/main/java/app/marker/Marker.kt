/*
 * The root tag interface, with no members; ActionMarker, FilterMarker and ViewMarker all extend
 * it.
 */
package app.marker

interface Marker

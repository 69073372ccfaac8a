/*
 * Declares an empty, open, module-internal base class that RoundingHelpers extends.
 */
package app.math

internal open class RoundingBase

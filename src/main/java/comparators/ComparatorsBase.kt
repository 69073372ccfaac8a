/*
 * Declares an empty open base class that is visible only inside this module.
 */
package comparators

internal open class ComparatorsBase

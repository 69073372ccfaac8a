/*
 * Single-method functional interface, usable as a Kotlin lambda, for signalling completion.
 */
package app.login

fun interface SimpleCallback { fun onDone() }

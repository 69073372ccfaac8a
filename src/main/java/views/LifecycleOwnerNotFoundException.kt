/*
 * Exception for a missing lifecycle owner, with a fixed default message.
 */
package views

class LifecycleOwnerNotFoundException(message: String? = "LifeCycleOwner not found") : Exception(message)

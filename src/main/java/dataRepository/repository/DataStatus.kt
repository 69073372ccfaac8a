/*
 * Models the result of a data request as success with or without data, an error, or loading.
 */
package dataRepository.repository

sealed class DataStatus<out R> {
    data class Success<out T>(val data: T, val message: String?) : DataStatus<T>()
    data class SuccessWithoutData<T>(val message: String?) : DataStatus<T>()
    data class Error(val exception: Exception) : DataStatus<Nothing>() {
        constructor(errorMessage: String) : this(Exception(errorMessage))
    }
    object Loading : DataStatus<Nothing>()

    override fun toString(): String {
        /**
         * The appended bracket closes each branch's opening one; Loading also gets it, printing
         * "Loading...]".
         */
        return when (this) {
            is Success<*> -> "Success[data=$data"
            is Error -> "Error[exception=$exception"
            is Loading -> "Loading..."
            is SuccessWithoutData -> "success[message=$message"
        } + "]"
    }
}

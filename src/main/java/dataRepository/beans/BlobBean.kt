/*
 * Wraps a single nullable blobKey string, which starts out null.
 */
package dataRepository.beans

class BlobBean {
    var blobKey: String? = null
}

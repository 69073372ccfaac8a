/*
 * Holds the status and stored URL returned after an image upload, printable via toString.
 */
package dataRepository.backend.ackoAPI.models

class ImageUploadResponse {
    var s3_url: String? = null
    var status: String? = null

    override fun toString(): String {
        return "ImageUploadResponse(status=$status, s3_url=$s3_url)"
    }


}

/*
 * Holds the mutable, nullable file and text values for one image upload.
 */
package dataRepository.backend.ackoAPI.models

import java.io.File

class ImageUploadInputs( var file: File? = null, var field_name: String? = null, var file_name: String? = null, var work_id: String? = null)

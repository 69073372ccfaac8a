/*
 * Contract for pushing one survey form row plus its field values, returning the server-side id.
 */
package sync.uploaders

import dataRepository.backend.templateAPI.models.FieldInfo
import dataRepository.database.models.SurveyFormTable
import java.io.SyncFailedException

interface EntityUploader {
    @Throws(SyncFailedException::class)
    fun upload(surveyFormTable: SurveyFormTable, fieldInfos: List<FieldInfo>): Long
}

package formdata

import dataRepository.backend.coreAPI.configurations.eventConfig.Event
import dataRepository.backend.jobsAPI.models.JobStatusInfo
import dataRepository.backend.templateAPI.models.TemplateInfo
import dataRepository.database.models.JobTable
import ma.dista.activities.poi.template.models.PseudoTemplate
import ma.poi.enums.LaunchType

/**
 * What a dynamic form screen is opened with, passed as JSON in the intent extra named after this
 * class. Every value may be absent.
 */
data class DynamicFormInfo(
    val formIdentifier: String? = null,
    val injectedValues: Map<String, Any>? = null,
    val jobTable: JobTable? = null,
    val event: Event? = null,
    val pseudoTemplateInfo: PseudoTemplate? = null,
    val jobStatusInfo: JobStatusInfo? = null,
    val launchType: LaunchType? = null,
    val parentEntityId: Long? = null,
    val templateInfo: TemplateInfo? = null,
    val titleKey: String? = null
)

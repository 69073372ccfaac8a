package formdata

import dataRepository.backend.coreAPI.configurations.eventConfig.Event
import dataRepository.backend.jobsAPI.models.JobStatusInfo
import dataRepository.backend.templateAPI.models.TemplateInfo
import dataRepository.database.models.JobTable
import ma.dista.activities.poi.template.models.PseudoTemplate
import ma.poi.enums.LaunchType
import com.google.gson.annotations.SerializedName

/**
 * What a dynamic form screen is opened with: the JSON that JobLaunchBuilder.buildIntent puts in the
 * intent (its field names are given where they differ). Every value may be absent.
 */
data class DynamicFormInfo(
    @SerializedName("timestamp") val formIdentifier: String? = null,
    @SerializedName("extras") val injectedValues: Map<String, Any>? = null,
    val jobTable: JobTable? = null,
    val event: Event? = null,
    @SerializedName("pseudoTemplate") val pseudoTemplateInfo: PseudoTemplate? = null,
    @SerializedName("jobStatus") val jobStatusInfo: JobStatusInfo? = null,
    val launchType: LaunchType? = null,
    @SerializedName("level") val parentEntityId: Long? = null,
    @SerializedName("template") val templateInfo: TemplateInfo? = null,
    @SerializedName("title") val titleKey: String? = null
)

/*
 * Holds a list result: a paginated page of DistaEntityInfo, the EAVOutput field descriptors, and a
 * name. Every property starts as null, because the service calls return BackendAPIResponse<Any?>
 * rather than this type.
 */
package dataRepository.backend.distaEntityAPI

import dataRepository.backend.templateAPI.models.DistaEntityInfo
import dataRepository.backend.templateAPI.models.search.PaginatedDetails

class DistaEntityListOutput {
    var distaEntityList: PaginatedDetails<DistaEntityInfo?>? = null
    var fields: List<EAVOutput?>? = null
    var distaEntitiesName: String?= null

    /**
     * Only the name is quoted; the page and the field list print through their own toString.
     */
    override fun toString(): String {
        return "DistaEntityListOutput{" +
                "distaEntityList=" + distaEntityList +
                ", fields=" + fields +
                ", distaEntitiesName='" + distaEntitiesName + '\'' +
                '}'
    }
}

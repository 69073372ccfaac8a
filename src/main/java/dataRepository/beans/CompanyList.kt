/*
 * Wraps a nullable list of CompanyInfo records in the companyList property.
 */
package dataRepository.beans

class CompanyList {
    var companyList: List<CompanyInfo>? = null
}

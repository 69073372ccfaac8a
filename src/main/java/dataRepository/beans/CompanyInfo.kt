/*
 * Company record made up entirely of nullable strings, from srNo to norms.
 */
package dataRepository.beans

class CompanyInfo {
    var srNo: String? = null

    var category: String? = null

    var state: String? = null

    var companyName: String? = null

    var instituteId: String? = null

    var action: String? = null

    var norms: String? = null
}

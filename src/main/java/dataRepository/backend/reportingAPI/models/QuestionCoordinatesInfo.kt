/*
 * Grid placement of one question by row, column and size, all kept as nullable strings.
 */
package dataRepository.backend.reportingAPI.models

class QuestionCoordinatesInfo {
    var questionId: String? = null
    var row: String? = null
    var col: String? = null
    var sizeX: String? = null
    var sizeY: String? = null
}

/*
 * Describes watermark styling, which outside code can read but not assign, plus a fixed list of
 * text entries.
 */
package dataRepository.backend.coreAPI.configurations.appConfig

class WaterMarkInfo {

    var padding: Float? = null
        private set
    var position: String? = null
        private set
    var shadowColor: String? = null
        private set
    var textColor: String? = null
        private set
    var textSize: Float? = null
        private set

    /**
     * String tokens naming kinds of watermark content; APP_NAME appears in the default text list.
     */
    interface WaterMarkText {
        companion object {
            const val FILE_DIMENSIONS = "FILE_DIMENSIONS"
            const val TIME = "TIME"
            const val DATE_TIME = "DATE_TIME"
            const val DATE = "DATE"
            const val APP_NAME = "APP_NAME"
            const val FILE_NAME = "FILE_NAME"
            const val COORDINATES = "COORDINATES"
        }
    }


    /**
     * Fixed at construction: the APP_NAME token followed by one literal line.
     */
    val text: List<String> = listOf(WaterMarkText.APP_NAME,"Powered by Examplesoft")

}

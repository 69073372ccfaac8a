/*
 * Room type converters that store report structures as JSON text through the shared
 * AppConstants.GSON instance and read them back. The structures are rows, columns, string lists,
 * questions, coordinates and maps. Each structure has one writer and one reader. Gson writes a
 * null value as the text "null", and a null column reads back as null.
 */
package dataRepository.database.converters

import androidx.room.TypeConverter
import app.json.AppConstants
import com.google.gson.reflect.TypeToken
import dataRepository.backend.reportingAPI.models.Field
import dataRepository.backend.reportingAPI.models.QuestionCoordinatesInfo
import dataRepository.backend.reportingAPI.models.Questions

object ReportConverters {

    @TypeConverter
    @JvmStatic
    fun rowDataToJson(value: List<Any>?): String {
        // A null list is written as the four-character text "null", not as a null column.
        return AppConstants.GSON.toJson(value)
    }

    @TypeConverter
    @JvmStatic
    fun jsonToRowData(value: String?): List<Any>? {
        // The element type is Any, so Gson picks the element classes itself. A stored 3 comes back
        // as the Double 3.0, and nested objects come back as maps.
        val listType = object : TypeToken<ArrayList<Any>?>() {}.type
        return AppConstants.GSON.fromJson(value, listType)
    }

    @TypeConverter
    @JvmStatic
    fun rowsDataToJson(value: List<List<Any>>?): String {
        return AppConstants.GSON.toJson(value)
    }

    @TypeConverter
    @JvmStatic
    fun jsonToRowsData(value: String?): List<List<Any>>? {
        val listType = object : TypeToken<ArrayList<List<Any>>?>() {}.type
        return AppConstants.GSON.fromJson(value, listType)
    }

    @TypeConverter
    @JvmStatic
    fun jsonToColumnsData(value: String?): List<Field>? {
        // The TypeToken keeps the generic element type, so each element is built as a Field rather
        // than a map.
        val listType = object : TypeToken<ArrayList<Field>?>() {}.type
        return AppConstants.GSON.fromJson(value, listType)
    }

    @TypeConverter
    @JvmStatic
    fun columnsDataToJson(value: List<Field>?): String {
        return AppConstants.GSON.toJson(value)
    }

    @TypeConverter
    @JvmStatic
    fun jsonToList(value: String?): List<String>? {
        val listType = object : TypeToken<ArrayList<String>?>() {}.type
        return AppConstants.GSON.fromJson(value, listType)
    }

    @TypeConverter
    @JvmStatic
    fun listToJson(value: List<String>?): String {
        return AppConstants.GSON.toJson(value)
    }

    @TypeConverter
    @JvmStatic
    fun questionsToJson(value: Questions?): String {
        return AppConstants.GSON.toJson(value)
    }

    @TypeConverter
    @JvmStatic
    fun jsonToQuestions(value: String?): Questions? {
        // Questions is not generic, so its plain class is enough for Gson.
        return AppConstants.GSON.fromJson(value, Questions::class.java)
    }

    @TypeConverter
    @JvmStatic
    fun questionCoordinatesInfoToJson(value: List<QuestionCoordinatesInfo>?): String {
        return AppConstants.GSON.toJson(value)
    }

    @TypeConverter
    @JvmStatic
    fun jsonToQuestionCoordinatesInfo(value: String?): List<QuestionCoordinatesInfo>? {
        val listType = object : TypeToken<ArrayList<QuestionCoordinatesInfo>?>() {}.type
        return AppConstants.GSON.fromJson(value, listType)
    }

    @TypeConverter
    @JvmStatic
    fun jsonToHashMap(value: String?): HashMap<String, Any>? {
        // The map values are read as Any, so numbers come back as Double. For example, {"n":2}
        // gives 2.0.
        val listType = object : TypeToken<HashMap<String, Any>?>() {}.type
        return AppConstants.GSON.fromJson(value, listType)
    }

    @TypeConverter
    @JvmStatic
    fun hashMapToJson(map: HashMap<String, Any>?): String? {
        return AppConstants.GSON.toJson(map)
    }
}

package dataRepository.database.converters

import androidx.room.TypeConverter
import app.json.AppConstants
import com.google.gson.reflect.TypeToken

object LongListConverter {

    @TypeConverter
    fun objectToJson(value: List<Long>?): String {
        // A null list is written as the JSON text "null", not as a SQL null.
        return AppConstants.GSON.toJson(value)
    }

    @TypeConverter
    fun jsonToObject(value: String?): List<Long>? {
        val listType = object : TypeToken<ArrayList<Long>?>() {}.type
        // A null column or a stored "null" reads back as a null list.
        return AppConstants.GSON.fromJson<ArrayList<Long>?>(value, listType)
    }
}

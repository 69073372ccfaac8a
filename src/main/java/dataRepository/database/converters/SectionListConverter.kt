/*
 * Room converter that stores lists of SectionInfo as JSON through its own Gson instance. Because
 * it is marked @ProvidedTypeConverter, Room uses the instance handed to the database builder
 * instead of creating one.
 */
package dataRepository.database.converters

import androidx.room.ProvidedTypeConverter
import androidx.room.TypeConverter
import com.google.gson.Gson
import com.google.gson.reflect.TypeToken
import dataRepository.backend.templateAPI.models.SectionInfo

@ProvidedTypeConverter
object SectionListConverter {
    private val gson = Gson()

    @TypeConverter
    @JvmStatic
    fun objectToJson(value: List<SectionInfo>?): String {
        return gson.toJson(value)
    }

    @TypeConverter
    @JvmStatic
    fun jsonToObject(value: String?): List<SectionInfo>? {
        val listType = object : TypeToken<ArrayList<SectionInfo>?>() {}.type
        // A null column or a stored "null" reads back as a null list.
        return gson.fromJson<ArrayList<SectionInfo>?>(value, listType)
    }
}

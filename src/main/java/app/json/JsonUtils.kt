package app.json

import com.google.gson.Gson
import java.lang.reflect.Type

/**
 * JSON conversion through the app's shared Gson instance; gson, serializer, converter and PARSER
 * are names for that one instance.
 */
object JsonUtils {

    @JvmField
    val gson: Gson = AppConstants.gson

    @JvmField
    val serializer: Gson = gson

    @JvmField
    val converter: Gson = gson

    @JvmField
    val PARSER: Gson = gson

    @JvmStatic
    fun toJson(value: Any?): String = gson.toJson(value)

    @JvmStatic
    fun <T> fromJson(json: String?, clazz: Class<T>): T = gson.fromJson(json, clazz)

    @JvmStatic
    fun <T> fromJson(json: String?, type: Type): T = gson.fromJson(json, type)

    @JvmStatic
    fun parseByType(json: String?, type: Type): Any? = gson.fromJson<Any>(json, type)

    @JvmStatic
    fun <T> parseAsClass(json: String?, clazz: Class<T>): T? = gson.fromJson(json, clazz)
}

package unnamed

import com.google.gson.Gson
import com.google.gson.JsonParseException
import com.google.gson.reflect.TypeToken

/** JSON of lists and objects through Gson. */
object JsonUtils2 {
    private val gson = Gson()

    /** The list of [clazz] items held by [json]; empty when the text is not such a list. */
    @JvmStatic
    fun <T> fromJsonList(json: String, clazz: Class<T>): List<T> {
        return try {
            gson.fromJson<List<T>>(json, TypeToken.getParameterized(ArrayList::class.java, clazz).type) ?: ArrayList()
        } catch (e: JsonParseException) {
            ArrayList()
        }
    }

    @JvmStatic
    fun toJson(any: Any?): String = gson.toJson(any)
}

/*
 * Builds the JSON log of a query: the given JSON, or a fresh object, gets an error object holding
 * the exception's message, plus its code for a QueryException, and the query duration. Three
 * branches make the same additions: one for null or empty input, one for input that parses, and
 * the catch, which starts over from an empty object when anything throws. The keys come from
 * StringDecoder, and the output is written with NetworkClient's shared Gson.
 */
package app.core2

import app.core.NetworkClient
import app.error.QueryException
import strings.StringDecoder
import com.google.gson.JsonObject

/**
 * Adds the exception details and the query duration to the given JSON, or to a new object
 * when the JSON is empty or cannot be parsed.
 */
fun formatError(json: String?, exception: Exception?, queryDuration:Long): String{
    try {
        if (json.isNullOrEmpty()){
            val jsonObject = JsonObject()
            if (exception != null){
                val error = JsonObject().apply {
                    addProperty(StringDecoder.decode("", ""), exception.message)
                    if (exception is QueryException) {
                        // Only a QueryException carries a code; any other exception adds just its
                        // message.
                        addProperty(StringDecoder.decode("", ""), exception.code)
                    }
                }
                jsonObject.add(StringDecoder.decode("", ""), error)
            }
            jsonObject.addProperty(StringDecoder.decode("", ""), queryDuration)
            return NetworkClient.gson.toJson(jsonObject)
        }else{
            // Malformed text or a JSON array makes Gson throw, and text reading as JSON null
            // yields a null object whose first use throws; either way the catch rebuilds from an
            // empty object, dropping the input.
            val jsonObject = NetworkClient.gson.fromJson(json, JsonObject::class.java)
            if (exception != null){
                val error = JsonObject().apply {
                    addProperty(StringDecoder.decode("", ""), exception.message)
                    if (exception is QueryException) {
                        addProperty(StringDecoder.decode("", ""), exception.code)
                    }
                }
                jsonObject.add(StringDecoder.decode("", ""), error)
            }
            jsonObject.addProperty(StringDecoder.decode("", ""), queryDuration)
            return NetworkClient.gson.toJson(jsonObject)
        }
    }catch (e:Exception){
        val jsonObject = JsonObject()
        if (exception != null){
            val error = JsonObject().apply {
                addProperty(StringDecoder.decode("", ""), exception.message)
                if (exception is QueryException) {
                    addProperty(StringDecoder.decode("", ""), exception.code)
                }
            }
            jsonObject.add(StringDecoder.decode("", ""), error)
        }
        jsonObject.addProperty(StringDecoder.decode("", ""), queryDuration)
        return NetworkClient.gson.toJson(jsonObject)
    }
}

/*
 * Converts MsgType to and from JSON with Gson. Serializing always writes a tagged object.
 * Deserializing also accepts an untagged object or a bare primitive, so a msg field can arrive in
 * any of these shapes and still map to the same sealed type.
 */
package com.alvevik.payload.res

import com.google.gson.JsonDeserializationContext
import com.google.gson.JsonDeserializer
import com.google.gson.JsonElement
import com.google.gson.JsonObject
import com.google.gson.JsonSerializationContext
import com.google.gson.JsonSerializer
import java.lang.reflect.Type

class MsgTypeDeserializer : JsonSerializer<MsgType>, JsonDeserializer<MsgType> {

    /**
     * Writes {"type":"TEXT","message":...} for text, or {"type":"OBJ","data":{...}} with data
     * serialized through the context.
     */
    override fun serialize(src: MsgType, typeOfSrc: Type, context: JsonSerializationContext): JsonElement {
        val jsonObject = JsonObject()
        when (src) {
            is MsgType.Text -> {
                jsonObject.addProperty("type", "TEXT")
                jsonObject.addProperty("message", src.message)
            }
            is MsgType.Obj -> {
                jsonObject.addProperty("type", "OBJ")
                jsonObject.add("data", context.serialize(src.data))
            }
        }
        return jsonObject
    }

    override fun deserialize(json: JsonElement, typeOfT: Type, context: JsonDeserializationContext): MsgType {
        // An object is a structured message, a primitive is plain text; anything else is rejected
        return when {
            json.isJsonObject && json.asJsonObject.has("type") -> {
                // The form serialize writes: the type tag, then the text or the structured data.
                val obj = json.asJsonObject
                // Only the tag TEXT gives text; any other tag, such as "OBJ", is read as a Message
                // from data.
                if (obj.get("type").asString == "TEXT") MsgType.Text(obj.get("message").asString)
                else MsgType.Obj(context.deserialize<Message>(obj.get("data"), Message::class.java)!!)
            }
            json.isJsonObject -> {
                // An untagged object such as {"code":"200","msg":"ok"} maps straight to a Message.
                MsgType.Obj(context.deserialize<Message>(json, Message::class.java)!!)
            }
            json.isJsonPrimitive -> {
                // asString also turns numbers and booleans into text, so 5 becomes Text("5"); an
                // array reaches the else branch and the !! throws NullPointerException.
                MsgType.Text(json.asString)
            }
            else -> null
        }!!
    }
}

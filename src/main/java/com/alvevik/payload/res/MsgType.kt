/*
 * A message is either plain text or a structured code-and-message object.
 */
package com.alvevik.payload.res

sealed class MsgType {
    data class Text(val message: String) : MsgType()
    data class Obj(val data: Message) : MsgType()
}

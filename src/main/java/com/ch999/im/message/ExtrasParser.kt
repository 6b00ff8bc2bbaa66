package com.ch999.im.message

import com.torvinor.bauhinia.db.message.Text
import com.google.gson.Gson
import com.google.gson.JsonObject

/**
 * Maps a message's extras JSON to a typed bean chosen by its extras type.
 */
interface ExtrasParser {
    /**
     * 解析自定义消息中的Extras额外消息
     *
     * @param gson 用于解析JSON
     * @param jsonObject 消息中的extras内容
     * @param type 消息的extras类型(用于判断extras的类型)
     *
     * @return 返回的[Text.MsgBodyBean.ExtrasBean]可能为空
     */
    fun parseExtras(gson: Gson?, jsonObject: JsonObject?, type: String?): Text.MsgBodyBean.ExtrasBean?
}

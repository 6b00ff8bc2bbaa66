// Stand-in for the IM SDK's client (com.torvinor, not served; the IM service itself can't be had): it
// carries the chat's messages to the stand-in server's IM endpoints over HTTP (okhttp) and hands back
// the messages that the server answers with (the bot's or agent's replies), parsing their typed
// extras with the parser the app registers. Blocking calls: run them off the main thread. Once
// connected, it polls the server and hands on its new messages and queue changes as they come.
package com.torvinor.bauhinia.client

import com.google.gson.Gson
import com.google.gson.JsonArray
import com.google.gson.JsonElement
import com.google.gson.JsonObject
import com.google.gson.JsonParser
import com.torvinor.bauhinia.db.IMessage
import com.torvinor.bauhinia.db.message.Notification
import com.torvinor.bauhinia.db.message.Text
import okhttp3.MediaType
import okhttp3.OkHttpClient
import okhttp3.Request
import okhttp3.RequestBody
import java.io.IOException
import java.util.concurrent.CopyOnWriteArrayList

object IMClient {
    /** The IM API's base address (host + "/imservice/api"), set by the app. */
    @JvmStatic
    var apiBase: String = ""

    /** The app's parser for typed extras: (gson, extras JSON, type) to bean, or null when unknown. */
    @JvmStatic
    var extrasParser: ((Gson, JsonObject, String) -> Text.MsgBodyBean.ExtrasBean?)? = null

    private val http = OkHttpClient()
    @Volatile
    private var receiver: Thread? = null
    private val connections = CopyOnWriteArrayList<Connection>()

    private class Connection(val cid: Long, val onMessages: (List<IMessage>) -> Unit, val onQueueChanged: () -> Unit)
    private val gson = Gson()

    /** Sends a message; it is marked sent (1) or failed (2), and the server's replies are returned. */
    @JvmStatic
    fun send(message: IMessage): List<IMessage> = try {
        val replies = call("/im/send", toJson(message)).asJsonArray.map { fromJson(it.asJsonObject) }
        message.state = 1
        replies
    } catch (e: IOException) {
        message.state = 2
        throw e
    }

    /** Recalls a sent message on the server; afterwards it shows as recalled. */
    @JvmStatic
    fun recall(message: IMessage) {
        call("/im/recall", JsonObject().apply { addProperty("uuid", message.uuid) })
        message.isRecalled = true
    }

    /** The conversation's messages kept by the server, oldest first. */
    @JvmStatic
    fun history(cid: Long): List<IMessage> =
        call("/im/history", JsonObject().apply { addProperty("cid", cid) }).asJsonArray.map { fromJson(it.asJsonObject) }

    /**
     * Hands on the server's new messages of the conversation and each change of its queue, as they
     * happen (on a background thread), until [disconnect] with the connection returned. One poller
     * serves every connection.
     */
    @JvmStatic
    @Synchronized
    fun connect(cid: Long, onMessages: (List<IMessage>) -> Unit, onQueueChanged: () -> Unit): Any {
        val connection = Connection(cid, onMessages, onQueueChanged)
        connections += connection
        if (receiver != null) return connection
        val thread = Thread {
            val queues = mutableMapOf<Long, String>()
            try {
                while (receiver === Thread.currentThread()) {
                    connections.map { it.cid }.distinct().forEach { cid ->
                        runCatching {
                            val data = call("/im/receive", JsonObject().apply { addProperty("cid", cid) }).asJsonObject
                            val messages = data.getAsJsonArray("messages").map { fromJson(it.asJsonObject) }
                            val state = data.get("queue").asString
                            val changed = queues.put(cid, state) != state
                            connections.filter { it.cid == cid }.forEach {
                                if (messages.isNotEmpty()) it.onMessages(messages)
                                if (changed) it.onQueueChanged()
                            }
                        }
                    }
                    Thread.sleep(500)
                }
            } catch (e: InterruptedException) {
            }
        }
        thread.isDaemon = true
        receiver = thread
        thread.start()
        return connection
    }

    /** Ends a connection; the poller stops with the last one. */
    @JvmStatic
    @Synchronized
    fun disconnect(connection: Any) {
        connections.removeIf { it === connection }
        if (connections.isNotEmpty()) return
        receiver?.interrupt()
        receiver = null
    }

    private fun call(path: String, body: JsonObject): JsonElement {
        val request = Request.Builder().url(apiBase + path)
            .post(RequestBody.create(MediaType.get("application/json; charset=utf-8"), body.toString())).build()
        http.newCall(request).execute().use { response ->
            val reply = JsonParser.parseString(response.body()?.string().orEmpty()).asJsonObject
            if (reply.get("code")?.asInt != 0) throw IOException(reply.get("msg")?.asString ?: "IM error")
            return reply.get("data") ?: JsonArray()
        }
    }

    private fun toJson(message: IMessage) = JsonObject().apply {
        addProperty("uuid", message.uuid)
        addProperty("cid", message.cid)
        addProperty("timestamp", message.timestamp)
        when (val content = message.content) {
            is Text -> {
                addProperty("text", content.msgBody.text)
                content.msgBody.extras?.let { add("extras", gson.toJsonTree(it)) }
            }
            is Notification -> addProperty("description", content.description)
        }
    }

    private fun fromJson(json: JsonObject) = IMessage().apply {
        uuid = json.get("uuid").asString
        cid = json.get("cid")?.asLong ?: 0
        sender = json.get("sender")?.asString
        timestamp = json.get("timestamp")?.asLong ?: System.currentTimeMillis()
        isOutgoing = json.get("outgoing")?.asBoolean ?: false
        isRecalled = json.get("recalled")?.asBoolean ?: false
        state = if (isOutgoing) 1 else 0
        content = if (json.has("description")) {
            Notification(json.get("description").asString)
        } else {
            Text(Text.MsgBodyBean().also { body ->
                body.text = json.get("text")?.takeIf { !it.isJsonNull }?.asString
                val extras = json.getAsJsonObject("extras")
                if (extras != null) {
                    val type = extras.get("type")?.asString.orEmpty()
                    body.extras = extrasParser?.invoke(gson, extras, type)
                        ?: gson.fromJson(extras, Text.MsgBodyBean.ExtrasBean::class.java)
                }
            })
        }
    }
}

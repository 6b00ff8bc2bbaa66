package com.ch999.lib.statistics.reposiory

import android.content.Context
import com.ch999.lib.statistics.model.data.ExposureStatisticsCacheData
import com.ch999.lib.statistics.model.data.StatisticsCacheData
import com.ch999.lib.statistics.model.data.StatisticsData
import com.google.gson.Gson
import com.google.gson.JsonParser
import java.net.HttpURLConnection
import java.net.URL

/**
 * Caches events and exposures in their two Room databases and reports them in batches; a batch
 * leaves the cache once the server accepted it. Runs off the main thread (Room refuses it).
 */
class StatisticsRepository(
    context: Context,
    private val reportUrl: () -> String?,
    private val exposureReportUrl: () -> String?,
) : StatisticsReporter {
    private val gson = Gson()
    private val events = StatisticsCacheDatabase.getDatabase(context).statisticsCacheDao()
    private val exposures = ExposureStatisticsCacheDatabase.getDatabase(context).exposureStatisticsCacheDao()

    override fun report(data: StatisticsData, forceReport: Boolean): StatisticsData? {
        events.insert(StatisticsCacheData(content = gson.toJson(data)))
        if (forceReport || events.count() >= BATCH_SIZE) uploadEvents()
        return data
    }

    fun uploadEvents() {
        while (true) {
            val batch = events.loadBatch(BATCH_SIZE)
            if (batch.isEmpty() || !post(reportUrl(), batch.map { JsonParser.parseString(it.content) })) return
            events.delete(*batch.toTypedArray())
        }
    }

    /** An item comes into view: counted once more for its page and session. */
    fun startExposure(exposureId: String, contentId: String?, extraId: String?, pageId: String?, pageFrom: String?,
        sessionId: String?) {
        val mergeHash = "$pageId|$sessionId".hashCode()
        val exposureHash = "$exposureId|$contentId|$extraId".hashCode()
        val now = System.currentTimeMillis()
        val cached = exposures.findByIdHashes(mergeHash, exposureHash)
        if (cached == null) {
            exposures.insert(ExposureStatisticsCacheData(uniqueMergeIdHash = mergeHash, uniqueExposureIdHash = exposureHash,
                exposureId = exposureId, contentId = contentId, extraId = extraId, pageId = pageId, pageFrom = pageFrom,
                sessionId = sessionId, count = 1, startTime = now))
        } else {
            exposures.update(cached.apply { count++; startTime = now })
        }
    }

    /** An item leaves view: the time it was shown is added to its row. */
    fun stopExposure(exposureId: String, contentId: String?, extraId: String?, pageId: String?, sessionId: String?,
        forceReport: Boolean) {
        val cached = exposures.findByIdHashes("$pageId|$sessionId".hashCode(), "$exposureId|$contentId|$extraId".hashCode())
        if (cached != null && cached.startTime > 0) {
            exposures.update(cached.apply { duration += System.currentTimeMillis() - startTime; startTime = 0 })
        }
        // a full batch counts the exposures out of view, the ones an upload sends
        if (forceReport || exposures.countByStartTime(0) >= BATCH_SIZE) uploadExposures()
    }

    /** Reports the exposures no longer in view; one still in view stays until its stop adds its time. */
    fun uploadExposures() {
        while (true) {
            val batch = exposures.loadBatchByStartTime(0, BATCH_SIZE)
            if (batch.isEmpty() || !post(exposureReportUrl(), batch)) return
            exposures.delete(*batch.toTypedArray())
        }
    }

    /** Posts the items as a JSON array; true when the server answered code 0. */
    private fun post(url: String?, items: List<Any>): Boolean {
        if (url.isNullOrEmpty()) return false
        val connection = URL(url).openConnection() as HttpURLConnection
        return try {
            connection.requestMethod = "POST"
            connection.doOutput = true
            connection.setRequestProperty("Content-Type", "application/json; charset=utf-8")
            connection.outputStream.use { it.write(gson.toJson(items).toByteArray()) }
            if (connection.responseCode != HttpURLConnection.HTTP_OK) return false
            val answer = connection.inputStream.bufferedReader().use { it.readText() }
            JsonParser.parseString(answer).asJsonObject.get("code")?.asInt == 0
        } finally {
            connection.disconnect()
        }
    }

    companion object {
        const val BATCH_SIZE = 20
    }
}

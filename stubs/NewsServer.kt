/*
 * Stand-in for the news content server: a JDK HttpServer on this machine that answers from a JSON
 * data file (an array of stories, as stubs/news.json), read again for every request.
 * GET /stories/{id}: that story, or 404 when no story has that id.
 * GET /search?q=..&older=false|true: the stories whose title, description or elements' text holds
 * the query (any case), dated within the last 30 days, or before that when older is true; each
 * with its tags (ids of related stories in the file) written out as those stories.
 */
package stubs

import com.google.gson.JsonArray
import com.google.gson.JsonObject
import com.google.gson.JsonParser
import com.sun.net.httpserver.HttpExchange
import com.sun.net.httpserver.HttpServer
import java.io.File
import java.net.InetSocketAddress
import java.net.URLDecoder
import java.util.concurrent.TimeUnit

class NewsServer(private val dataFile: File, port: Int = 0) {
    private val server = HttpServer.create(InetSocketAddress("127.0.0.1", port), 0)

    val url: String get() = "http://127.0.0.1:${server.address.port}/"

    init {
        server.createContext("/stories/") { exchange ->
            val story = stories()[exchange.requestURI.path.removePrefix("/stories/")]
            if (story == null) answer(exchange, 404, "{}") else answer(exchange, 200, story.toString())
        }
        server.createContext("/search") { exchange ->
            val params = exchange.requestURI.rawQuery.orEmpty().split("&").associate {
                URLDecoder.decode(it.substringBefore("="), "UTF-8") to URLDecoder.decode(it.substringAfter("="), "UTF-8")
            }
            answer(exchange, 200, search(params["q"].orEmpty(), params["older"] == "true").toString())
        }
        server.start()
    }

    fun stop() = server.stop(0)

    private fun stories(): Map<String, JsonObject> = JsonParser().parse(dataFile.readText()).asJsonArray
        .map { it.asJsonObject }.associateBy { it["id"].asString }

    private fun search(query: String, older: Boolean): JsonArray {
        val stories = stories()
        val recentSince = System.currentTimeMillis() - TimeUnit.DAYS.toMillis(30)
        val found = JsonArray()
        for (story in stories.values) {
            val texts = listOf(story["title"], story["description"]) +
                story.getAsJsonArray("elements")?.map { it.asJsonObject["text"] }.orEmpty()
            val matches = texts.any { it != null && !it.isJsonNull && it.asString.contains(query, ignoreCase = true) }
            if (!matches || (story["date"].asLong < recentSince) != older) continue
            val result = story.deepCopy()
            story.getAsJsonArray("tags")?.let { ids ->
                result.add("tags", JsonArray().apply {
                    ids.mapNotNull { stories[it.asString]?.deepCopy() }.forEach { it.remove("tags"); add(it) }
                })
            }
            found.add(result)
        }
        return found
    }

    private fun answer(exchange: HttpExchange, status: Int, body: String) {
        val bytes = body.toByteArray()
        exchange.responseHeaders.add("Content-Type", "application/json")
        exchange.sendResponseHeaders(status, bytes.size.toLong())
        exchange.responseBody.use { it.write(bytes) }
    }
}

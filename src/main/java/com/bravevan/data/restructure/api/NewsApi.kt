/*
 * Retrofit implements these suspend methods as GET requests, and the Gson converter builds the
 * return types from the JSON body. A non-2xx reply throws HttpException.
 */
package com.bravevan.data.restructure.api

import com.bravevan.data.restructure.ui.stories.StoryItem
import com.bravevan.domain.model.newStory.NewStory
import retrofit2.http.GET
import retrofit2.http.Path
import retrofit2.http.Query

/** The news server's API; its base URL is the news_api_url setting. */
interface NewsApi {
    /**
     * The id fills the {id} path segment, URL-encoded.
     */
    @GET("stories/{id}")
    suspend fun story(@Path("id") id: String): StoryItem

    /** Stories that mention the query: from the last 30 days, or older ones. */
    @GET("search")
    suspend fun search(@Query("q") query: String, @Query("older") older: Boolean): List<NewStory>
}

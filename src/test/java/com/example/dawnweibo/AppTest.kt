/*
 * Base for the app tests: each test gets a fresh MockWebServer, started before it and shut down
 * after it. The test then queues JSON pages shaped like PostsResponse, which the server answers
 * one per request in queue order. The base URL is set as NetworkClient's system property before
 * launch() builds MainActivity, because the app's calls go wherever that property points.
 * waitUntil then drives the main looper until the screen reflects the replies.
 */
package com.example.dawnweibo

import android.os.Looper
import android.view.View
import androidx.recyclerview.widget.RecyclerView
import okhttp3.mockwebserver.MockResponse
import okhttp3.mockwebserver.MockWebServer
import org.junit.After
import org.junit.Before
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import java.util.concurrent.TimeUnit

/**
 * Opens MainActivity in Robolectric against a MockWebServer that NetworkClient's setting points at.
 */
@RunWith(RobolectricTestRunner::class)
abstract class AppTest {
    val server = MockWebServer()

    @Before
    fun startServer() {
        server.start()
        // NetworkClient keeps its ApiService only while this URL matches, so each test's new port
        // gets a new service rather than the previous test's.
        System.setProperty(NetworkClient.BASE_URL_PROPERTY, server.url("/").toString())
    }

    @After
    fun stopServer() {
        server.shutdown()
    }

    fun launch(): MainActivity = Robolectric.buildActivity(MainActivity::class.java).setup().get()

    fun enqueuePage(posts: List<String>, page: Int = 1, pages: Int = 1, delayMs: Long = 0) {
        server.enqueue(MockResponse().setHeadersDelay(delayMs, TimeUnit.MILLISECONDS).setBody(
            """{"code":200,"success":true,"message":null,"data":{"dataSet":[${posts.joinToString(",")}],""" +
                """"page":$page,"pages":$pages}}"""
        ))
    }

    fun post(cid: Int, digest: String = "Post $cid", created: String = "1700000000") =
        """{"cid":"$cid","permalink":"/p/$cid","title":"Title $cid","digest":"$digest","created":"$created"}"""

    /**
     * For example, posts(10, 3) gives the posts with cids 10, 11 and 12.
     */
    fun posts(from: Int, count: Int) = (from until from + count).map { post(it) }
}

/** Runs the main looper until [condition] holds, while Retrofit's calls finish on Dispatchers.IO. */
fun waitUntil(condition: () -> Boolean) {
    val deadline = System.currentTimeMillis() + 10_000
    while (!condition()) {
        check(System.currentTimeMillis() < deadline) { "timed out" }
        Thread.sleep(10)
        // Idling runs the tasks that finished background calls posted to the main thread, so the
        // condition can change between checks; after 10 seconds check throws.
        shadowOf(Looper.getMainLooper()).idle()
    }
}

val MainActivity.postList: RecyclerView get() = findViewById(R.id.post_list)

fun MainActivity.isShown(id: Int) = findViewById<View>(id).visibility == View.VISIBLE

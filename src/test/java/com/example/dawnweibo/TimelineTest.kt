/*
 * Checks the first page. It is requested as page 1 of size 10 with the byFollow filter, and each
 * post becomes one row with a formatted time and a plain-text digest. The loading indicator shows
 * while the reply is delayed, and an empty page shows the empty view. A failed page shows the
 * error group, whose retry asks for page 1 again. Recreating the activity mid-load must load again
 * without a crash. Each test runs in UTC and then restores the zone, so the time text is fixed.
 */
package com.example.dawnweibo

import android.widget.Button
import android.widget.TextView
import okhttp3.mockwebserver.MockResponse
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.robolectric.Robolectric
import java.util.TimeZone

class TimelineTest : AppTest() {
    /**
     * Captured when the test instance is built, before useUtc changes it.
     */
    private val zone = TimeZone.getDefault()

    @Before
    fun useUtc() = TimeZone.setDefault(TimeZone.getTimeZone("UTC"))

    @After
    fun restoreZone() = TimeZone.setDefault(zone)

    private fun MainActivity.rowText(position: Int, id: Int) =
        postList.findViewHolderForAdapterPosition(position)!!.itemView.findViewById<TextView>(id).text.toString()

    @Test
    fun firstPageShowsOneRowPerPost() {
        enqueuePage(listOf(post(1, digest = "<p>Hello <b>world</b></p>second<br>third"), post(2, created = "soon")), delayMs = 2000)
        val activity = launch()
        assertTrue(activity.isShown(R.id.loading_indicator))
        waitUntil { activity.postList.adapter!!.itemCount == 2 }
        assertEquals("/api/posts?filterType=byFollow&filterSlug=&page=1&pageSize=10", server.takeRequest().path)
        // 1700000000 seconds is 2023-11-14 22:13:20 UTC, shown to the minute after the prefix.
        assertEquals("Posted 2023-11-14 22:13", activity.rowText(0, R.id.post_time))
        // The paragraph end became a blank line, the br a line break, and the bold tags were
        // dropped.
        assertEquals("Hello world\n\nsecond\nthird", activity.rowText(0, R.id.post_digest))
        // A created value that is not a number leaves only the prefix.
        assertEquals("Posted ", activity.rowText(1, R.id.post_time))
        assertTrue(!activity.isShown(R.id.loading_indicator) && !activity.isShown(R.id.empty_view))
    }

    @Test
    fun rotatingWhileThePageLoadsLoadsItAgain() {
        var crash: Throwable? = null
        val thread = Thread.currentThread()
        val handler = thread.uncaughtExceptionHandler
        // Any error thrown on the test thread while the looper runs is recorded here instead of
        // ending the test, so the crash check below can see it.
        thread.setUncaughtExceptionHandler { _, error -> crash = error }
        enqueuePage(listOf(post(1)), delayMs = 2000)
        enqueuePage(listOf(post(1), post(2)))
        // The first reply is delayed 2 s, so the recreate happens mid-load. The recreated
        // activity's own request takes the second, two-post reply.
        val controller = Robolectric.buildActivity(MainActivity::class.java).setup().recreate()
        waitUntil { controller.get().postList.adapter!!.itemCount == 2 }
        // The old handler is restored before asserting, so a failure does not leave the recorder
        // on the thread.
        thread.uncaughtExceptionHandler = handler
        assertNull(crash)
    }

    @Test
    fun emptyFirstPageShowsEmptyView() {
        enqueuePage(emptyList(), pages = 0)
        val activity = launch()
        waitUntil { activity.isShown(R.id.empty_view) }
        assertEquals(0, activity.postList.adapter!!.itemCount)
    }

    @Test
    fun failedFirstPageShowsErrorAndRetryLoadsPageOne() {
        // An HTTP 500 and then a success false reply both count as failures. The third reply
        // succeeds.
        server.enqueue(MockResponse().setResponseCode(500))
        server.enqueue(MockResponse().setBody("""{"code":200,"success":false,"message":"busy","data":null}"""))
        enqueuePage(listOf(post(1)))
        val activity = launch()
        waitUntil { activity.isShown(R.id.error_group) }
        activity.findViewById<Button>(R.id.retry_button).performClick()
        // Waits until the retried request is served and loading is over, so the error view is
        // checked after the second failure.
        waitUntil { server.requestCount == 2 && !activity.isShown(R.id.loading_indicator) }
        assertTrue(activity.isShown(R.id.error_group))
        activity.findViewById<Button>(R.id.retry_button).performClick()
        waitUntil { activity.postList.adapter!!.itemCount == 1 }
        assertTrue(!activity.isShown(R.id.error_group) && !activity.isShown(R.id.empty_view))
        // All three requests, the first and both retries, asked for page 1.
        repeat(3) { assertTrue(server.takeRequest().path!!.endsWith("&page=1&pageSize=10")) }
    }
}

/*
 * Checks loading later pages on scroll. Reaching the end adds one loading footer row to itemCount
 * until the next page lands. Once the last page is in, no further request is made. A failed later
 * page shows a snackbar with the server's message or load_failed, and the list keeps its rows.
 */
package com.example.dawnweibo

import android.widget.TextView
import com.google.android.material.R
import okhttp3.mockwebserver.MockResponse
import org.junit.Assert.assertEquals
import org.junit.Test
import org.robolectric.shadows.ShadowLooper
import java.util.concurrent.TimeUnit

class PagingTest : AppTest() {
    private fun MainActivity.scrollDown() {
        postList.scrollBy(0, 10_000)
        ShadowLooper.idleMainLooper()
    }

    @Test
    fun scrollingAppendsPagesUntilTheLast() {
        enqueuePage(posts(0, 10), page = 1, pages = 2)
        // Page 2 is held back 300 ms so the footer can be seen before it arrives.
        enqueuePage(posts(10, 3), page = 2, pages = 2, delayMs = 300)
        val activity = launch()
        val adapter = activity.postList.adapter as PostAdapter
        waitUntil { adapter.itemCount == 10 }
        activity.scrollDown()
        assertEquals(11, adapter.itemCount) // the item_loading footer
        waitUntil { adapter.getRealItemCount() == 13 }
        assertEquals(13, adapter.itemCount)
        // With page 2 of 2 loaded, this scroll must send no third request.
        activity.scrollDown()
        assertEquals(2, server.requestCount)
        // Skips page 1's request so the next one taken is page 2's.
        server.takeRequest()
        assertEquals("/api/posts?filterType=byFollow&filterSlug=&page=2&pageSize=10", server.takeRequest().path)
    }

    @Test
    fun failedLaterPageShowsSnackbarWithServerMessageOrLoadFailed() {
        enqueuePage(posts(0, 10), page = 1, pages = 3)
        server.enqueue(MockResponse().setBody("""{"code":200,"success":false,"message":null,"data":null}"""))
        // This reply fails even though success is true, because code is 500; its message "Try
        // later" is what the snackbar shows.
        server.enqueue(MockResponse().setBody("""{"code":500,"success":true,"message":"Try later","data":null}"""))
        val activity = launch()
        fun snackbarText() = activity.findViewById<TextView>(R.id.snackbar_text)?.text?.toString()
        waitUntil { activity.postList.adapter!!.itemCount == 10 }
        activity.scrollDown()
        waitUntil { snackbarText() == activity.getString(com.example.dawnweibo.R.string.load_failed) }
        ShadowLooper.idleMainLooper(3, TimeUnit.SECONDS)
        // Scrolling up a little and down again reaches the end anew, so a second try of the page
        // starts.
        activity.postList.scrollBy(0, -100)
        activity.scrollDown()
        waitUntil { snackbarText() == "Try later" }
        // Neither failure added rows or left a footer behind.
        assertEquals(10, activity.postList.adapter!!.itemCount)
    }
}

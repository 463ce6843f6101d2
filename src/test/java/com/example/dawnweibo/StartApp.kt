package com.example.dawnweibo

import android.view.View
import android.widget.TextView
import androidx.appcompat.widget.Toolbar
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner

/**
 * The app's start on this machine, where Robolectric is Android's host: opens MainActivity against
 * the posts server that NetworkClient's setting names, waits for the first page and prints what
 * the screen shows. start.sh runs it; the plain test run leaves it out.
 */
@RunWith(RobolectricTestRunner::class)
class StartApp {
    @Test
    fun start() {
        val activity = Robolectric.buildActivity(MainActivity::class.java).setup().get()
        fun text(view: View, id: Int) = view.findViewById<TextView>(id).text
        waitUntil { !activity.isShown(R.id.loading_indicator) }
        println("[${activity.findViewById<Toolbar>(R.id.toolbar).title}]")
        val list = activity.postList
        when {
            activity.isShown(R.id.error_group) -> println(text(list.rootView, R.id.error_message))
            activity.isShown(R.id.empty_view) -> println(text(list.rootView, R.id.empty_view))
            else -> for (i in 0 until list.childCount) {
                println("\n${text(list.getChildAt(i), R.id.post_time)}\n${text(list.getChildAt(i), R.id.post_digest)}")
            }
        }
    }
}

/*
 * Checks the opening screen: the action bar and toolbar both show app_title with no subtitle.
 * fragment_container holds a FirstFragment whose view owns the same post list the activity finds.
 */
package com.example.dawnweibo

import android.view.View
import com.google.android.material.appbar.MaterialToolbar
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Test

class StartTest : AppTest() {
    @Test
    fun opensWithToolbarAndTimeline() {
        // An empty page answers the start-up request.
        enqueuePage(emptyList())
        val activity = launch()
        val toolbar = activity.findViewById<MaterialToolbar>(R.id.toolbar)
        assertEquals(activity.getString(R.string.app_title), activity.supportActionBar?.title)
        assertEquals(activity.getString(R.string.app_title), toolbar.title)
        assertNull(toolbar.subtitle)
        val fragment = activity.supportFragmentManager.findFragmentById(R.id.fragment_container)
        assertTrue(fragment is FirstFragment)
        assertTrue(fragment!!.requireView().findViewById<View>(R.id.post_list) === activity.postList)
    }
}

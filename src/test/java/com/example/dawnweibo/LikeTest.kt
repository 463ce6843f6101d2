/*
 * Checks liking a post. Tapping any of a row's five like buttons disables all five and tints them
 * app_secondary. It also fills the row's effect layer with one like_reward text and eight images,
 * which are gone after two seconds of looper time. The like must also stay on the post after the
 * row scrolls away and is rebound.
 */
package com.example.dawnweibo

import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.TextView
import androidx.core.content.ContextCompat
import com.google.android.material.button.MaterialButton
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Test
import org.robolectric.shadows.ShadowLooper
import java.util.concurrent.TimeUnit

class LikeTest : AppTest() {
    private val buttonIds = listOf(R.id.like_button_1, R.id.like_button_2, R.id.like_button_3, R.id.like_button_4, R.id.like_button_5)

    private fun MainActivity.row(position: Int): View = postList.findViewHolderForAdapterPosition(position)!!.itemView

    private fun View.buttons() = buttonIds.map { findViewById<MaterialButton>(it) }

    private fun View.isLiked(): Boolean {
        val liked = ContextCompat.getColor(context, R.color.app_secondary)
        // A row counts as liked only when every button is both disabled and tinted; iconTint!!
        // throws if a button has no tint.
        return buttons().all { !it.isEnabled && it.iconTint!!.defaultColor == liked }
    }

    @Test
    fun tapLikesThePostOnceAndItStaysLikedAcrossRebinds() {
        enqueuePage(posts(0, 10), page = 1, pages = 2)
        enqueuePage(posts(10, 10), page = 2, pages = 2)
        val activity = launch()
        waitUntil { activity.postList.adapter!!.itemCount == 10 }
        val row = activity.row(0)
        assertTrue(row.buttons().all { it.isEnabled })
        row.findViewById<MaterialButton>(R.id.like_button_3).performClick()
        assertTrue(row.isLiked())
        val layer = row.findViewById<ViewGroup>(R.id.like_effect_layer)
        val effects = (0 until layer.childCount).map { layer.getChildAt(it) }
        assertEquals(activity.getString(R.string.like_reward), (effects.single { it is TextView } as TextView).text)
        assertEquals(8, effects.count { it is ImageView })
        // A second tap on an already liked row must add nothing: the layer still holds its one
        // text and eight images.
        row.findViewById<MaterialButton>(R.id.like_button_1).performClick()
        assertEquals(9, layer.childCount)
        // Running two seconds of main-looper time lets the effects' removal run, emptying the
        // layer.
        ShadowLooper.idleMainLooper(2, TimeUnit.SECONDS)
        assertEquals(0, layer.childCount)

        // Scrolling far down moves row 0 out of view and pulls in page 2. Returning to the top
        // rebinds position 0, which must still be liked while position 1 is not.
        activity.postList.scrollBy(0, 10_000)
        waitUntil { activity.postList.adapter!!.itemCount == 20 }
        activity.postList.scrollToPosition(0)
        ShadowLooper.idleMainLooper()
        assertTrue(activity.row(0).isLiked())
        assertFalse(activity.row(1).isLiked())
    }
}

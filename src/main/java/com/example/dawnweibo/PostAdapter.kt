/*
 * Feeds a RecyclerView a list of posts plus an optional trailing loading row, and keeps in memory
 * which posts the user has liked. submitPosts replaces or extends the list and redraws everything,
 * while setLoadingFooter adds or removes one extra position after the last post; getItemViewType
 * separates the two by comparing the position with the post count. Binding a post fills its text
 * and time, then derives a key and checks the shared likedKeys set to decide whether its five like
 * buttons stay enabled. A tap records the key, disables all five, bounces the tapped button and
 * plays a burst of text and stars in an overlay layer.
 */
package com.example.dawnweibo

import android.content.res.ColorStateList
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.TextView
import androidx.core.content.ContextCompat
import androidx.core.text.HtmlCompat
import androidx.recyclerview.widget.RecyclerView
import com.google.android.material.button.MaterialButton
import java.text.SimpleDateFormat
import java.util.Date
import java.util.Locale
import kotlin.random.Random

class PostAdapter : RecyclerView.Adapter<RecyclerView.ViewHolder>() {

    /**
     * Holds posts only; the footer is never stored, so any position at or past items.size is the
     * footer.
     */
    private val items = mutableListOf<PostItem>()
    private val dateFormat = SimpleDateFormat("yyyy-MM-dd HH:mm", Locale.getDefault())
    /**
     * Kept on the adapter rather than the holder, so liked state survives view recycling;
     * submitPosts does not clear it.
     */
    private val likedKeys = mutableSetOf<String>()
    private var showLoadingFooter = false

    /**
     * Unlike getItemCount, this leaves out the loading footer.
     */
    fun getRealItemCount(): Int = items.size

    fun submitPosts(newItems: List<PostItem>, append: Boolean) {
        if (!append) {
            items.clear()
        }
        items.addAll(newItems)
        // Redraws everything, even when appending.
        notifyDataSetChanged()
    }

    fun setLoadingFooter(visible: Boolean) {
        // Returning early on an unchanged state stops a second insert or remove notice that would
        // disagree with getItemCount.
        if (showLoadingFooter == visible) return
        showLoadingFooter = visible
        if (visible) {
            // The footer sits right after the last post, e.g. with 10 posts it is position 10.
            notifyItemInserted(items.size)
        } else {
            notifyItemRemoved(items.size)
        }
    }

    override fun getItemCount(): Int = items.size + if (showLoadingFooter) 1 else 0

    override fun getItemViewType(position: Int): Int {
        // With 10 posts and the footer shown, positions 0–9 are posts and 10 is the loading row.
        return if (position < items.size) TYPE_POST else TYPE_LOADING
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
        val inflater = LayoutInflater.from(parent.context)
        return if (viewType == TYPE_POST) {
            val view = inflater.inflate(R.layout.item_post, parent, false)
            PostViewHolder(view)
        } else {
            val view = inflater.inflate(R.layout.item_loading, parent, false)
            LoadingViewHolder(view)
        }
    }

    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        // The loading row has nothing to bind.
        if (holder is PostViewHolder) {
            holder.bind(items[position])
        }
    }

    private fun formatTime(epochSeconds: String?): String {
        // Null or non-numeric input gives ""; seconds are scaled to milliseconds for Date, e.g.
        // 1700000000 becomes 1700000000000.
        val value = epochSeconds?.toLongOrNull() ?: return ""
        return dateFormat.format(Date(value * 1000))
    }

    private fun stripHtml(input: String?): String {
        if (input.isNullOrBlank()) return ""
        // Parsing turns line-break tags into newlines; a newline put in before parsing would be
        // folded into a space. Blank input gives "".
        return HtmlCompat.fromHtml(input, HtmlCompat.FROM_HTML_MODE_LEGACY)
            .toString()
            .trim()
    }

    private fun animateLike(view: View) {
        // Cancelling and resetting the scale makes a quick repeat start from full size rather than
        // from mid-animation.
        view.animate().cancel()
        view.scaleX = 1f
        view.scaleY = 1f
        view.animate()
            .scaleX(1.12f)
            .scaleY(1.12f)
            .setDuration(120)
            .withEndAction {
                // The second half scales back to 1, so the whole bounce lasts 240 ms.
                view.animate()
                    .scaleX(1f)
                    .scaleY(1f)
                    .setDuration(120)
                    .start()
            }
            .start()
    }

    /**
     * Uses the first non-null of cid, permalink, digest and title, and falls back to the item's
     * hashCode text when all four are null.
     */
    private fun keyFor(item: PostItem): String {
        return item.cid
            ?: item.permalink
            ?: item.digest
            ?: item.title
            ?: item.hashCode().toString()
    }

    /**
     * Converts dp to pixels, e.g. 18 dp at density 2.0 gives 36 px.
     */
    private fun dp(value: Float, view: View): Float {
        return value * view.resources.displayMetrics.density
    }

    inner class PostViewHolder(itemView: View) : RecyclerView.ViewHolder(itemView) {
        private val postTime: TextView = itemView.findViewById(R.id.post_time)
        private val postDigest: TextView = itemView.findViewById(R.id.post_digest)
        private val likeButtons: List<MaterialButton> = listOf(
            itemView.findViewById(R.id.like_button_1),
            itemView.findViewById(R.id.like_button_2),
            itemView.findViewById(R.id.like_button_3),
            itemView.findViewById(R.id.like_button_4),
            itemView.findViewById(R.id.like_button_5)
        )
        private val effectLayer: ViewGroup = itemView.findViewById(R.id.like_effect_layer)

        fun bind(item: PostItem) {
            postDigest.text = stripHtml(item.digest)
            postTime.text = itemView.context.getString(
                R.string.post_time_prefix,
                formatTime(item.created)
            )

            val key = keyFor(item)
            val liked = likedKeys.contains(key)
            val tintColorRes = if (liked) R.color.app_secondary else R.color.app_text

            // All five buttons share one state, so liking through any of them marks the whole
            // post.
            likeButtons.forEach { button ->
                button.isSelected = liked
                button.isEnabled = !liked
                button.iconTint = ColorStateList.valueOf(
                    ContextCompat.getColor(itemView.context, tintColorRes)
                )
                // The listener is replaced on every bind and captures this item's key, so a
                // recycled holder acts on the post it now shows.
                button.setOnClickListener {
                    // Checks the set again at click time, since the post may have been liked after
                    // this bind.
                    if (likedKeys.contains(key)) return@setOnClickListener
                    likedKeys.add(key)
                    likeButtons.forEach {
                        it.isEnabled = false
                        it.iconTint = ColorStateList.valueOf(
                            ContextCompat.getColor(itemView.context, R.color.app_secondary)
                        )
                    }
                    animateLike(button)
                    // The burst always starts from the first button, not from the one tapped.
                    launchLikeEffect()
                }
            }
        }

        private fun launchLikeEffect() {
            val context = itemView.context
            val tapLocation = IntArray(2)
            val layerLocation = IntArray(2)
            likeButtons.first().getLocationInWindow(tapLocation)
            effectLayer.getLocationInWindow(layerLocation)

            // Subtracting the layer's window position turns window coordinates into layer-local
            // ones; adding half the width and height gives the button's centre.
            val startX = tapLocation[0] - layerLocation[0] + (likeButtons.first().width / 2f)
            val startY = tapLocation[1] - layerLocation[1] + (likeButtons.first().height / 2f)

            val rewardText = TextView(context).apply {
                text = context.getString(R.string.like_reward)
                textSize = 14f
                setTextColor(ContextCompat.getColor(context, R.color.app_secondary))
                alpha = 0f
            }
            effectLayer.addView(rewardText)
            // Measuring with no limits fills measuredWidth before layout, so the text can be
            // centred on startX.
            rewardText.measure(
                View.MeasureSpec.makeMeasureSpec(0, View.MeasureSpec.UNSPECIFIED),
                View.MeasureSpec.makeMeasureSpec(0, View.MeasureSpec.UNSPECIFIED)
            )
            rewardText.x = startX - rewardText.measuredWidth / 2f
            rewardText.y = startY - dp(18f, itemView)
            // The text fades in while rising 32 dp over 520 ms, then removes itself so the layer
            // does not pile up views.
            rewardText.animate()
                .alpha(1f)
                .translationYBy(-dp(32f, itemView))
                .setDuration(520)
                .withEndAction { effectLayer.removeView(rewardText) }
                .start()

            repeat(8) {
                // Each star is 10 to 18 dp across.
                val iconSize = dp(10f + Random.nextFloat() * 8f, itemView)
                val star = ImageView(context).apply {
                    setImageResource(R.drawable.ic_star)
                    setColorFilter(ContextCompat.getColor(context, R.color.app_secondary))
                    alpha = 0f
                }

                effectLayer.addView(star, iconSize.toInt(), iconSize.toInt())
                // Places the star within ±10 dp of the centre, less half its size so the icon
                // itself is centred.
                star.x = startX + (Random.nextFloat() * dp(20f, itemView)) - dp(10f, itemView) - iconSize / 2f
                star.y = startY - dp(4f, itemView)

                // Horizontal drift is −13 to 13 dp; upward drift is 60 to 140 dp.
                val xDrift = (Random.nextFloat() * dp(26f, itemView)) - dp(13f, itemView)
                val yDrift = dp(60f, itemView) + (Random.nextFloat() * dp(80f, itemView))

                // Each star gets its own 700–1100 ms duration and 0–120 ms delay so they scatter
                // unevenly, and each removes itself at the end.
                star.animate()
                    .alpha(1f)
                    .translationXBy(xDrift)
                    .translationYBy(-yDrift)
                    .scaleX(1.2f)
                    .scaleY(1.2f)
                    .setDuration((700..1100).random().toLong())
                    .setStartDelay((0..120).random().toLong())
                    .withEndAction { effectLayer.removeView(star) }
                    .start()
            }
        }
    }

    /**
     * Binds nothing; the footer shows its layout as inflated.
     */
    private class LoadingViewHolder(itemView: View) : RecyclerView.ViewHolder(itemView)

    companion object {
        /**
         * View type codes returned by getItemViewType and matched in onCreateViewHolder.
         */
        private const val TYPE_POST = 0
        private const val TYPE_LOADING = 1
    }
}

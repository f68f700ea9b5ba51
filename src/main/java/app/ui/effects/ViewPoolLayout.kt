/*
 * Keeps a small pool of zero-size child views, each bound to one CategoryColors key, returning the
 * bound view for a known key and otherwise reusing a spare or recycling older views round-robin.
 * The two maps read from viewCache keep key-to-view and view-to-key lookups in step.
 */
package app.ui.effects

import android.content.Context
import android.view.ViewGroup
import androidx.appcompat.app.a0_2
import androidx.compose.ui.R
import java.util.LinkedHashMap

class ViewPoolLayout(context: Context) : ViewGroup(context) {
    val poolSize: Int = 5
    var nextRecycleIndex = 0
    val activeViews = ArrayList<HostView>()
    val recycledViews = ArrayList<HostView>()
    val viewCache = a0_2(1)

    init {
        clipChildren = false
        val first = HostView(context)
        addView(first)
        activeViews.add(first)
        recycledViews.add(first)
        // The first view is both active and spare, so the next created view lands at index 1.
        nextRecycleIndex = 1
        setTag(R.id.hide_in_inspector_tag, true)
    }

    fun obtainView(category: CategoryColors): HostView {
        val cache = viewCache.c as LinkedHashMap<CategoryColors, HostView>
        val reverse = viewCache.d as LinkedHashMap<HostView, CategoryColors>
        cache[category]?.let { return it }
        var view = if (recycledViews.isEmpty()) null else recycledViews.removeAt(0)
        if (view == null) {
            // Example: once the spare is used, new keys create views at indexes 1 to 4 and the
            // index wraps to 0, so the sixth key takes the view at index 0.
            if (nextRecycleIndex > activeViews.lastIndex) {
                view = HostView(context)
                addView(view)
                activeViews.add(view)
            } else {
                view = activeViews[nextRecycleIndex]
                // Eviction notifies the old key, drops both map entries and resets the view before
                // rebinding.
                reverse[view]?.let { oldCategory ->
                    oldCategory.onViewRecycled()
                    cache[oldCategory]?.let { reverse.remove(it) }
                    cache.remove(oldCategory)
                    view.reset()
                }
            }
            nextRecycleIndex = if (nextRecycleIndex < poolSize - 1) nextRecycleIndex + 1 else 0
        }
        cache[category] = view
        reverse[view] = category
        return view
    }

    override fun onMeasure(widthMeasureSpec: Int, heightMeasureSpec: Int) {
        setMeasuredDimension(0, 0)
    }

    override fun onLayout(changed: Boolean, l: Int, t: Int, r: Int, b: Int) {}

    override fun requestLayout() {}
}

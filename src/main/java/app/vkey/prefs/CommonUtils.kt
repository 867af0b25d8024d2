package app.vkey.prefs

import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView

/**
 * Text and list helpers of the report screens.
 */
object CommonUtils {
    /** Shown where the report has no value. */
    private const val NO_VALUE = "— —"

    /** The number in a report text; 0 when there is none. */
    fun toFloatValue(text: String?): Float = text?.trim()?.toFloatOrNull() ?: 0f

    /** The text, or the no-value mark when it is null or blank. */
    fun orEmptyText(text: String?): String = if (text.isNullOrBlank()) NO_VALUE else text

    fun formatText(text: String?): String = orEmptyText(text)

    /** A nested list: vertical unless a layout manager is given. */
    fun setupRecyclerView(
        recyclerView: RecyclerView,
        adapter: RecyclerView.Adapter<*>,
        layoutManager: RecyclerView.LayoutManager? = null
    ) {
        recyclerView.layoutManager = layoutManager ?: LinearLayoutManager(recyclerView.context)
        recyclerView.adapter = adapter
    }
}

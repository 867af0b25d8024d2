package flow

import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import com.search.carproject.bean.BackBeanCarIds

/**
 * The brand screen's search history as labels: one per earlier pick, brand and model; a tap
 * goes to onHistoryItemClick with the label's position.
 */
class BrandSelectSource(val activity: android.app.Activity, val items: List<BackBeanCarIds>) {

    interface BrandSelectListener {
        fun onItemClick(position: Int)
    }

    @JvmField
    var onHistoryItemClick: BrandSelectListener? = null

    fun getCount(): Int = items.size

    fun getView(parent: ViewGroup, position: Int): View {
        val item = items[position]
        val label = TextView(activity)
        // Stored by position: backId1 holds the brand name, backName2 the model name.
        label.text = "${item.backId1} ${item.backName2}"
        val pad = (8 * activity.resources.displayMetrics.density).toInt()
        label.setPadding(pad, pad / 2, pad, pad / 2)
        label.setOnClickListener { onHistoryItemClick?.onItemClick(position) }
        return label
    }
}

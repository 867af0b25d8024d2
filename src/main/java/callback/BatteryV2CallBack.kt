/*
 * Turns the V2 battery answer into six list rows for the activity's RecyclerView; a failed call
 * only shows a toast.
 */
package callback

import androidx.recyclerview.widget.LinearLayoutManager
import com.search.carproject.act.BatteryResultActivityV2
import com.search.carproject.adp.BatteryResultAdapterV2
import com.search.carproject.bean.BatteryResultNetV2
import com.search.carproject.bean.BatteryResultV2
import com.search.carproject.net.NetCallBack
import com.search.carproject.util.Tos

/**
 * The newer battery report: six sections, each a copy of the report with itemType 1..6.
 */
class BatteryV2CallBack(val activity: BatteryResultActivityV2) : NetCallBack<BatteryResultNetV2>() {
    override fun onSuccess(bean: BatteryResultNetV2) {
        // With no data the method returns before touching the screen, so any earlier list stays.
        val report = bean.data ?: return
        val rows = ArrayList<BatteryResultV2>()
        for (type in 1..6) {
            // copy() gives each row its own object, so setting itemType on one leaves the report
            // and the other rows as they were.
            rows.add(report.copy().apply { itemType = type })
        }
        activity.mRvBatteryResult.layoutManager = LinearLayoutManager(activity)
        activity.mRvBatteryResult.adapter = BatteryResultAdapterV2(rows)
    }

    override fun onFail(msg: String?) {
        Tos.showToastShort(msg)
    }
}

package callback

import androidx.recyclerview.widget.LinearLayoutManager
import com.search.carproject.act.BatteryResultActivity
import com.search.carproject.adp.BatteryResultAdapter
import com.search.carproject.bean.BatteryResultBean
import com.search.carproject.bean.BatteryResultNet
import com.search.carproject.net.NetCallBack
import com.search.carproject.util.Tos

/**
 * The battery report: one report drawn as seven sections, each a copy of the report with its own
 * itemType 1..7 (the adapter's layouts). itemType is not part of copy(), so it is set on each copy.
 */
class BatteryCallBack(val activity: BatteryResultActivity) : NetCallBack<BatteryResultNet>() {
    override fun onSuccess(bean: BatteryResultNet) {
        val report = bean.data ?: return
        val rows = MutableList<BatteryResultBean>(7) { report.copy().apply { itemType = it + 1 } }
        activity.mRvBatteryResult.layoutManager = LinearLayoutManager(activity)
        activity.mRvBatteryResult.adapter = BatteryResultAdapter(rows)
    }

    override fun onFail(msg: String?) {
        Tos.showToastShort(msg)
    }
}

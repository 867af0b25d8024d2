/*
 * Builds the claims report list from the answer and hands it to the activity's RecyclerView, then
 * shows the content view. A missing data block or a failed call shows the empty view with a reload
 * button instead.
 */
package callback

import android.view.View
import com.chad.library.adapter.base.entity.MultiItemEntity
import com.search.carproject.act.EmergencyReportActivity
import com.search.carproject.adp.EmergencyReportAdapter
import com.search.carproject.bean.Clpj
import com.search.carproject.bean.EmergencyReportBean
import com.search.carproject.bean.Type7Totoal
import com.search.carproject.net.NetCallBack
import com.search.carproject.util.Tos

/**
 * The claims report: its sections in the adapter's order 1..8; a section the server left out is
 * skipped.
 */
class EmergencyInfoCallBack(val activity: EmergencyReportActivity) : NetCallBack<EmergencyReportBean>() {
    override fun onSuccess(bean: EmergencyReportBean) {
        val report = bean.data
        if (report == null) {
            // A success answer without data goes through onFail, so the same toast, empty view and
            // button appear.
            onFail(bean.message)
            return
        }
        val sections = ArrayList<MultiItemEntity>()
        sections.add(report.carinfo)
        report.clxx?.let { sections.add(it) }
        report.ckdlpc?.let { sections.add(it) }
        // clpj is wrapped in Clpj with no null check, so this section appears in every built list.
        sections.add(Clpj(report.clpj))
        report.ckpclb?.let { sections.add(it) }
        report.clfwzj?.let { sections.add(it) }
        // Section seven needs both ckxx and tjxx; with either missing it is left out.
        if (report.ckxx != null && report.tjxx != null) {
            sections.add(Type7Totoal(report.ckxx, report.tjxx))
        }
        report.pzlsmx?.let { sections.add(it) }
        // The adapter is kept on the activity as well as set on the list.
        activity.adapter = EmergencyReportAdapter(sections)
        activity.rvEmergencyReport.adapter = activity.adapter
        activity.showContent()
    }

    override fun onFail(msg: String?) {
        Tos.showToastShort(msg)
        activity.showEmpty("服务器去火星了，重新加载试试吧！")
        activity.actionButton.visibility = View.VISIBLE
    }
}

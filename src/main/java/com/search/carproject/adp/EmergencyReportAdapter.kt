/*
 * Renders a vehicle report as one RecyclerView with eight kinds of rows, each tied in init to a
 * layout by a type number. convert switches on that number, casts the item to the matching model,
 * and then either sets text or backgrounds directly or builds a list of row beans. That list goes
 * with a new child adapter to CommonUtils.setupRecyclerView for a nested list. The companion
 * helpers turn raw codes into the status text, colour codes and 0/1/2 values those child rows
 * expect. Each item's type number and its model class must agree, or the cast throws.
 */
package com.search.carproject.adp

import android.text.TextUtils
import android.widget.ImageView
import androidx.recyclerview.widget.GridLayoutManager
import com.chad.library.adapter.base.BaseMultiItemQuickAdapter
import com.chad.library.adapter.base.entity.MultiItemEntity
import com.chad.library.adapter.base.viewholder.BaseViewHolder
import com.search.carproject.R
import com.search.carproject.bean.BXInfoItemBean
import com.search.carproject.bean.CarDetailItem
import com.search.carproject.bean.Clpj
import com.search.carproject.bean.KeyValueItemBean
import com.search.carproject.bean.KeyValueItemIntBEan
import com.search.carproject.bean.Muil
import com.search.carproject.bean.Type7Totoal
import app.vkey.prefs.CommonUtils

/**
 * Each MultiItemEntity's itemType picks the layout registered for it in init.
 */
class EmergencyReportAdapter(list: ArrayList<MultiItemEntity>) :
    BaseMultiItemQuickAdapter<MultiItemEntity, BaseViewHolder>(list) {

    /**
     * Types 3 and 5 share one layout, and the other six types each have their own. These
     * registrations must exist before any row binds.
     */
    init {
        addItemType(1, R.layout.item_emergency_report_report_info)
        addItemType(2,R.layout.item_emergency_report_car_base_info)
        addItemType(3,R.layout.item_emergency_report_car_panel_pc)
        addItemType(4,R.layout.include_score_view)
        addItemType(5,R.layout.item_emergency_report_car_panel_pc)
        addItemType(6,R.layout.item_emergency_report_car_damaged)
        addItemType(7,R.layout.item_emergency_report_3)
        addItemType(8,R.layout.item_emergency_report_claim)
    }

    /**
     * helper.itemViewType comes from the item's itemType, so that number chooses both the branch
     * and the cast below. A type with no branch here binds nothing.
     */
    override fun convert(helper: BaseViewHolder, item: MultiItemEntity) {
        when (helper.itemViewType) {
            1 -> {
                // Type 1 must carry a Muil.CarInfo; any other class with itemType 1 throws
                // ClassCastException.
                val temp = item as Muil.CarInfo
                helper.setText(R.id.tv_vin, "车辆VIN码：${temp.vin}")
                    .setText(R.id.tv_order_number, "订单编号：${temp.order_no}")
                    .setText(R.id.tv_date, "报告时间：${temp.report_time}")
            }
            2 -> {
                val temp = item as Muil.Clxx
                helper.setText(R.id.tv_title, "车辆信息")
                // Rows are added in display order, and each field passes through
                // CommonUtils.formatText before display.
                val list = arrayListOf<Any>()
                list.add(KeyValueItemBean("上牌日期", CommonUtils.formatText(temp.regDate)))
                list.add(KeyValueItemBean("发动机号", CommonUtils.formatText(temp.engine)))
                list.add(KeyValueItemBean("车身颜色", CommonUtils.formatText(temp.bodyColor)))
                list.add(KeyValueItemBean("生产日期", CommonUtils.formatText(temp.productionDate)))
                list.add(KeyValueItemBean("指导价", CommonUtils.formatText(temp.guidePrice)))
                list.add(KeyValueItemBean("排放标准", CommonUtils.formatText(temp.emisSandard)))
                list.add(KeyValueItemBean("过户次数", CommonUtils.formatText(temp.changeTimes)))
                val itemBean=KeyValueItemBean("使用性质", CommonUtils.formatText(temp.properties))
                // Only a warning of 1 gives the usage row colorType 1; every other value,
                // including 0, gives colorType 0.
                itemBean.colorType=if(1==temp.warning)1 else 0
                list.add(itemBean)
                list.add(KeyValueItemBean("车主任数", CommonUtils.formatText(temp.ownerNumber)))
                list.add(KeyValueItemBean("车主类型", CommonUtils.formatText(temp.ownerType)))
                CommonUtils.setupRecyclerView(helper.getView(R.id.rv), CarinfoReportAdapter(list))
            }
            3 -> {
                val temp = item as Muil.Ckdlpc
                val list = arrayListOf<Any>()
                // Each of the seven checks maps its code twice, through toStatusText for the label
                // and toColorType for the colour. For example, type1 = 2 gives "疑似" with colorType
                // 4.
                val type1ItemBean=KeyValueItemBean("骨架", toStatusText(temp.type1))
                type1ItemBean.colorType= toColorType(temp.type1)
                list.add(type1ItemBean)
                val type2ItemBean=KeyValueItemBean("外观", toStatusText(temp.type2))
                type2ItemBean.colorType= toColorType(temp.type2)
                list.add(type2ItemBean)
                val type3ItemBean=KeyValueItemBean("发动机/变速箱", toStatusText(temp.type3))
                type3ItemBean.colorType= toColorType(temp.type3)
                list.add(type3ItemBean)
                val type4ItemBean=KeyValueItemBean("火烧", toStatusText(temp.type4))
                type4ItemBean.colorType= toColorType(temp.type4)
                list.add(type4ItemBean)
                val type5ItemBean=KeyValueItemBean("水淹", toStatusText(temp.type5))
                type5ItemBean.colorType= toColorType(temp.type5)
                list.add(type5ItemBean)
                val type6ItemBean=KeyValueItemBean("气囊", toStatusText(temp.type6))
                type6ItemBean.colorType= toColorType(temp.type6)
                list.add(type6ItemBean)
                val type7ItemBean=KeyValueItemBean("加强件", toStatusText(temp.type7))
                type7ItemBean.colorType= toColorType(temp.type7)
                list.add(type7ItemBean)
                CommonUtils.setupRecyclerView(helper.getView(R.id.rv), CarinfoReportAdapter(list))
            }
            4 -> {
                val bar=helper.getView<ImageView>(R.id.v_place)
               val score=(item as Clpj).clpj
                // Scores 1 to 4 each choose a bar background, and any other score falls back to
                // the same background as 1.
                when(score){
                    1-> bar.setBackgroundResource(R.drawable.bj_report_001_red_base)
                    2->bar.setBackgroundResource(R.drawable.bj_report_001_orange_base)
                    3->bar.setBackgroundResource(R.drawable.bj_green_base)
                    4-> bar.setBackgroundResource(R.drawable.bj_report_001_blue_base)
                    else-> bar.setBackgroundResource(R.drawable.bj_report_001_red_base)
                }
            }
            5 -> {
                val temp = item as Muil.Ckpclb
                helper.setText(R.id.tv_title, "车况明细排查")
                // Each section records its list size as the count, so a null list gives a null
                // count rather than 0.
                val list = arrayListOf<CarDetailItem>()
                //底盘悬挂
                val dp=CarDetailItem("底盘悬挂",temp.dp?.size,temp.dp)
                list.add(dp)
                //发动机
                val fdj=CarDetailItem("发动机",temp.fdj?.size,temp.fdj)
                list.add(fdj)
                //附属配件
                val fspj=CarDetailItem("附属配件",temp.fspj?.size,temp.fspj)
                list.add(fspj)
                //骨架
                val gj=CarDetailItem("骨架",temp.gj?.size,temp.gj)
                list.add(gj)
                //火烧
                val hs=CarDetailItem("火烧",temp.hs?.size,temp.hs)
                list.add(hs)
                //加强件
                val jqj=CarDetailItem("加强件",temp.jqj?.size,temp.jqj)
                list.add(jqj)
                //气囊
                val qn=CarDetailItem("气囊",temp.qn?.size,temp.qn)
                list.add(qn)
                //水淹
                val sy=CarDetailItem("水淹",temp.sy?.size,temp.sy)
                list.add(sy)
                //外观
                val wg=CarDetailItem("外观",temp.wg?.size,temp.wg)
                list.add(wg)


                // All nine sections are always added in the fixed order above, empty ones
                // included.
                CommonUtils.setupRecyclerView(helper.getView(R.id.rv), CarInfoDetailOfEmergencyReportAdapter(list))
            }
            6->{
                val temp=item as Muil.Clfwzj
                // Each of the eleven regions gets a count row. The view with the matching id is
                // hidden when that count is exactly 0, so a count of 2 for 正前方 keeps id_front
                // shown and adds a "前部" row with 2.
                val list = arrayListOf<KeyValueItemIntBEan>()
                list.add(KeyValueItemIntBEan("前部",temp.正前方))
                list.add(KeyValueItemIntBEan("左前部",temp.前方左侧))
                list.add(KeyValueItemIntBEan("右前部",temp.前方右侧))
                list.add(KeyValueItemIntBEan("左中部",temp.中间左侧))
                list.add(KeyValueItemIntBEan("右中部",temp.中间右侧))
                list.add(KeyValueItemIntBEan("后部",temp.正后方))
                list.add(KeyValueItemIntBEan("左后部",temp.后方左侧))
                list.add(KeyValueItemIntBEan("右后部",temp.后方右侧))
                list.add(KeyValueItemIntBEan("顶部",temp.顶部))
                list.add(KeyValueItemIntBEan("底部",temp.底部))
                list.add(KeyValueItemIntBEan("内部",temp.内部))
                // setGone sets GONE or VISIBLE on every bind, so a recycled view does not keep
                // another item's hidden regions.
                helper.setGone(R.id.id_front,temp.正前方==0)
                helper.setGone(R.id.id_front_left,temp.前方左侧==0)
                helper.setGone(R.id.id_front_right,temp.前方右侧==0)
                helper.setGone(R.id.id_front_tool_left,temp.中间左侧==0)
                helper.setGone(R.id.id_front_tool_right,temp.中间右侧==0)
                helper.setGone(R.id.id_back,temp.正后方==0)
                helper.setGone(R.id.id_back_left,temp.后方左侧==0)
                helper.setGone(R.id.id_back_right,temp.后方右侧==0)
                helper.setGone(R.id.id_top,temp.顶部==0)
                helper.setGone(R.id.id_bottom,temp.底部==0)
                helper.setGone(R.id.id_part,temp.内部==0)

                CommonUtils.setupRecyclerView(helper.getView(R.id.rv_damaged), CarImageLeftAdapter(list))
            }
            7->{
                val temp=item as Type7Totoal

                // totalAmount and largestAmount are passed in as they are. The three counts need
                // toString() because setText with an Int is read as a string resource id.
                helper.setText(R.id.tv_money,temp.tjxx.totalAmount)
                    .setText(R.id.tv_very_money,temp.tjxx.largestAmount)
                    .setText(R.id.tv_car_insurance_count,temp.tjxx.claimCacCount.toString())
                    .setText(R.id.tv_business_insurance_count,temp.tjxx.claimCount.toString())
                    .setText(R.id.tv_claim_refuse_remind_count,temp.tjxx.claimRejectedCount.toString())
                // Twelve check tiles go into a four-column grid in this order, and the third
                // argument carries each check's value.
                val list = arrayListOf<BXInfoItemBean>()

                list.add(BXInfoItemBean("非火烧车", R.drawable.icon_car_insurance_not_fire,temp.ckxx.isFire))
                list.add(BXInfoItemBean("非泡水车",R.drawable.icon_car_insurance_not_flooded_car,temp.ckxx.isFlood))
                list.add(BXInfoItemBean("非盗抢车",R.drawable.icon_car_insurance_car_theft,temp.ckxx.isTheft))
                list.add(BXInfoItemBean("覆盖件未损伤",R.drawable.icon_car_insurance_cover_not_damaged,temp.ckxx.isPanel))
                list.add(BXInfoItemBean("无大额赔偿",R.drawable.icon_car_insurance_not_very_compensation,temp.ckxx.isLargeCost))
                // These three fields arrive as yes/no text, and parseYesNo turns them into 1, 0 or
                // 2.
                list.add(BXInfoItemBean("无结案记录",R.drawable.icon_car_insurance_not_case,parseYesNo(temp.ckxx.recordIcpending)))
                list.add(BXInfoItemBean("无注销记录",R.drawable.icon_car_insurance_not_cancelation_record,parseYesNo(temp.ckxx.recordIwriteoff)))
                list.add(BXInfoItemBean("无拒赔记录",R.drawable.icon_car_insurance_not_refuse_record,parseYesNo(temp.ckxx.refusalRecord)))
                // These three codes are shifted down by one, so 1 becomes 0 and 2 becomes 1.
                list.add(BXInfoItemBean("交强险有效",R.drawable.icon_car_insurance_effective_traffic_insurance,temp.ckxx.effectiveCpi-1))
                list.add(BXInfoItemBean("商业险有效",R.drawable.icon_car_insurance_effectivecommercial_insurance,temp.ckxx.effectiveCmi-1))
                list.add(BXInfoItemBean("交强险连续投保",R.drawable.icon_car_insurance_traffic_long_staffing,temp.ckxx.seriesCoverCpi-1))
                list.add(BXInfoItemBean("无营运记录",R.drawable.icon_car_insurance_not_commercial,temp.ckxx.isBusiness))

                CommonUtils.setupRecyclerView(helper.getView(R.id.rv_insurance), BXGirdAdapter(list), GridLayoutManager(context,4))

            }

            8 ->{
                val temp=item as Muil.Pzlsmx

                // serviceSumCount is shown as it is, while the money sum is integer-divided by
                // 100, so 250050 shows as "2500".
                helper.setText(R.id.tv_time_count,temp.serviceSumCount)
                    .setText(R.id.tv_money_count,(temp.serviceSumMoney.toInt()/100).toString())

                // The claim records feed a nested ClaimReportDetailAdapter, which in turn nests
                // each record's results.
                CommonUtils.setupRecyclerView(helper.getView(R.id.rv), ClaimReportDetailAdapter(temp.records))

            }
        }
    }

  companion object{

      /**
       * Returns 1 for "是", 0 for "否", and 2 for null, empty or any other text.
       */
      fun parseYesNo(key:String?):Int{
          if(TextUtils.isEmpty(key))
              return 2
          if("是"== key)
              return 1
          else if("否"== key)
              return 0
          return 2
      }

      /**
       * Maps a check code to CarinfoReportAdapter's colorType: 0 gives 2, 1 gives 3, 2 gives 4,
       * and both 3 and 4 give 1. Other codes pass through unchanged, and any outside 0 to 4 get no
       * colour set there.
       */
      fun toColorType( key: Int): Int {
          return when(key){
              0->2
              1->3
              2->4
              3->1
              4->1
              else->key
          }
      }

     /**
      * Labels the same check codes that toColorType colours: 0 normal, 1 undetermined, 2
      * suspected, 3 maintenance anomaly and 4 accident anomaly. Any other code shows a dash
      * placeholder.
      */
     fun toStatusText( key: Int): String {
          return when(key){
              0->"正常"
              1->"无法确定"
              2->"疑似"
              3->"维保异常"
              4->"出险异常"
              else-> "— —"
          }
      }

    }



}

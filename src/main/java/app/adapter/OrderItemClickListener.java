/*
 * Routes taps on the two action buttons of an order row. The status button does nothing for type 9
 * orders and otherwise branches on the order status. Depending on the status it shows a toast,
 * opens the pay or photo dialog, or builds an Intent for a report screen, which is started once
 * the switch ends. The quick action button stores the order number and VIN on the fragment and
 * opens the confirm dialog. The fragment's orderId and vinCode fields are written here before its
 * dialogs are shown.
 */
package app.adapter;

import android.content.Intent;
import android.text.TextUtils;
import android.view.View;

import com.blankj.utilcode.util.RegexUtils;
import com.blankj.utilcode.util.TimeUtils;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.listener.OnItemChildClickListener;
import com.search.carproject.R;
import com.search.carproject.act.BatteryResultActivity;
import com.search.carproject.act.BatteryResultActivityV2;
import com.search.carproject.act.EmergencyReportActivity;
import com.search.carproject.act.EmergencyReportUrlActivity;
import com.search.carproject.act.MaintenanceResultActivity;
import com.search.carproject.act.OrderDetailActivity;
import com.search.carproject.act.ReportFailActivity;
import com.search.carproject.bean.OrderListItemBean;
import com.search.carproject.frm.OrderListFragment;
import com.search.carproject.util.GeneralUtil;
import com.search.carproject.util.Tos;

import java.util.Calendar;


final public class OrderItemClickListener implements OnItemChildClickListener {

    /**
     * The fragment supplies the adapter data, the activity used as Intent context, the three
     * dialogs, and the orderId and vinCode fields this listener writes.
     */
    public final OrderListFragment fragment;

    public OrderItemClickListener(OrderListFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onItemChildClick(BaseQuickAdapter<?, ?> adapter, View v, int adjPosition) {
                // The item is read from the fragment's own adapter, the one this listener is set on.
                OrderListItemBean.Data.OrderItem item = fragment.adapter.getData().get(adjPosition);
                switch (v.getId()) {
                    case R.id.btnOrderListStatus:
                        if (item.getType() != 9) {
                            Intent intent = new Intent();
                            // Cleared before the status switch, so only statuses 1 and 6, which
                            // set it again, leave an order number stored.
                            fragment.orderId = null;
                            int status = item.getStatus();
                            switch (status) {
                                case 2:
                                    String created_at = item.getCreated_at();
                                    // The seconds suffix is appended once, and both the parse
                                    // check and the interval calculation below use the extended
                                    // string.
                                    created_at += ":00";
                                    // A value that does not parse ends the tap with the
                                    // in-progress toast, before the hour and elapsed-time checks
                                    // run.
                                    if (TimeUtils.string2Date(created_at) == null) {
                                        Tos.INSTANCE.showToastShort("报告正在查询中，马上就好");
                                        return;
                                    }
                                    Calendar cal = Calendar.getInstance();
                                    cal.setTime(TimeUtils.getNowDate());
                                    // Hours 8 through 17 pass. A tap at 18:05 gives 18 and shows
                                    // the waiting-hours toast, while 17:59 gives 17 and goes on to
                                    // the elapsed-time check.
                                    int curhour = cal.get(Calendar.HOUR_OF_DAY);
                                    if (curhour < 8 || curhour > 17) {
                                        Tos.INSTANCE.showToastLong("部分订单核查时间9:00-18:00，请耐心等待");
                                        return;
                                    } else if (GeneralUtil.INSTANCE.get2TimeIntervalSeconds(created_at, null) > 20 * 60) {//大于20分钟
                                        Tos.INSTANCE.showToastShort("已催促成功，请稍后");
                                        return;
                                    } else {
                                        Tos.INSTANCE.showToastShort("报告正在查询中，马上就好");
                                    }
                                    return;
                                // break rather than return lets the failure-screen Intent reach
                                // startActivity after the switch.
                                case 5:
                                case 4:
                                    intent.putExtra("ORDER_ID", item.getOrder_no());
                                    intent.setClass(fragment.activity, ReportFailActivity.class);
                                    intent.putExtra("NEW_CHUXIAN", item.getIf_new_instance());
                                    break;
                                // Instead of starting an activity, this sets the pay dialog's
                                // orderNo before show().
                                case 1:
                                    fragment.orderId = item.getOrder_no();
                                    fragment.payDialog.orderNo = fragment.orderId;
                                    fragment.payDialog.show();
                                    return;
                                // Picks a result screen by order type. Type 2 depends on
                                // if_new_instance and the supplier name, type 5 on creation time,
                                // and every other type opens the maintenance screen. Each path
                                // sets a class before the shared extras are added.
                                case 7:
                                case 8:
                                case 3:
                                    if (item.getType() == 2) {
                                        if (item.getIf_new_instance() == 1) {
                                            if ("quanxunV4".equals(item.getSupplier_name())) {
                                                intent.setClass(fragment.activity, EmergencyReportUrlActivity.class);
                                            } else {
                                                intent.setClass(fragment.activity, EmergencyReportActivity.class);
                                            }
                                        } else {
                                            intent.setClass(fragment.activity, MaintenanceResultActivity.class);
                                        }
                                    } else if (item.getType() == 5) {
                                        // The creation time gets the same seconds suffix and is
                                        // compared with a fixed millisecond cutoff. Earlier orders
                                        // open BatteryResultActivity and later ones open
                                        // BatteryResultActivityV2.
                                        if (TimeUtils.string2Millis(item.getCreated_at() + ":00") < 1733277600000L) {//2024-12-04 10:00:00 UTC+8
                                            intent.setClass(fragment.activity, BatteryResultActivity.class);
                                        } else {
                                            intent.setClass(fragment.activity, BatteryResultActivityV2.class);
                                        }
                                    } else {
                                        intent.setClass(fragment.activity, MaintenanceResultActivity.class);
                                    }
                                    intent.putExtra("ORDER_ID", item.getOrder_no());
                                    intent.putExtra("NEW_CHUXIAN", item.getIf_new_instance());
                                    break;
                                case 6:
                                    fragment.orderId = item.getOrder_no();
                                    fragment.vinCode = item.getVin();
                                    // A VIN containing a single Q already matches .*[IOQ].*, so
                                    // the detail screen opens even when a car name is present. The
                                    // photo dialog is shown only when all three tests fail.
                                    if (RegexUtils.isMatch(".*[IOQ].*", fragment.vinCode) || TextUtils.isEmpty(item.getCar_name()) || !TextUtils.isEmpty(item.getCorrVin())) {//含禁用字母，或者车型为空，或者已经有用户提交过车型了。
                                        Intent intent2 = new Intent(fragment.activity, OrderDetailActivity.class);
                                        // 传递订单ID
                                        intent2.putExtra("ORDER_ID", item.getOrder_no());
                                        intent2.putExtra("VIN_CODE", item.getVin());
                                        intent2.putExtra("NEW_CHUXIAN", item.getIf_new_instance());

                                        fragment.startActivity(intent2);
                                    } else {
                                        fragment.photoChooseDialog.show();
                                    }
                                    return;
                                // Any status not listed above ends the tap without an action.
                                default:
                                    return;
                            }
                            // Reached only by break from statuses 3, 4, 5, 7 and 8, each of which
                            // has set the Intent's target class.
                            fragment.startActivity(intent);
                        }
                        break;
                    // Unlike the status button, this runs for every order type, including 9.
                    case R.id.btnQuickAction:
                        fragment.orderId = item.getOrder_no();
                        fragment.vinCode = item.getVin();
                        fragment.confirmDialog.show();
                        break;
                }
    }
}

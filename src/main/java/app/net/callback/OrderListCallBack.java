/*
 * Scans the returned order list to decide what MainActivity shows. A status-1 order fills the
 * activity's carInfo, and a status-6 order opens a CarInfoDialog and sets dialogState to 1. Both
 * are set only while the matching activity field is still null, so the first such order in list
 * order wins. If dialogState is still 0 afterwards, and on any failure, dialogState becomes -1 and
 * the activity chooses its dialog.
 */
package app.net.callback;

import android.text.TextUtils;

import com.search.carproject.MainActivity;
import com.search.carproject.bean.OrderListItemBean;
import com.search.carproject.bean.UploadShowBean;
import com.search.carproject.bean.VINForCarBaseInfoBean;
import com.search.carproject.net.NetCallBack;

import java.util.List;

import app.vin.CarInfoDialog;

public final class OrderListCallBack extends NetCallBack<OrderListItemBean> {

    public final MainActivity activity;
    public OrderListCallBack(MainActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onSuccess(OrderListItemBean bean) {
        // Null data skips the scan but still reaches the dialogState check below.
        if (bean.getData() != null) {
            List<OrderListItemBean.Data.OrderItem> orders = bean.getData().getOrder_list();
            if (orders != null && orders.size() > 0) {
                for (int i = 0; i < orders.size(); i++) {
                    OrderListItemBean.Data.OrderItem orderItem = orders.get(i);
                    if (orderItem.getStatus() == 1) {
                        if (activity.carInfo == null) {
                            // orderTabIndex is taken from a status-1 order only if still -1, while
                            // a status-6 order below overwrites it.
                            if (activity.orderTabIndex == -1) {
                                activity.orderTabIndex = i;
                            }
                            // Car name fills two fields; the remaining fields get 0 or empty
                            // strings.
                            activity.carInfo = new VINForCarBaseInfoBean.Data(
                                    orderItem.getCar_name(),
                                    orderItem.getCar_logo(), orderItem.getCar_name(),
                                    0, orderItem.getVin(), "",
                                    orderItem.getType(), orderItem.getCar_no(), "", "", "");
                            // Type 1 says the car may have several repair and maintenance records,
                            // type 2 says insurance-claim repairs, and any other type says both.
                            String toptext = orderItem.getType() == 1
                                    ? "该车疑似有多个维修和保养记录"
                                    : (orderItem.getType() == 2 ? "该车疑似有出险维修记录" : "该车疑似有维保和出险记录");
                            activity.carInfo.setBtnToptext(toptext);
                        }
                    } else if (orderItem.getStatus() == 6) {
                        if (activity.tipDialog == null) {
                            activity.tipDialog = new CarInfoDialog(activity);
                            activity.orderTabIndex = i;
                            //打开提示弹框
                            int type = 2;
                            // The type passed to the dialog is 1 for an empty plate, 2 for a
                            // 7-character plate ("AB12345") and 3 for any other length
                            // ("AB123456").
                            if (!TextUtils.isEmpty(orderItem.getCar_no())) {
                                if (orderItem.getCar_no().length() != 7) {
                                    type = 3;
                                }
                            } else {
                                type = 1;
                            }
                            UploadShowBean uploadBean = new UploadShowBean(orderItem.getCar_no(),
                                    orderItem.getCar_logo(),
                                    orderItem.getCar_name(),
                                    orderItem.getVin(), type);
                            activity.tipDialog.showBean = uploadBean;
                            activity.tipDialog.show();
                            activity.dialogState = 1;
                        }
                    }
                }
            }
        }

        // Only when nothing above changed dialogState from 0 is it set to -1 and the activity
        // asked to pick a dialog.
        if (activity.dialogState == 0) {
            activity.dialogState = -1;
            activity.showDialogByState();
        }
    }

    @Override
    public void onFail(String msg) {
        // Failure takes the same path as a scan that opened no tip dialog.
        activity.dialogState = -1;
        activity.showDialogByState();
    }
}

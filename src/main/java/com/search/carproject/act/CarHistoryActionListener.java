package com.search.carproject.act;

import app.vin.CommonDialog;

/**
 * The repeat-order dialog's buttons: confirm ("查看订单") opens the order list, cancel ("继续购买")
 * goes on with the query; both dismiss orderDialog.
 */
public final class CarHistoryActionListener implements CommonDialog.Listener {
    public final CarHistoryInfoActivity activity;

    public CarHistoryActionListener(CarHistoryInfoActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void onConfirm() {
        this.activity.navigateTo(OrderListActivity.class);
        this.activity.orderDialog.dismiss();
        // Only viewing the orders dismisses the loading indicator; buying on leaves it as it is.
        this.activity.dismissLoading();
    }

    @Override
    public final void onCancel() {
        // The query starts before the dialog is dismissed.
        CarHistoryInfoActivity.proceedToQuery(this.activity);
        this.activity.orderDialog.dismiss();
    }
}

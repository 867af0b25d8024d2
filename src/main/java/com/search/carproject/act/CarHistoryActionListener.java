package com.search.carproject.act;

import app.vin.CommonDialog;

/**
 * Dialog callbacks acting on the handler's activity; both paths dismiss orderDialog.
 */
public final class CarHistoryActionListener implements CommonDialog.Listener {
    public final CarHistoryInfoActivity.QueryHandler handler;

    public CarHistoryActionListener(CarHistoryInfoActivity.QueryHandler handler) {
        this.handler = handler;
    }

    @Override
    public final void onConfirm() {
        // The query starts before the dialog is dismissed.
        com.search.carproject.act.CarHistoryInfoActivity.proceedToQuery(this.handler.activity);
        this.handler.activity.orderDialog.dismiss();
    }

    @Override
    public final void onCancel() {
        this.handler.activity.navigateTo(OrderListActivity.class);
        this.handler.activity.orderDialog.dismiss();
        // Only cancel dismisses the loading indicator; confirm leaves it as it is.
        this.handler.activity.dismissLoading();
    }
}

/*
 * Handles the two buttons of the car-history screen's confirm dialog, reaching that screen through
 * the callback's activity field.
 */
package com.search.carproject.act;

import app.ui.dialog.ConfirmDialog;

public class CarHistoryDialogListener implements ConfirmDialog.ConfirmDialogListener {

    public final CarHistoryInfoActivity.HistoryCallback owner;

    public CarHistoryDialogListener(CarHistoryInfoActivity.HistoryCallback owner) {
        this.owner = owner;
    }

    @Override
    public void onGoToOrderList() {
        // Opens the order list, then dismisses the dialog and closes the history page.
        owner.activity.openActivity(OrderListActivity.class);
        owner.activity.confirmDialog.dismiss();
        owner.activity.finishPage();
    }

    @Override
    public void onCancel() {
        // Cancel dismisses the dialog but leaves the history page open.
        CarHistoryInfoActivity.handleDialogCancel(owner.activity);
        owner.activity.confirmDialog.dismiss();
    }
}

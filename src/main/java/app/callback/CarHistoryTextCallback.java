package app.callback;

import app.vin.CommonDialog;

import com.search.carproject.act.CarHistoryInfoActivity;

public final class CarHistoryTextCallback implements CommonDialog.Listener {
    public final CarHistoryInfoActivity activity;
    public final CharSequence text;

    @Override
    public final void onConfirm() {
    }

    /**
     * Cancel refills the VIN field with the stored text and runs the query as if its button were
     * clicked; confirm does nothing.
     */
    @Override
    public final void onCancel() {
        this.activity.vinInput.setText(this.text);
        this.activity.queryButton.callOnClick();
    }

    public CarHistoryTextCallback(CarHistoryInfoActivity carHistoryInfoActivity, CharSequence charSequence) {
        this.activity = carHistoryInfoActivity;
        this.text = charSequence;
    }
}

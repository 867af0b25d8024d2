package app.callback;

import app.vin.CommonDialog;

import com.search.carproject.act.CarHistoryInfoActivity;

public final class CarHistoryTextCallback implements CommonDialog.Listener {
    public final CarHistoryInfoActivity activity;
    public final CharSequence text;

    /**
     * Confirm fills the VIN field with the stored text and runs the query as if its button were
     * clicked; cancel does nothing.
     */
    @Override
    public final void onConfirm() {
        this.activity.vinInput.setText(this.text);
        this.activity.queryButton.callOnClick();
    }

    @Override
    public final void onCancel() {
    }

    public CarHistoryTextCallback(CarHistoryInfoActivity carHistoryInfoActivity, CharSequence charSequence) {
        this.activity = carHistoryInfoActivity;
        this.text = charSequence;
    }
}

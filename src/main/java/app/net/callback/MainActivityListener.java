/*
 * Keeps a MainActivity reference as a VinInfoDialog.VinDialogListener and declares no methods of
 * its own.
 */
package app.net.callback;

import com.search.carproject.MainActivity;

import app.vin.VinInfoDialog;

public final class MainActivityListener implements VinInfoDialog.VinDialogListener {
    public final MainActivity activity;
    public MainActivityListener(MainActivity activity) {
        this.activity = activity;
    }
}

/*
 * Relays PayUtils payment results to the wrapped PayDialog2's listener, and does nothing while
 * that listener is null.
 */
package app.vin

import com.search.carproject.util.PayUtils

class PayCallback(val dialog: PayDialog2) : PayUtils.IPayUtilCallback  {
    override fun onPaySuccess() {
        dialog.listener?.onSuccess()
    }

    override fun onPayFailure() {
        dialog.listener?.onFailure()
    }
}

/*
 * Clickable span for the privacy policy link in PrivacyDialog. A tap opens WebUrlActivity with the
 * page address and title in the WEB_URL and TITLE_TEXT extras and leaves the dialog open. The link
 * is drawn in the primary colour.
 */
package app.vin

import android.content.Intent
import android.text.TextPaint
import android.text.style.ClickableSpan
import android.view.View
import androidx.core.content.ContextCompat
import com.search.carproject.R
import com.search.carproject.act.WebUrlActivity

class PrivacyPolicySpan(val dialog: PrivacyDialog) : ClickableSpan() {
    override fun onClick(widget: View) {
        val intent = Intent(dialog.context, WebUrlActivity::class.java)
        intent.putExtra("WEB_URL", "https://docs.example/agreement/privacy.html")
        intent.putExtra("TITLE_TEXT", "隐私政策")
        dialog.context.startActivity(intent)
    }

    override fun updateDrawState(ds: TextPaint) {
        // The super call applies the default link styling, underline included, and only the colour
        // is replaced afterwards.
        super.updateDrawState(ds)
        ds.color = ContextCompat.getColor(dialog.context, R.color.colorPrimary)
    }
}

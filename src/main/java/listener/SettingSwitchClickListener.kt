package listener

import android.view.View
import android.widget.Switch
import com.search.carproject.util.SPUtils

/**
 * The settings row's switch (personalised push): its new state is saved.
 */
class SettingSwitchClickListener : View.OnClickListener {
    override fun onClick(v: View?) {
        SPUtils.putMessagePushState((v as Switch).isChecked)
    }
}

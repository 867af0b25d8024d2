/*
 * Shows a car-info dialog inside MainActivity, filled from an UploadShowBean. initViews reads
 * showBean, picks the visible block by showType, styles either the brand, name and VIN rows or the
 * plate view by the plate string, then wires both buttons to onClick. Since initViews only reads
 * showBean, the bean has to be assigned before initViews runs. The confirm button posts a
 * tab-change event on EventBus and closes the dialog, and the other button only closes it.
 */
package app.vin

import android.graphics.Typeface
import android.text.SpannableString
import android.text.Spanned
import android.text.TextUtils
import android.text.style.StyleSpan
import android.view.View
import android.widget.Button
import android.widget.ImageView
import android.widget.TextView
import androidx.constraintlayout.widget.Group
import androidx.core.content.ContextCompat
import com.search.carproject.MainActivity
import com.search.carproject.R
import com.search.carproject.bean.UploadShowBean
import com.search.carproject.event.BaseMessageEvent
import com.search.carproject.util.GeneralUtil
import com.search.carproject.util.GlideUtil
import org.greenrobot.eventbus.EventBus

class CarInfoDialog(context: MainActivity) : BaseDialog(context), View.OnClickListener {
    lateinit var vinGroup: Group
    lateinit var carNoView: TextView
    lateinit var dismissButton: View
    lateinit var ruleView: TextView
    lateinit var plateBg: ImageView
    lateinit var confirmButton: Button
    /**
     * Public to Java callers. A null bean matches no showType branch and takes the empty-plate
     * path below, because car_no is then null.
     */
    @JvmField
    var showBean: UploadShowBean?=null

    override fun initWindow() {

    }

    override fun initViews() {
        dismissButton = findViewById(R.id.button2)
        ruleView = findViewById(R.id.textView91)
        plateBg = findViewById(R.id.iv_car_plate_bg)
        carNoView = findViewById(R.id.tv_car_no)
        vinGroup = findViewById(R.id.group_vin)
        confirmButton = findViewById(R.id.button)
        val ivBrand = findViewById<ImageView>(R.id.iv_brand)
        val tvName = findViewById<TextView>(R.id.tv_name)
        val tvCarVin = findViewById<TextView>(R.id.tv_car_vin)

        val string = SpannableString("根据《国家网络隐私保护法》要求，查询车况信息需提供行驶证后才能查看报告")
        // Offsets 2 to 13 (end exclusive) cover the bracketed law title, brackets included, so
        // only that part is bold. Editing the sentence before or inside it means recounting both
        // offsets.
        string.setSpan(StyleSpan(Typeface.BOLD),2,13,Spanned.SPAN_INCLUSIVE_EXCLUSIVE)
        ruleView.text = string

        // showType 1 shows the VIN group. Types 2 and 3 show the plate and differ only in the
        // background width (205 or 225 times the GeneralUtil factor). Any other value, or a null
        // bean, leaves visibility as the layout set it.
        if (showBean?.showType == 1){
            vinGroup.visibility = View.VISIBLE
            carNoView.visibility = View.GONE
            plateBg.visibility = View.GONE
        }else if (showBean?.showType == 2) {
            vinGroup.visibility = View.GONE
            carNoView.visibility = View.VISIBLE
            plateBg.visibility = View.VISIBLE
            val layoutParams = plateBg.layoutParams
            layoutParams.width = (GeneralUtil.getScreentPointOfApp() * 205).toInt()
            plateBg.layoutParams = layoutParams
        } else if (showBean?.showType == 3) {
            vinGroup.visibility = View.GONE
            carNoView.visibility = View.VISIBLE
            plateBg.visibility = View.VISIBLE
            val layoutParams = plateBg.layoutParams
            layoutParams.width = (GeneralUtil.getScreentPointOfApp() * 225).toInt()
            plateBg.layoutParams = layoutParams
        }

        // This is chosen apart from showType. An empty or null car_no fills the brand, name and
        // VIN rows. A 7-character one gets the green plate background with dark text. Any other
        // length, say 8 characters, gets the plain plate with black text.
        val carNo = showBean?.car_no
        if (TextUtils.isEmpty(carNo)) {
            GlideUtil(context).dspImageRound(showBean?.car_logo, ivBrand)
            tvName.text = showBean?.car_name
            tvCarVin.text = showBean?.car_vin
        }else if (carNo?.length==7){
            carNoView.setTextColor(ContextCompat.getColor(context, R.color.green_0a1c3b))
            plateBg.setBackgroundResource(R.drawable.plate_bg_green)
            carNoView.text = GeneralUtil.addCarPlatePoint(carNo)
        } else {
            carNoView.setTextColor(ContextCompat.getColor(context, R.color.black))
            carNoView.text = GeneralUtil.addCarPlatePoint(carNo)
            plateBg.setBackgroundResource(R.drawable.plate_bg)
        }

        dismissButton.setOnClickListener(this)
        confirmButton.setOnClickListener(this)
    }

    override fun onClick(view: View?) {
        when(view?.id){
            R.id.button2 ->{
                dismiss()
            }
            R.id.button ->{
                // The event is posted to EventBus before dismiss(). Both buttons close the dialog.
                EventBus.getDefault().post(BaseMessageEvent("HOME_TAB_CHANGE", "TAB_ORDER"))
                dismiss()
            }
        }
    }

    override fun getLayoutId(): Int {
        return R.layout.dialog_car_info
    }
}

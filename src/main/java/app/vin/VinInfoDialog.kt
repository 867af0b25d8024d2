/*
 * Shows a centered dialog with a car's base info from a VIN lookup. The data property is read only
 * in onCreate, so it must be set before the dialog is first shown, and later changes are not
 * drawn. With an empty VIN the dialog shows the plate number on a plate image, whose width and
 * colors depend on the plate length. Otherwise it hides the plate and shows the VIN group. Both
 * the confirm button and the close view only dismiss the dialog.
 */
package app.vin

import android.app.Dialog
import android.content.Context
import android.os.Bundle
import android.text.TextUtils
import android.view.Gravity
import android.view.View
import android.widget.Button
import android.widget.ImageView
import android.widget.TextView
import androidx.constraintlayout.widget.Group
import androidx.core.content.ContextCompat
import com.search.carproject.R
import com.search.carproject.bean.VINForCarBaseInfoBean
import com.search.carproject.util.GeneralUtil
import com.search.carproject.util.GlideUtil

class VinInfoDialog(context: Context) : Dialog(context, R.style.DialogStyleDim) {
    @JvmField
    var listener: VinDialogListener? = null
    var data: VINForCarBaseInfoBean.Data? = null
    var viewClose: View? = null
    var btnConfirm: Button? = null

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        setContentView(R.layout.layout_dialog_vin_info)
        btnConfirm = findViewById(R.id.btn_confirm)
        viewClose = findViewById(R.id.view_close)
        val text_car_name: TextView = findViewById(R.id.text_car_name)
        val iv_car_brand: ImageView = findViewById(R.id.iv_car_brand)
        val tv_topText: TextView = findViewById(R.id.tv_topText)
        val text_vin: TextView = findViewById(R.id.text_vin)
        val tv_carMileage: TextView = findViewById(R.id.tv_carMileage)
        val tv_TitleDdd: TextView = findViewById(R.id.tv_TitleDdd)

        val iv_plate: ImageView = findViewById(R.id.iv_plate)
        val text_plate_number1: TextView = findViewById(R.id.text_plate_number1)
        val group: Group = findViewById(R.id.group)
        // With data null, every text keeps its layout default, and only the dismiss handlers and
        // gravity are set.
        data?.run {
            if (TextUtils.isEmpty(data?.vin)) {
                iv_plate.visibility = View.VISIBLE
                text_plate_number1.visibility = View.VISIBLE
                // INVISIBLE hides the VIN group but keeps its space in the layout, while the plate
                // views are made visible.
                group.visibility = View.INVISIBLE
                text_plate_number1.text = GeneralUtil.addCarPlatePoint(data?.car_no)
                // A 7-character plate gets the narrower 205-unit width, green text and the
                // new-energy background. Any other plate, or a null one, gets 225 units and the
                // standard background.
                if (data?.car_no != null && data?.car_no?.length == 7) {
                    val layoutParams = iv_plate.layoutParams
                    // The width is scaled by GeneralUtil.getScreentPointOfApp(), and the result is
                    // cut to an int.
                    layoutParams.width = (GeneralUtil.getScreentPointOfApp() * 205).toInt()
                    iv_plate.layoutParams = layoutParams
                    text_plate_number1.setTextColor(ContextCompat.getColor(context, R.color.color_20B267))
                    iv_plate.setBackgroundResource(R.mipmap.ic_new_energy_bg)

                } else {
                    val layoutParams = iv_plate.layoutParams
                    layoutParams.width = (GeneralUtil.getScreentPointOfApp() * 225).toInt()
                    iv_plate.layoutParams = layoutParams
                    text_plate_number1.setTextColor(ContextCompat.getColor(context, R.color.color_f3f3f3))
                    iv_plate.setBackgroundResource(R.mipmap.ic_home_plate)
                }
            } else {
                // GONE removes the plate views from layout, so the VIN group takes their place.
                iv_plate.visibility = View.GONE
                text_plate_number1.visibility = View.GONE
                group.visibility = View.VISIBLE
            }
            text_car_name.text = data?.name
            GlideUtil(context).dspImageRound(data?.logo, iv_car_brand)
            tv_topText.text = data?.btnToptext
            text_vin.text = "VIN：" + data?.vin
            // Type 1 fills fixed mileage and title texts. Any other type sets only a fixed amount
            // text and keeps the layout's title.
            if (type == 1) {
                tv_carMileage.text = "35437公里"
                tv_TitleDdd.text = "维修保养记录"
            } else {
                tv_carMileage.text = "19000元"
            }
        }

        btnConfirm?.setOnClickListener {
            dismiss()
        }
        viewClose?.setOnClickListener {
            dismiss()
        }
        val window = window
        window?.setGravity(Gravity.CENTER)
    }

    interface VinDialogListener
}

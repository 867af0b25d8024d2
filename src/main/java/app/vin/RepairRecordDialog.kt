/*
 * Warning dialog about a car's repair or accident records. The caller sets logoUrl, carName, vin,
 * type and listener before show(), and onCreate copies them into the views and wires the two
 * buttons. Each button calls its listener method and then dismisses the dialog.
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
import com.search.carproject.R
import com.search.carproject.util.GlideUtil

class RepairRecordDialog(context: Context) : Dialog(context, R.style.mi_open_sdk_dialog) {
    interface Listener {
        fun onConfirm()
        fun onCancel()
    }

    @JvmField
    var listener: Listener? = null

    @JvmField
    var logoUrl: String? = null
    @JvmField
    var carName: String? = null
    @JvmField
    var vin: String? = null
    var confirmButton: Button? = null
    var dismissView: View? = null
    @JvmField
    var type = 1
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.dialog_repair_record)
        confirmButton = findViewById(R.id.button)
        dismissView = findViewById(R.id.button2)
        val tv_name = findViewById<TextView>(R.id.tv_name)
        val iv_brand = findViewById<ImageView>(R.id.iv_brand)
        val tv_vin_tile = findViewById<TextView>(R.id.tv_car_vin_tile)
        val tv_title = findViewById<TextView>(R.id.tv_warn_title)
        val tv_days = findViewById<TextView>(R.id.tv_warn_days)
        val tv_mileage = findViewById<TextView>(R.id.tv_title)

        // An empty or null name keeps the layout's own text.
        if (!TextUtils.isEmpty(carName)) {
            tv_name.setText(carName)
        }
        GlideUtil(context).dspImageRound(logoUrl, iv_brand)
        // A null or empty vin shows only the prefix "VIN：".
        tv_vin_tile.text = "VIN：" + (if (TextUtils.isEmpty(vin)) "" else vin!!)
        // The figures are fixed literals and come from no field. Type 1 also sets the view bound
        // to R.id.tv_title. Type 2 and every other value fill the same two texts and leave that
        // view as the layout has it.
        if (type == 1) {
            tv_title.text = "该车疑似有多个维修保养记录"
            tv_days.text = "35437公里"
            tv_mileage.text = "维修保养记录"
        } else if (type == 2) {
            tv_title.text = "该车疑似有多个事故维修记录"
            tv_days.text = "19000元"
        } else {
            tv_title.text = "该车疑似有多个事故维修记录"
            tv_days.text = "19000元"
        }
        confirmButton?.setOnClickListener {
            listener?.onConfirm()
            dismiss()
        }
        dismissView?.setOnClickListener {
            listener?.onCancel()
            dismiss()
        }
        // Only gravity is set here, so the width stays as the dialog style gives it.
        if (window != null) window!!.setGravity(Gravity.CENTER)
    }
}

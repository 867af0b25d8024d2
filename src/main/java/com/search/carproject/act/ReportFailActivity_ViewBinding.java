/*
 * Binds the report-fail screen's nineteen views into ReportFailActivity and sets each of them to
 * null in unbind. These are the car detail text fields, a brand logo, an icon list with its
 * background view, and two RelativeLayout rows. Every lookup is required, so the layout must
 * contain each id with a matching view class, or construction throws.
 */
package com.search.carproject.act;

import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.UiThread;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.search.carproject.R;

public final class ReportFailActivity_ViewBinding implements Unbinder {
  public ReportFailActivity target;

  @UiThread
  public ReportFailActivity_ViewBinding(ReportFailActivity target, View source) {
    this.target = target;

    // tvCarName reads tv_carname, while tvCarName2 further down reads tv_car_name. The two ids
    // differ only by an underscore, so keep them straight when editing the layout.
    target.tvCarName = Utils.findRequiredViewAsType(source, R.id.tv_carname, "field 'tvCarName'", TextView.class);
    target.tvCarVin = Utils.findRequiredViewAsType(source, R.id.tv_carvin, "field 'tvCarVin'", TextView.class);
    target.tvCarPlate = Utils.findRequiredViewAsType(source, R.id.tv_carplate, "field 'tvCarPlate'", TextView.class);
    target.tvCarOrderNum = Utils.findRequiredViewAsType(source, R.id.tv_carorder_num, "field 'tvCarOrderNum'", TextView.class);
    target.tvCarTime = Utils.findRequiredViewAsType(source, R.id.tv_cartime, "field 'tvCarTime'", TextView.class);
    target.tvCarBrand = Utils.findRequiredViewAsType(source, R.id.tv_carbrand, "field 'tvCarBrand'", TextView.class);
    target.tvCarName2 = Utils.findRequiredViewAsType(source, R.id.tv_car_name, "field 'tvCarName2'", TextView.class);
    target.tvCarJinkou = Utils.findRequiredViewAsType(source, R.id.tv_car_jinkou, "field 'tvCarJinkou'", TextView.class);
    target.tvEnginNumb = Utils.findRequiredViewAsType(source, R.id.tv_engin_number, "field 'tvEnginNumb'", TextView.class);
    target.tvCarEffluent = Utils.findRequiredViewAsType(source, R.id.tv_car_effluent, "field 'tvCarEffluent'", TextView.class);
    target.tvCarEffluentStander = Utils.findRequiredViewAsType(source, R.id.tv_car_effluent_stander, "field 'tvCarEffluentStander'", TextView.class);
    target.tvCarType = Utils.findRequiredViewAsType(source, R.id.tv_car_type, "field 'tvCarType'", TextView.class);
    target.tvCarPeople = Utils.findRequiredViewAsType(source, R.id.tv_car_people, "field 'tvCarPeople'", TextView.class);
    target.tvCarSignTime = Utils.findRequiredViewAsType(source, R.id.tv_car_sign_time, "field 'tvCarSignTime'", TextView.class);
    target.ivCarbrandLogo = Utils.findRequiredViewAsType(source, R.id.iv_car_brand_logo, "field 'ivCarbrandLogo'", ImageView.class);
    // The list is bound only as a plain RecyclerView; no adapter or layout manager is set here.
    target.rv8Icons = Utils.findRequiredViewAsType(source, R.id.rv_8_icon, "field 'rv8Icons'", RecyclerView.class);
    // viewRvBg uses findRequiredView without a type, so any View class in the layout is accepted
    // for view_bg_rvicon.
    target.viewRvBg = Utils.findRequiredView(source, R.id.view_bg_rvicon, "field 'viewRvBg'");
    target.rlCheckVin = Utils.findRequiredViewAsType(source, R.id.rl_check_vin, "field 'rlCheckVin'", RelativeLayout.class);
    target.rlContactService = Utils.findRequiredViewAsType(source, R.id.rl_contact_service, "field 'rlContactService'", RelativeLayout.class);
  }

  @Override
  public final void unbind() {
    ReportFailActivity target = this.target;
    // Calling unbind twice throws here, because target was set to null on the first call.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Fields are cleared in the same order they were bound, one for each lookup above, so the
    // activity holds no view references after unbind.
    target.tvCarName = null;
    target.tvCarVin = null;
    target.tvCarPlate = null;
    target.tvCarOrderNum = null;
    target.tvCarTime = null;
    target.tvCarBrand = null;
    target.tvCarName2 = null;
    target.tvCarJinkou = null;
    target.tvEnginNumb = null;
    target.tvCarEffluent = null;
    target.tvCarEffluentStander = null;
    target.tvCarType = null;
    target.tvCarPeople = null;
    target.tvCarSignTime = null;
    target.ivCarbrandLogo = null;
    target.rv8Icons = null;
    target.viewRvBg = null;
    target.rlCheckVin = null;
    target.rlContactService = null;
  }
}

/*
 * Builds the maintenance and accident report screen from a report reply. It copies the report
 * settings onto the activity and sets the title first. When car info is present, it fills the
 * header and the mileage block, then joins the maintenance-and-repair, maintenance and accident
 * sections into one record list. For types 3, 4 and 6 it adds querying placeholder rows for
 * unfinished sections. It then sets the report and battery buttons and hands the list to the
 * activity's adapter before showContent.
 */
package app.callback;

import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;

import androidx.recyclerview.widget.LinearLayoutManager;

import com.blankj.utilcode.util.ObjectUtils;
import com.blankj.utilcode.util.SizeUtils;
import com.search.carproject.R;
import com.search.carproject.act.MaintenanceResultActivity;
import com.search.carproject.adp.MilesItemAdapter;
import com.search.carproject.bean.MaintenanceListBean;
import com.search.carproject.net.NetCallBack;
import com.search.carproject.util.GlideUtil;
import com.search.carproject.util.Tos;

import java.util.ArrayList;
import java.util.List;

public final class MaintenanceResultCallback extends NetCallBack<MaintenanceListBean> {
    public final MaintenanceResultActivity activity;

    public MaintenanceResultCallback(MaintenanceResultActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void onSuccess(MaintenanceListBean bean) {
        if (bean.getData() != null) {
            // These four values are stored before car info is checked, so the activity keeps them
            // even when the error message is shown below.
            this.activity.reportType = bean.getData().getReport_type();
            this.activity.needRiskWarning = bean.getData().getShow_windows();
            this.activity.reportMode = bean.getData().getIf_new_instance();
            this.activity.channelType = bean.getData().getSupplier_name();

            // Types 1 to 4 each pick a title string; any other type, such as 6, leaves the title
            // bar as it was.
            switch (this.activity.reportType) {
                case 1: this.activity.titleBar.setTitleText(this.activity.getString(R.string.all_title_format_text_1)); break;
                case 2: this.activity.titleBar.setTitleText(this.activity.getString(R.string.all_title_format_text_2)); break;
                case 3: this.activity.titleBar.setTitleText(this.activity.getString(R.string.all_title_format_text_3)); break;
                case 4: this.activity.titleBar.setTitleText(this.activity.getString(R.string.all_title_format_text_4)); break;
                default: break;
            }
            if (bean.getData().getCarinfo() != null) {
                MaintenanceListBean.Data data = bean.getData();
                MaintenanceListBean.Data.Carinfo info = data.getCarinfo();
                new GlideUtil(this.activity).dspImageRound(info.getCar_logo(), this.activity.ivStatusIcon);
                this.activity.tvHeaderOne.setText(info.getCar_name());
                this.activity.tvHeaderTwo.setText("VIN：" + info.getVin());
                // reportNo comes from the top-level data VIN, not the car info VIN shown above it.
                // MaintenanceRetryCallback sends this value when it re-queries base info.
                this.activity.reportNo = data.getVin();
                this.activity.tvHeaderThree.setText("报告生成日期：" + data.getCreate_time());
                this.activity.reportTime = "报告时间：" + data.getCreate_time();
                this.activity.cutoffDate = data.getCreate_time();
                this.activity.shareIcon = info.getCar_logo();
                // The share title takes the first two space-separated words only when the name has
                // at least three. For example, "A B C" gives "A B 出险查询报告", while "A B" leaves
                // shareTitle unchanged.
                if (!TextUtils.isEmpty(info.getCar_name())) {
                    String[] str = info.getCar_name().split(" ");
                    if (str.length > 2) {
                        this.activity.shareTitle = str[0] + " " + str[1] + " 出险查询报告";
                    }
                }
                MaintenanceListBean.Data.Mail mail = data.getMail();
                // Type 2 hides both the detail and the empty group. Types 3, 4 and 6 without
                // mileage data show a querying GIF and hint instead. With mileage data they show
                // the detail group and fall through to the default branch, which every other type
                // takes directly.
                switch (this.activity.reportType) {
                    case 2:
                        this.activity.groupDetail.setVisibility(View.GONE);
                        this.activity.groupEmpty.setVisibility(View.GONE);
                        break;
                    case 3:
                    case 4:
                    case 6:
                        if (mail == null) {
                            this.activity.groupDetail.setVisibility(View.GONE);
                            new GlideUtil(this.activity).dspImageGif(R.drawable.ic_querying_gif, this.activity.ivHeaderArrow);
                            this.activity.tvHeaderExtra.setText("合理里程" + this.activity.queryingHint);
                            break;
                        }
                        this.activity.groupDetail.setVisibility(View.VISIBLE);
                        // falls through to fill in the mileage list
                    default:
                        List<MaintenanceListBean.Data.Mail.MailItem> mList = mail.getMail_list();
                        // the first item hides its top line, the last one its bottom line
                        if (ObjectUtils.isNotEmpty(mList) && mList.size() > 1) {
                            for (int i = 0; i < mList.size(); i++) {
                                if (i == 0) {
                                    mList.get(i).setShowTop(false);
                                    mList.get(i).setShowBtm(true);
                                } else if (i == mList.size() - 1) {
                                    mList.get(i).setShowTop(true);
                                    mList.get(i).setShowBtm(false);
                                } else {
                                    mList.get(i).setShowTop(true);
                                    mList.get(i).setShowBtm(true);
                                }
                            }

                        }
                        LinearLayoutManager layout = new LinearLayoutManager(this.activity);
                        this.activity.rvHeaderList.setLayoutManager(layout);
                        MilesItemAdapter adapter = new MilesItemAdapter(mail.getMail_list());
                        this.activity.rvHeaderList.setAdapter(adapter);
                        // The range and cutoff date both come from mail_section, next to the list
                        // they summarize.
                        this.activity.tvHeaderStatus.setText("合理里程区间：" + mail.getMail_section().getLower() + "-" + mail.getMail_section().getUpper() + "公里");
                        this.activity.tvHeaderNote.setText("截止" + mail.getMail_section().getDate());
                        // grow the header to fit all mileage rows
                        ViewGroup.LayoutParams lp = this.activity.headerDivider.getLayoutParams();
                        // The height is 120dp plus 40dp per mileage row, each converted to pixels.
                        // For example, three rows give about 120 + 3 × 40 = 240dp.
                        int itemHeight = SizeUtils.dp2px(40);
                        int itemSizeHeight = itemHeight * mail.getMail_list().size();
                        int remaining = SizeUtils.dp2px(120);
                        lp.height = remaining + itemSizeHeight;
                        this.activity.headerDivider.setLayoutParams(lp);
                        break;
                }
                // The floating animation starts for every report type once the mileage block is
                // settled, before the record list is built.
                MaintenanceResultActivity.startFloatingAnimation(this.activity);
                MaintenanceListBean.Data data2 = bean.getData();
                List<MaintenanceListBean.Data.MainInstain> insurance_list = data2.getInsurance();
                List<MaintenanceListBean.Data.MainInstain> maintain_list = data2.getMaintain();
                List<MaintenanceListBean.Data.MainInstain> accident_list = data2.getAccident();
                // This is the record list, separate from the mileage list of the same name above.
                // Sections are appended in this order: maintenance-and-repair, maintenance,
                // accident, then the battery placeholder.
                List<MaintenanceListBean.Data.MainInstain> mList = new ArrayList<>();
                if (insurance_list != null && insurance_list.size() > 0) {
                    // The first item carries its section's header. The last item of a longer
                    // section, or a lone item, draws neither the content line nor the bottom line;
                    // every other item draws both.
                    MaintenanceListBean.Data.MainInstain instain = insurance_list.get(0);
                    instain.setTop(true);
                    instain.setTopTitle("保养和维修记录");
                    for (int i = 0; i < insurance_list.size(); i++) {
                        MaintenanceListBean.Data.MainInstain content = insurance_list.get(i);
                        if (i == 0 && insurance_list.size() == 1) {
                            content.setShowContentLine(false);
                            content.setShowBtmLine(false);
                        } else if (insurance_list.size() > 1 && i == insurance_list.size() - 1) {
                            content.setShowContentLine(false);
                            content.setShowBtmLine(false);
                        } else {
                            content.setShowContentLine(true);
                            content.setShowBtmLine(true);
                        }
                    }
                    mList.addAll(insurance_list);
                } else if (this.activity.reportType == 3 || this.activity.reportType == 4 || this.activity.reportType == 6) {
                    if (!data2.getIf_end() && ObjectUtils.isEmpty(maintain_list)) {
                        mList.add(new MaintenanceListBean.Data.MainInstain(data2.getCreate_time(), "", 0, "", 0, true, "保养和维修记录" + this.activity.queryingHint, false, false, 0, true));
                    }
                }
                if (maintain_list != null && maintain_list.size() > 0) {
                    MaintenanceListBean.Data.MainInstain instain = maintain_list.get(0);
                    instain.setTop(true);
                    instain.setTopTitle("车辆保养记录");
                    for (int i = 0; i < maintain_list.size(); i++) {
                        MaintenanceListBean.Data.MainInstain content = maintain_list.get(i);
                        if (i == 0 && maintain_list.size() == 1) {
                            content.setShowContentLine(false);
                            content.setShowBtmLine(false);
                        } else if (maintain_list.size() > 1 && i == maintain_list.size() - 1) {
                            content.setShowContentLine(false);
                            content.setShowBtmLine(false);
                        } else {
                            content.setShowContentLine(true);
                            content.setShowBtmLine(true);
                        }
                    }
                    mList.addAll(maintain_list);
                } else if (this.activity.reportType == 3 || this.activity.reportType == 4 || this.activity.reportType == 6) {
                    if (!data2.getIf_end() && ObjectUtils.isEmpty(insurance_list)) {
                        mList.add(new MaintenanceListBean.Data.MainInstain(data2.getCreate_time(), "", 0, "", 0, true, "车辆保养记录" + this.activity.queryingHint, false, false, 0, true));
                    }
                }
                // Accident records are listed only when present and if_new_instance is 0.
                // Otherwise, types 3, 4 and 6 add a querying placeholder, but only when the query
                // has not ended, no report URL exists, and if_new_instance is 0.
                if (accident_list == null || accident_list.size() <= 0 || data2.getIf_new_instance() != 0) {
                    if (this.activity.reportType == 3 || this.activity.reportType == 4 || this.activity.reportType == 6) {
                        if (!data2.getIf_end() && TextUtils.isEmpty(data2.getReport_url()) && data2.getIf_new_instance() == 0) {
                            mList.add(new MaintenanceListBean.Data.MainInstain(data2.getCreate_time(), "", 0, "", 0, true, "车辆出险记录" + this.activity.queryingHint, false, false, 0, true));
                        }
                    }
                } else {
                    MaintenanceListBean.Data.MainInstain instain = accident_list.get(0);
                    instain.setTop(true);
                    instain.setTopTitle("车辆出险记录");
                    for (int i = 0; i < accident_list.size(); i++) {
                        MaintenanceListBean.Data.MainInstain content = accident_list.get(i);
                        // Only accident rows get show type 2; rows in the other sections keep
                        // whatever show type they arrived with.
                        content.setShowType(2);
                        if (i == 0 && accident_list.size() == 1) {
                            content.setShowContentLine(false);
                            content.setShowBtmLine(false);
                        } else if (accident_list.size() > 1 && i == accident_list.size() - 1) {
                            content.setShowContentLine(false);
                            content.setShowBtmLine(false);
                        } else {
                            content.setShowContentLine(true);
                            content.setShowBtmLine(true);
                        }
                    }
                    mList.addAll(accident_list);
                }
                // Only type 6 has a battery section. With battery_report 0 it gets a placeholder
                // row, and with 1 it gets the battery button below instead.
                if (data2.getBattery_report() == 0 && this.activity.reportType == 6) {
                    mList.add(new MaintenanceListBean.Data.MainInstain(data2.getCreate_time(), "", 0, "", 0, true, "车辆电池报告" + this.activity.queryingHint, false, false, 0, true));
                }
                // A report URL is stored in webUrl and shows the report button. Without one, the
                // button appears only when if_new_instance is 1.
                if (TextUtils.isEmpty(data2.getReport_url())) {
                    if (data2.getIf_new_instance() == 1) {
                        this.activity.btnReport.setVisibility(View.VISIBLE);
                    } else {
                        this.activity.btnReport.setVisibility(View.GONE);
                    }
                } else {
                    this.activity.webUrl = data2.getReport_url();
                    this.activity.btnReport.setVisibility(View.VISIBLE);
                }
                if (data2.getBattery_report() == 1 && this.activity.reportType == 6) {
                    this.activity.btnBattery.setVisibility(View.VISIBLE);
                } else {
                    this.activity.btnBattery.setVisibility(View.GONE);
                }
                // The finished list replaces the adapter's items before the content view is shown.
                this.activity.adapter.setList(mList);
                this.activity.showContent();
            } else {
                // Reached when data exists but car info is null. A reply with null data changes
                // nothing beyond what was already set.
                this.activity.showEmpty("数据异常，请联系客服处理！");
            }
        }
    }

    @Override
    public final void onFail(String err) {
        // A failed request shows the error as a toast, switches to the empty state with a reload
        // message, and makes actionButton visible.
        Tos.INSTANCE.showToastShort(err);
        this.activity.showEmpty("服务器去火星了，重新加载试试吧！");
        this.activity.actionButton.setVisibility(View.VISIBLE);
    }
}

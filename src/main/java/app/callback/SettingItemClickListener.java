/*
 * For the pay result screen, a tapped report example opens WebUrlActivity with the example's URL,
 * a fixed title and title type 2. For the settings screen, the tapped SetBean's text picks one
 * action: open the about page, check for an upgrade, confirm account deletion, or clear the disk
 * cache. Afterwards the whole settings list is refreshed, and this happens even for texts that
 * match no case.
 */
package app.callback;

import android.content.Intent;
import android.view.View;

import androidx.appcompat.app.AppCompatActivity;
import androidx.recyclerview.widget.RecyclerView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.search.carproject.act.AboutActivity;
import com.search.carproject.act.PayResultActivity;
import com.search.carproject.act.SettingActivity;
import com.search.carproject.act.WebUrlActivity;
import com.search.carproject.bean.PayResultActDemoBean;
import com.search.carproject.bean.SetBean;
import com.tencent.bugly.beta.Beta;
import app.vin.CommonDialog;

import java.util.ArrayList;
import java.util.List;

/**
 * Item click listener shared by two screens. kind 0 is the pay result report list, and any other
 * kind is the settings list. activity must match the kind, or the cast throws.
 */
public final class SettingItemClickListener implements com.chad.library.adapter.base.listener.OnItemClickListener {

    public final AppCompatActivity activity;

    public final int kind;

    public SettingItemClickListener(AppCompatActivity activity, int kind) {
        this.kind = kind;
        this.activity = activity;
    }

    @Override
    public final void onItemClick(BaseQuickAdapter adapter, View view, int i) {
        switch (this.kind) {
            case 0:
                PayResultActivity payResultActivity = (PayResultActivity) activity;
                BaseQuickAdapter baseQuickAdapter = payResultActivity.accidentReportAdapter;
                List data;
                // A null adapter or data list leaves example null. WebUrlActivity then starts with
                // a null WEB_URL instead of the click failing.
                if (baseQuickAdapter != null) {
                    data = baseQuickAdapter.getData();
                } else {
                    data = null;
                }
                PayResultActDemoBean.Data.ReportExample example;
                if (data != null) {
                    example = (PayResultActDemoBean.Data.ReportExample) data.get(i);
                } else {
                    example = null;
                }
                Intent intent = new Intent(payResultActivity, WebUrlActivity.class);
                intent.putExtra("WEB_URL", example != null ? example.getUrl() : null);
                intent.putExtra("TITLE_TEXT", "出险记录报告");
                intent.putExtra("TITLE_TYPE", 2);
                payResultActivity.startActivity(intent);
                return;
            default:
                SettingActivity settingActivity = (SettingActivity) activity;

                ArrayList arrayList = settingActivity.items;
                // items and settingItemAdapter must both be set; if either is null, the throw null
                // statements raise a NullPointerException.
                if (arrayList != null) {
                    // i is looked up in settingActivity.items, not in the adapter argument, so
                    // both must keep the same order.
                    SetBean setBean = (SetBean) arrayList.get(i);
                    // A String switch compares with equals and throws NullPointerException if
                    // getText returns null. Text that matches no case just falls through to the
                    // refresh.
                    switch (setBean.getText()) {
                        case "关于我们":
                            settingActivity.startActivity(new Intent(settingActivity, AboutActivity.class));
                            break;
                        case "检查更新":
                            // The upgrade check is handed to Beta, and nothing here waits for its
                            // outcome.
                            Beta.checkUpgrade();
                            break;
                        case "注销账号":
                            CommonDialog it = new CommonDialog(settingActivity);
                            LogoutDialogListener logout = new LogoutDialogListener(settingActivity);
                            // Message and listener are set before show, so the dialog opens
                            // with both. Confirming hands over to LogoutDialogListener.
                            it.message = "您确定注销账号吗？该账户注销后将无法使用！";
                            it.listener = logout;
                            it.show();
                            break;
                        case "清理缓存":
                            // The disk cache is deleted; the list refresh below shows the
                            // new size.
                            com.blankj.utilcode.util.CacheDiskStaticUtils.clear();
                            // The shown size is set to the literal "0k" rather than measured
                            // again.
                            setBean.setCacheSize("0k");
                            break;
                    }
                    RecyclerView.Adapter settingItemAdapter = settingActivity.settingItemAdapter;
                    if (settingItemAdapter != null) {
                        // The whole list is redrawn after every tapped item, not only after items
                        // that changed data.
                        settingItemAdapter.notifyDataSetChanged();
                        return;
                    }
                    throw null;

                } else {
                    throw null;
                }

        }
    }
}

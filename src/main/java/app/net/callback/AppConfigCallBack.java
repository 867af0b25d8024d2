/*
 * Applies the app-config response. It stores the service URL and display flags in SPUtils and
 * copies the coupon and latest version code onto the MainActivity. It then picks the released
 * version that applies to this install's channel and finally asks the activity to show its dialog.
 */
package app.net.callback;

import com.blankj.utilcode.util.AppUtils;
import com.blankj.utilcode.util.GsonUtils;
import com.search.carproject.MainActivity;
import com.search.carproject.bean.AppConfigBean;
import com.search.carproject.bean.AppConfigRegin;
import com.search.carproject.bean.AppVersion;
import com.search.carproject.bean.OilBean;
import com.search.carproject.net.NetCallBack;
import com.search.carproject.util.SPUtils;

import java.util.List;

public final class AppConfigCallBack extends NetCallBack<AppConfigRegin> {

    public final MainActivity activity;
    public AppConfigCallBack(MainActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onSuccess(AppConfigRegin result) {
        AppConfigBean appConfigBean = result.getData();
        // The coupon and version-code parsing below sits outside the try, so non-numeric text
        // throws here and showDialogByState is never reached.
        SPUtils.INSTANCE.putWeChatServiceUrl(appConfigBean.getWechat_service_url());
        //保存优惠卷信息
        activity.coupon = new OilBean.Data.CouponBean(
                Float.valueOf(appConfigBean.getCoupon_amount()),
                Integer.valueOf(appConfigBean.getCoupon_limit_time()));
        activity.latestVersionCode = Integer.valueOf(appConfigBean.getVersion_code());
        // Set before showDialogByState, which runs at the end of this method.
        activity.needShowDialog = true;
        //是否显示违章提醒
        SPUtils.INSTANCE.putShowWZ("1".equals(appConfigBean.getShow_wz()));
        //是否显示没有驾驶证
        SPUtils.INSTANCE.putShowNoDrive("1".equals(appConfigBean.getShow_nodrive_btn()));

        //获取最新版本数据
        try {
            // Any exception while parsing or scanning the version list skips storing a version,
            // but the dialog call after the try still runs.
            List<AppVersion> appVersions = GsonUtils.fromJson(result.getData().getApp_v_released(),
                    GsonUtils.getListType(AppVersion.class));
            String appChannel = SPUtils.INSTANCE.getAPPChannel();
            int localVersion = AppUtils.getAppVersionCode();
            // Fallback version stays 0 when the list has no "other" entry.
            int other = 0;
            boolean findVersion = false;
            // With channel entry 12, "other" 10 and local 11, 12 is stored; with local 12, no
            // channel entry is newer, so 10 is stored. Several newer channel entries leave the
            // last one stored.
            for (AppVersion version : appVersions) {
                if (appChannel.equals(version.getName())) {
                    if (version.getVersion() > localVersion) {
                        findVersion = true;
                        SPUtils.INSTANCE.putAppVersionOfMine(version.getVersion());
                    }
                }
                if ("other".equals(version.getName())) {
                    other = version.getVersion();
                }
            }
            if (!findVersion) {
                SPUtils.INSTANCE.putAppVersionOfMine(other);
            }
        } catch (Exception ignore) {
        }

        activity.showDialogByState();
    }

}

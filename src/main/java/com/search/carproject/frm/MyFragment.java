/*
 * Shows the account page: a fixed five-row menu plus a header with the user's name, ID, avatar and
 * membership status, all read from the login profile stored in SPUtils. Menu rows and header taps
 * either open another screen or, for actions that need an account, call activity.resetApp() when
 * no login is stored. refreshUserInfo fills the header from the stored profile when data is first
 * loaded with a login present and again after login, and it also sets the app-wide App.isVip flag.
 * onLoggedOut clears that profile and puts the header back to its logged-out texts. An
 * UPDATE_USER_INFO event starts a fresh user-info request handled by UserInfoCallback.
 */
package com.search.carproject.frm;

import android.content.Intent;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;

import com.blankj.utilcode.util.GsonUtils;
import com.blankj.utilcode.util.TimeUtils;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.search.carproject.App;
import com.search.carproject.R;
import com.search.carproject.act.OrderListActivity;
import com.search.carproject.act.SettingActivity;
import com.search.carproject.act.VIPActivity;
import com.search.carproject.act.WebUrlActivity;
import com.search.carproject.adp.MyItemAdapter;
import com.search.carproject.base.BaseFragment;
import com.search.carproject.bean.MyBean;
import com.search.carproject.bean.TokenBean;
import com.search.carproject.event.BaseMessageEvent;
import com.search.carproject.net.RetrofitClient;
import com.search.carproject.util.GeneralUtil;
import com.search.carproject.util.GlideUtil;
import com.search.carproject.util.LogU;
import com.search.carproject.util.SPUtils;

import java.util.ArrayList;

import app.vin.CommonDialog;
import v2.UserInfoCallback;

/**
 * 功能描述 我的页面
 */
public class MyFragment extends BaseFragment {

    @BindView(R.id.iv_head_img)
    public ImageView mIvHeadImg;
    @BindView(R.id.tv_user_name)
    public TextView mTvUserName;
    @BindView(R.id.tv_user_id)
    public TextView mTvUserId;
    @BindView(R.id.rv_my_items)
    public RecyclerView mRvMyItems;
    @BindView(R.id.tv_vip_time)
    public TextView mTvVipTime;
    @BindView(R.id.iv_vip_icon)
    public ImageView mIvVipIcon;
    @BindView(R.id.tv_vip_center)
    public TextView mTvVIpCenter;

    /**
     * Rows in display order; the click listener reads a row by adapter position and then matches
     * on its label text.
     */
    public ArrayList<MyBean> menuItems;
    public MyItemAdapter menuAdapter;

    @Override
    public final int getLayoutId() {
        return R.layout.frm_my;
    }

    @Override
    public final void initViews() {
        // All rows share the same leading value and flags and differ only by icon and label. The
        // label doubles as the key for the switch in initListeners, so changing text here without
        // changing the matching case makes that row do nothing when tapped.
        MyBean bean1 = new MyBean(1, R.mipmap.ic_my_order, "我的订单", false, true);
        MyBean bean2 = new MyBean(1, R.mipmap.ic_my_service, "联系客服", false, true);
        MyBean bean3 = new MyBean(1, R.mipmap.ic_my_agreement, "用户协议", false, true);
        MyBean bean4 = new MyBean(1, R.mipmap.ic_my_privacy, "隐私政策", false, true);
        MyBean bean5 = new MyBean(1, R.mipmap.ic_my_setting, "设置", false, true);
        menuItems = new ArrayList<>();
        menuItems.add(bean1);
        menuItems.add(bean2);
        menuItems.add(bean3);
        menuItems.add(bean4);
        menuItems.add(bean5);
        mRvMyItems.setLayoutManager(new LinearLayoutManager(activity));
        menuAdapter = new MyItemAdapter(menuItems);
        mRvMyItems.setAdapter(menuAdapter);
    }

    @Override
    public final void initData() {
        // Skipped when no login is stored, so the header is filled only once a login exists.
        if (SPUtils.INSTANCE.getAppIsLogin()) {
            refreshUserInfo();
        }
    }

    @Override
    public final void initListeners() {
        mTvVIpCenter.setOnClickListener(this);
        mIvHeadImg.setOnClickListener(this);
        mTvUserName.setOnClickListener(this);

        // The listener is attached only if initViews has already built the adapter; otherwise menu
        // taps are ignored.
        if (menuAdapter != null) {
            menuAdapter.setOnItemClickListener((BaseQuickAdapter<?, ?> baseQuickAdapter, @NonNull View view, int position) -> {
                // A String switch with no matching case does nothing, so an unrecognised label is
                // silently ignored.
                switch (menuItems.get(position).getText()) {
                    case "我的订单":
                        if (SPUtils.INSTANCE.getAppIsLogin()) {
                            startActivity(new Intent(activity, OrderListActivity.class));
                        } else {
                            activity.resetApp();
                        }
                        break;
                    case "联系客服":
                        // The confirmation keeps appearing until the user confirms once: onConfirm
                        // clears the flag, while cancelling leaves it set, so the next tap asks
                        // again.
                        if (SPUtils.INSTANCE.getGoWxServiceDialogShow()) {
                            CommonDialog commonDialog = new CommonDialog(getContext());
                            commonDialog.showWithTitle("提示", "即将跳转到微信客服，是否前往？", "前往", "取消", new CommonDialog.Listener() {
                                @Override
                                public final void onConfirm() {
                                    GeneralUtil.INSTANCE.goWeChat(activity);
                                    SPUtils.INSTANCE.putGoWxServiceDialogShow(false);
                                }

                                @Override
                                public final void onCancel() {

                                }
                            });
                        } else {
                            GeneralUtil.INSTANCE.goWeChat(activity);
                        }

                        break;
                    case "用户协议":
                        // Both agreement rows open the same web screen, passing the page address
                        // and the title as extras.
                        Intent intent = new Intent(activity, WebUrlActivity.class);
                        intent.putExtra("WEB_URL", "https://docs.example/agreement/user.html");
                        intent.putExtra("TITLE_TEXT", "用户协议");
                        startActivity(intent);
                        break;
                    case "隐私政策":
                        intent = new Intent(activity, WebUrlActivity.class);
                        intent.putExtra("WEB_URL", "https://docs.example/agreement/privacy.html");
                        intent.putExtra("TITLE_TEXT", "隐私政策");
                        startActivity(intent);
                        break;
                    case "设置":
                        startActivity(new Intent(activity, SettingActivity.class));
                        break;
                    case "测试":
                        startActivity(new Intent(getContext(), WebUrlActivity.class)
                                .putExtra("WEB_URL", "https://report.example/report?data=REPORT_DATA_PLACEHOLDER"));
                        break;
                }
            });
        }
    }

    @Override
    public final void singeClick(View v) {
        switch (v.getId()) {

            case R.id.iv_head_img:
            case R.id.tv_user_name:
                // A logged-in user gets no action from tapping the avatar or name; only a
                // logged-out tap leads to resetApp.
                if (!SPUtils.INSTANCE.getAppIsLogin()) {
                    activity.resetApp();
                }
                break;

            case R.id.tv_vip_center:
                if (SPUtils.INSTANCE.getAppIsLogin()) {
                    startActivity(new Intent(activity, VIPActivity.class));
                } else {
                    activity.resetApp();
                }
                break;
        }
    }

    @Override
    public final void normalClick(View v) {

    }

    @Override
    public final void onLoggedOut() {
        //重置界面
        // Clears the stored profile and token before resetting the views, so a later
        // refreshUserInfo finds nothing to show.
        SPUtils.INSTANCE.putLoginInfoBean(null);
        SPUtils.INSTANCE.putToken(null);
        mTvUserId.setText("");
        // These are the same texts refreshUserInfo uses for a non-member, so apart from name, ID
        // and avatar the header looks the same logged out as for a logged-in non-member.
        mTvUserName.setText("点击登录");
        mTvVipTime.setText("立享8项专属特权");
        mTvVIpCenter.setText("马上开通");
        mIvVipIcon.setVisibility(View.INVISIBLE);
        mIvHeadImg.setImageResource(R.mipmap.ic_head_default);
    }

    @Override
    public final void onLoginSuccess() {
        refreshUserInfo();
    }


    /**
     * 刷新用户信息
     */
    public final void refreshUserInfo() {
        String userInfo = SPUtils.INSTANCE.getLoginInfoBean();
        // A null or empty stored profile leaves every view untouched, so whatever the header
        // showed before stays on screen.
        if (!TextUtils.isEmpty(userInfo)) {
            TokenBean.Data user = GsonUtils.fromJson(userInfo, TokenBean.Data.class);
            mTvUserId.setText("ID:" + user.getUser_id());
            mTvUserName.setText(user.getNick_name());
            new GlideUtil(activity).dspImageRound(user.getImg(), mIvHeadImg);

            // Only a vip value of exactly 2 counts as membership. For example, vip 2 shows the
            // limit time followed by the expiry suffix and the member-centre label, while any
            // other value shows the sign-up texts.
            if (user.getVip() == 2) {
                mTvVipTime.setText(user.getVip_limit_time() + "到期");
                mTvVIpCenter.setText("会员中心");
            } else {
                mTvVipTime.setText("立享8项专属特权");
                mTvVIpCenter.setText("马上开通");
            }

            // Updates the app-wide static flag as well as the views; calling this after each
            // profile change keeps the two in step.
            App.isVip = user.getVip() == 2;
            //vip图标
            mIvVipIcon.setVisibility(user.getVip() == 2 ? View.VISIBLE : View.INVISIBLE);
        }
    }

    @Override
    public final void onOtherEvent(BaseMessageEvent event) {
        LogU.INSTANCE.d("我的页面" + event.getTag());
        if (TextUtils.equals(event.getTag(), "UPDATE_USER_INFO")) {
            // The current time in milliseconds is passed to the request, and the response goes to
            // UserInfoCallback, which is given this fragment.
            RetrofitClient.execute(apiService.getUserInfo(TimeUtils.getNowMills()), new UserInfoCallback(this));
        }
    }
}

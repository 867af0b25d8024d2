/*
 * Connects the login screen's views to the fields of LoginActivity when the constructor runs, and
 * disconnects them in unbind. Views bound as plain View get no type check, while typed fields use
 * findRequiredViewAsType, which also checks the class. Either call fails at once if the id is
 * missing from the layout. unbind clears the stored target first, so a repeated call throws, and
 * then it nulls each field the constructor assigned.
 */
package com.search.carproject.act;

import android.view.View;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.UiThread;
import androidx.constraintlayout.widget.ConstraintLayout;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.search.carproject.R;

public final class LoginActivity_ViewBinding implements Unbinder {
  public LoginActivity target;

  @UiThread
  public LoginActivity_ViewBinding(LoginActivity target, View source) {
    this.target = target;

    // The two login-method entries are bound as plain View, so no widget type is checked for them.
    target.mViewPhoneLoginClick = Utils.findRequiredView(source, R.id.viewPhoneLoginClick, "field 'mViewPhoneLoginClick'");
    target.mViewWechatLoginClick = Utils.findRequiredView(source, R.id.viewWechatLoginClick, "field 'mViewWechatLoginClick'");
    target.mBtnLogin = Utils.findRequiredViewAsType(source, R.id.btnLogin, "field 'mBtnLogin'", TextView.class);
    target.mEtLoginPhone = Utils.findRequiredViewAsType(source, R.id.etLoginPhone, "field 'mEtLoginPhone'", EditText.class);
    target.mEtLoginIdentifyCode = Utils.findRequiredViewAsType(source, R.id.etLoginIdentifyCode, "field 'mEtLoginIdentifyCode'", EditText.class);
    target.mCheckBox = Utils.findRequiredViewAsType(source, R.id.checkBox, "field 'mCheckBox'", CheckBox.class);
    target.mTvGetPhoneCode = Utils.findRequiredViewAsType(source, R.id.tvGetPhoneCode, "field 'mTvGetPhoneCode'", TextView.class);
    target.mViewUserAgreement = Utils.findRequiredView(source, R.id.viewUserAgreement, "field 'mViewUserAgreement'");
    target.mViewUserPrivacyPolicy = Utils.findRequiredView(source, R.id.viewUserPrivacyPolicy, "field 'mViewUserPrivacyPolicy'");
    target.mTextViewAgree = Utils.findRequiredViewAsType(source, R.id.textViewAgree, "field 'mTextViewAgree'", TextView.class);
    // The field is typed as ConstraintLayout, so clMainView in the layout must be that class or
    // the cast check fails.
    target.mClMainView = Utils.findRequiredViewAsType(source, R.id.clMainView, "field 'mClMainView'", ConstraintLayout.class);
    target.mTvLeftBtm = Utils.findRequiredViewAsType(source, R.id.tvLeftBtm, "field 'mTvLeftBtm'", TextView.class);
    target.mTvRightBtm = Utils.findRequiredViewAsType(source, R.id.tvRightBtm, "field 'mTvRightBtm'", TextView.class);
    target.mIvLeftBtm = Utils.findRequiredViewAsType(source, R.id.ivLeftBtm, "field 'mIvLeftBtm'", ImageView.class);
    // 仅校验该视图存在，结果不保存
    Utils.findRequiredViewAsType(source, R.id.ivRightBtm, "field 'mIvRightBtm'", ImageView.class);
    // Also bound as plain View with no type check, like the other entries that are only looked up
    // by id.
    target.viewloginClick = Utils.findRequiredView(source, R.id.viewloginClick, "field 'viewloginClick'");
  }

  @Override
  public final void unbind() {
    LoginActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Clearing target before the fields makes any later unbind throw rather than clear the fields
    // twice.
    this.target = null;

    target.mViewPhoneLoginClick = null;
    target.mViewWechatLoginClick = null;
    target.mBtnLogin = null;
    target.mEtLoginPhone = null;
    target.mEtLoginIdentifyCode = null;
    target.mCheckBox = null;
    target.mTvGetPhoneCode = null;
    target.mViewUserAgreement = null;
    target.mViewUserPrivacyPolicy = null;
    target.mTextViewAgree = null;
    target.mClMainView = null;
    target.mTvLeftBtm = null;
    target.mTvRightBtm = null;
    target.mIvLeftBtm = null;
    // No line clears mIvRightBtm, because the constructor never assigned a field for it.
    target.viewloginClick = null;
  }
}

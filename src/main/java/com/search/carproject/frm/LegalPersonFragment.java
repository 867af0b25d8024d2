/*
 * Supplies only the frm_legal_person layout to BaseFragment. All its data, view, listener, click
 * and event hooks are empty, so the screen shows just that layout without any behaviour of its
 * own.
 */
package com.search.carproject.frm;

import android.view.View;

import com.search.carproject.R;
import com.search.carproject.base.BaseFragment;
import com.search.carproject.event.BaseMessageEvent;

public class LegalPersonFragment extends BaseFragment{

    @Override
    public final void onOtherEvent(BaseMessageEvent mBaseMessageEvent) {

    }

    @Override
    public final int getLayoutId() {
        // The only hook with content; the base class uses this id for the screen.
        return R.layout.frm_legal_person;
    }
    /**
     * 初始化数据
     */
    @Override
    public final void initData() {
    }

    /**
     * 初始化视图
     */
    @Override
    public final void initViews() {
    }

    /**
     * 初始化监听
     */
    @Override
    public final void initListeners() {
    }

    @Override
    public final void normalClick(View v) {
    }

    @Override
    public final void singeClick(View v) {
    }


}

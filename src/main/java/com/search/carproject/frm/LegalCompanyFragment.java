/*
 * Supplies only the frm_legal_company layout to BaseFragment. Every hook here is empty, so the
 * screen shows the static layout with no data loading, listeners or event handling.
 */
package com.search.carproject.frm;

import android.view.View;

import com.search.carproject.R;
import com.search.carproject.base.BaseFragment;
import com.search.carproject.event.BaseMessageEvent;

public class LegalCompanyFragment extends BaseFragment{

    @Override
    public final void onOtherEvent(BaseMessageEvent mBaseMessageEvent) {

    }

    @Override
    public final int getLayoutId() {
        // The only non-empty hook; it picks the layout the base class shows.
        return R.layout.frm_legal_company;
    }
    @Override
    public final void initData() {
    }

    @Override
    public final void initViews() {
    }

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

/*
 * Opens the type detail screen for a tapped brand in mBrandAdapter. It passes the brand's brand_id
 * as MODULE_ID and its abbr_name as TITLE_TEXT, stores parent fields on the activity, and launches
 * through activityResultLauncher so the activity gets the result. It does the same job as
 * AltBrandClickListener, but for mBrandAdapter instead of mHotBrandAdapter.
 */
package app.callback;

import android.content.Intent;
import android.view.View;

import androidx.annotation.NonNull;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.search.carproject.act.BrandCarListActivity;
import com.search.carproject.act.CarInfoTypeDetailActivity;
import com.search.carproject.bean.CarBrandsBean;

public final class BrandClickListener implements com.chad.library.adapter.base.listener.OnItemClickListener {

    public final BrandCarListActivity activity;

    public BrandClickListener(BrandCarListActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void onItemClick(@NonNull BaseQuickAdapter<?, ?> adapter, @NonNull View view, int position) {
        // The brand is read from mBrandAdapter's data rather than from the adapter argument.
        CarBrandsBean.Data.Brand brand = activity.mBrandAdapter.getData().get(position);
        Intent intent = new Intent(activity, CarInfoTypeDetailActivity.class);
        intent.putExtra("MODULE_ID", brand.getBrand_id());
        intent.putExtra("TITLE_TEXT", brand.getAbbr_name());
        // mParentId gets the name and mParentName the brand_id, both written before launch.
        activity.mParentId = brand.getName();
        activity.mParentName = brand.getBrand_id();
        activity.activityResultLauncher.launch(intent);
    }
}

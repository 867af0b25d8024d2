/*
 * Opens the type detail screen for a tapped hot brand. It reads the brand at position from the
 * activity's mHotBrandAdapter and passes its brand_id as MODULE_ID and its abbr_name as
 * TITLE_TEXT. It records parent fields on the activity, then starts the screen through
 * activityResultLauncher so the result comes back to the activity.
 */
package app.callback;

import android.content.Intent;
import android.view.View;

import androidx.annotation.NonNull;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.search.carproject.act.BrandCarListActivity;
import com.search.carproject.act.CarInfoTypeDetailActivity;
import com.search.carproject.bean.CarBrandsBean;

public final class AltBrandClickListener implements com.chad.library.adapter.base.listener.OnItemClickListener {

    public final BrandCarListActivity activity;

    public AltBrandClickListener(BrandCarListActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void onItemClick(@NonNull BaseQuickAdapter<?, ?> adapter, @NonNull View view, int position) {
        // position indexes mHotBrandAdapter's data, not the adapter passed to the callback.
        CarBrandsBean.Data.Brand brand = activity.mHotBrandAdapter.getData().get(position);
        Intent intent = new Intent(activity, CarInfoTypeDetailActivity.class);
        intent.putExtra("MODULE_ID", brand.getBrand_id());
        intent.putExtra("TITLE_TEXT", brand.getAbbr_name());
        // mParentId gets the brand's name and mParentName its brand_id. Both are set before
        // launch, so they are in place when the result arrives.
        activity.mParentId = brand.getName();
        activity.mParentName = brand.getBrand_id();
        activity.activityResultLauncher.launch(intent);
    }
}

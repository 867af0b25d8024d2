package app.callback;

import android.app.Activity;
import android.content.Intent;

import com.blankj.utilcode.util.GsonUtils;
import com.search.carproject.act.BrandCarListActivity;

import java.util.List;

import flow.BrandSelectSource;

/**
 * A tapped history label picks that car again: it goes back as BACK_BEAN, as a fresh pick does in
 * BrandCarListActivity.onResultIntent.
 */
public final class BrandListCallback implements BrandSelectSource.BrandSelectListener {

    public final BrandCarListActivity activity;

    public final List list;

    public BrandListCallback(BrandCarListActivity activity, List list) {
        this.activity = activity;
        this.list = list;
    }

    @Override
    public void onItemClick(int position) {
        Intent backIntent = new Intent();
        backIntent.putExtra("BACK_BEAN", GsonUtils.toJson(list.get(position)));
        activity.setResult(Activity.RESULT_OK, backIntent);
        activity.finish();
    }
}

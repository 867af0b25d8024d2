package app.callback;

import brand.BrandSelectSource;
import com.search.carproject.act.BrandCarListActivity;

import java.util.List;

/**
 * Only stores the brand screen and a list. It overrides nothing.
 */
public final class BrandListCallback implements BrandSelectSource.BrandSelectListener {

    public final BrandCarListActivity activity;

    public final List list;

    public BrandListCallback(BrandCarListActivity activity, List list) {
        this.activity = activity;
        this.list = list;
    }
}

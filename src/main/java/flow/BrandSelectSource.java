/*
 * Supplies LabelFlowLayout with one rounded label per saved car, building a new view on each
 * getView call from the two name fields. A tap reports that label's position to
 * onHistoryItemClick.
 */
package flow;

import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.GradientDrawable;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.search.carproject.bean.BackBeanCarIds;
import com.search.carproject.widget.LabelFlowLayout;

import java.util.List;

/** The search-history labels of the brand screen: one per saved car; a tap goes to onHistoryItemClick. */
public class BrandSelectSource implements LabelFlowLayout.LabelAdapter {

    private final Context context;
    private final List<BackBeanCarIds> list;
    public BrandSelectListener onHistoryItemClick;

    public BrandSelectSource(Context context, List<BackBeanCarIds> list) {
        this.context = context;
        this.list = list;
    }

    @Override
    public int getCount() {
        // A null list gives no labels.
        return list == null ? 0 : list.size();
    }

    @Override
    public View getView(ViewGroup parent, int position) {
        float density = context.getResources().getDisplayMetrics().density;
        BackBeanCarIds bean = list.get(position);
        TextView label = new TextView(context);
        // The two name parts are joined by one space.
        label.setText(bean.getBackName1() + " " + bean.getBackName2());
        label.setTextColor(Color.parseColor("#2C2C34"));
        label.setTextSize(13);
        label.setSingleLine(true);
        label.setPadding((int) (12 * density), (int) (5 * density), (int) (12 * density), (int) (5 * density));
        GradientDrawable background = new GradientDrawable();
        background.setColor(Color.parseColor("#F2F3F5"));
        background.setCornerRadius(14 * density);
        label.setBackground(background);
        // The position is fixed when the label is built. After the list changes, setAdapter must
        // run again for the positions to match.
        label.setOnClickListener(v -> {
            // The listener is read at click time, so it can be set after setAdapter.
            if (onHistoryItemClick != null) {
                onHistoryItemClick.onItemClick(position);
            }
        });
        return label;
    }

    public interface BrandSelectListener {
        void onItemClick(int position);
    }
}

// Stand-in for Android-PickerView's options picker (the library is not served): lists the items
// by their picker text; a tap hands the item to the listener and closes the picker.
package popup;

import android.app.Activity;
import android.view.ViewGroup;
import android.widget.ArrayAdapter;
import android.widget.LinearLayout;
import android.widget.ListView;

import com.contrarywind.interfaces.IPickerViewData;

import java.util.ArrayList;
import java.util.List;

public class GuidePopup<T extends IPickerViewData> extends BasePopup {

    public GuidePopup(Activity activity, List<T> items, OnPickListener<T> listener) {
        super(activity);
        List<String> texts = new ArrayList<>();
        for (T item : items) {
            texts.add(item.getPickerViewText());
        }
        ListView list = new ListView(activity);
        list.setAdapter(new ArrayAdapter<>(activity, android.R.layout.simple_list_item_1, texts));
        list.setOnItemClickListener((parent, view, position, id) -> {
            listener.onPick(items.get(position));
            dismiss();
        });
        int height = (int) (300 * activity.getResources().getDisplayMetrics().density);
        contentContainer.addView(list, new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, height));
    }

    public interface OnPickListener<T> {
        void onPick(T item);
    }
}

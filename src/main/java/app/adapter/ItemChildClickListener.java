package app.adapter;

import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;


final public class ItemChildClickListener implements View.OnClickListener {

    public final BaseQuickAdapter adapter;
    public final BaseViewHolder holder;

    public ItemChildClickListener(BaseViewHolder holder, BaseQuickAdapter adapter) {
        this.holder = holder;
        this.adapter = adapter;
    }

    @Override
    public void onClick(View v) {
        int position = holder.getBindingAdapterPosition();
        if (position != RecyclerView.NO_POSITION) {
            int adjPosition = position - (adapter.hasHeaderLayout() ? 1 : 0);
            // The item click listener is optional, and with none set the click is ignored. It
            // receives the position already shifted for hasHeaderLayout(), not the raw binding
            // position.
            com.chad.library.adapter.base.listener.OnItemClickListener listener = adapter.getOnItemClickListener();
            if (listener != null) {
                listener.onItemClick(adapter, v, adjPosition);
            }
        }
    }
}

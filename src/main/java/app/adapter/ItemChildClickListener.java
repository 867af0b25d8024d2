package app.adapter;

import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;

import p4.i_2;

final public class ItemChildClickListener implements View.OnClickListener {

    public final BaseQuickAdapter adapter;
    public final BaseViewHolder holder;

    public ItemChildClickListener(BaseViewHolder holder, BaseQuickAdapter adapter) {
        this.holder = holder;
        this.adapter = adapter;
    }

    @Override
    public void onClick(View v) {
        RecyclerView.ViewHolder holder = this.holder;
        BaseQuickAdapter adapter = this.adapter;
        i_2.f(holder, "$viewHolder");
        i_2.f(adapter, "this$0");
        int position = holder.getBindingAdapterPosition();
        if (position != RecyclerView.NO_POSITION) {
            int adjPosition = position - (adapter.l() ? 1 : 0);
            i_2.e(v, "v");
            // The listener e is optional, and with none set the click is ignored. It receives the
            // position already shifted for l(), not the raw binding position.
            f2.c_2 listener = adapter.e;
            if (listener != null) {
                listener.a(adapter, v, adjPosition);
            }
        }
    }
}

/*
 * Adds pull-to-refresh and load-more to a RecyclerView and relays both to one listener, then feeds
 * the results back into a BaseQuickAdapter. A downward drag seen in dispatchTouchEvent sets
 * isRefresh and calls onRefresh, and the adapter's load-more module calls onLoadMore. The caller
 * sets hasMore and passes each page to showData, which replaces or appends depending on isRefresh
 * and then completes or ends the load-more row.
 */
package com.search.carproject.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.view.MotionEvent;

import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.module.BaseLoadMoreModule;
import com.chad.library.adapter.base.module.LoadMoreModule;

import java.util.List;

/**
 * A RecyclerView with pull-down refresh and load-more. A pull past the top while refreshEnable
 * asks the listener to refresh; the load-more row of an adapter with LoadMoreModule asks it for
 * more while loadMoreEnable. showData puts a page in: it replaces the list after a refresh
 * (isRefresh), else appends, then ends load-more when hasMore is false.
 */
public class RLRecyclerView extends RecyclerView {

    public boolean loadMoreEnable;
    public boolean refreshEnable;
    public boolean hasMore;
    public boolean isRefresh;
    public BaseQuickAdapter adapter;

    private OnLoadMoreAndRefreshListener listener;
    private float downY;
    private boolean downAtTop;

    public RLRecyclerView(Context context) {
        super(context);
    }

    public RLRecyclerView(Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
    }

    public void setOnLoadMoreAndRefreshListener(OnLoadMoreAndRefreshListener listener) {
        this.listener = listener;
    }

    @Override
    public void setAdapter(@Nullable Adapter adapter) {
        super.setAdapter(adapter);
        // Any other adapter leaves this null, and showData then does nothing.
        this.adapter = adapter instanceof BaseQuickAdapter ? (BaseQuickAdapter) adapter : null;
        if (adapter instanceof LoadMoreModule) {
            BaseLoadMoreModule module = this.adapter.getLoadMoreModule();
            // loadMoreEnable is read only here, so it must be set before setAdapter to take
            // effect.
            module.setEnableLoadMore(loadMoreEnable);
            module.setOnLoadMoreListener(() -> {
                // The listener is read when load-more fires, so it may be set after the adapter.
                if (listener != null) {
                    listener.onLoadMore();
                }
            });
        }
    }

    @Override
    public boolean dispatchTouchEvent(MotionEvent ev) {
        if (ev.getActionMasked() == MotionEvent.ACTION_DOWN) {
            downY = ev.getY();
            // Remembers whether the list was already at its top when the finger went down.
            downAtTop = !canScrollVertically(-1);
        } else if (ev.getActionMasked() == MotionEvent.ACTION_UP && refreshEnable && downAtTop
                && !canScrollVertically(-1)
                && ev.getY() - downY > 60 * getResources().getDisplayMetrics().density) {
            // A refresh needs a touch that began and ended at the top and moved down more than
            // 60dp, which is 180 px at density 3. The event still reaches RecyclerView afterwards.
            isRefresh = true;
            if (listener != null) {
                listener.onRefresh();
            }
        }
        return super.dispatchTouchEvent(ev);
    }

    @SuppressWarnings("unchecked")
    public void showData(List list) {
        if (adapter == null) {
            return;
        }
        if (isRefresh) {
            // A refresh replaces the items. Otherwise a non-null page is appended, and a null page
            // adds nothing.
            adapter.setList(list);
        } else if (list != null) {
            adapter.addData(list);
        }
        // Cleared so that the next page appends unless another pull happens first.
        isRefresh = false;
        if (adapter instanceof LoadMoreModule) {
            // hasMore must be set before this call. When it is false, the list shows that it has
            // ended.
            if (hasMore) {
                adapter.getLoadMoreModule().loadMoreComplete();
            } else {
                adapter.getLoadMoreModule().loadMoreEnd();
            }
        }
    }

    public interface OnLoadMoreAndRefreshListener {
        void onLoadMore();

        void onRefresh();
    }
}

/*
 * Arranges the adapter's views in wrapped rows inside the padding, each row as tall as its tallest
 * child, with the same gap between labels and between rows. setAdapter rebuilds the children from
 * the adapter. onMeasure and onLayout then walk the children with the same row-breaking rule, so
 * both passes agree on where rows start and where the row limit cuts them off. Children past the
 * last allowed row add no height and are laid out with zero bounds.
 */
package com.search.carproject.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.Nullable;

/**
 * Lays labels out in rows, left to right, wrapping to a new row when one is full; rows beyond
 * the limit (setLimitLines) are not shown. The labels come from a LabelAdapter.
 */
public class LabelFlowLayout extends ViewGroup {

    private int limitLines = Integer.MAX_VALUE;
    /**
     * 8dp, used both between labels in a row and between rows, and fixed at construction.
     */
    private final int spacing;

    public LabelFlowLayout(Context context) {
        this(context, null);
    }

    public LabelFlowLayout(Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
        spacing = (int) (8 * getResources().getDisplayMetrics().density);
    }

    public void setLimitLines(int lines) {
        this.limitLines = lines;
        // The limit changes which children fit, so measure and layout run again.
        requestLayout();
    }

    public void setAdapter(LabelAdapter adapter) {
        // Every call rebuilds all labels, calling getView once per position in order.
        removeAllViews();
        for (int i = 0; i < adapter.getCount(); i++) {
            addView(adapter.getView(this, i));
        }
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        int maxWidth = MeasureSpec.getSize(widthMeasureSpec) - getPaddingLeft() - getPaddingRight();
        int x = 0;
        int lines = 0;
        int lineHeight = 0;
        int height = 0;
        for (int i = 0; i < getChildCount(); i++) {
            View child = getChildAt(i);
            // AT_MOST caps a label that is wider than the row at the row's width.
            measureChild(child, MeasureSpec.makeMeasureSpec(maxWidth, MeasureSpec.AT_MOST), heightMeasureSpec);
            // The first child always opens row one, and a later child opens a new row when its
            // start x plus its width passes maxWidth. With maxWidth 300 and spacing 8, widths 100,
            // 100 and 100 start at 0 and 108, then 216 + 100 = 316 > 300 wraps the third.
            if (lines == 0 || x + child.getMeasuredWidth() > maxWidth) {
                // With limitLines 2, a child that would open row three ends the loop, and the open
                // row's height is still added after the loop. With limitLines 0, the first child
                // stops the loop and only the padding remains.
                if (lines == limitLines) {
                    break;
                }
                // Adds the finished row plus the row gap. For the first row, lineHeight is still 0
                // and no gap is added.
                height += lineHeight + (lines > 0 ? spacing : 0);
                lines++;
                x = 0;
                lineHeight = 0;
            }
            x += child.getMeasuredWidth() + spacing;
            lineHeight = Math.max(lineHeight, child.getMeasuredHeight());
        }
        height += lineHeight + getPaddingTop() + getPaddingBottom();
        // The width is the spec's size whatever its mode. The height is the rows plus the padding,
        // bounded by the height spec.
        setMeasuredDimension(MeasureSpec.getSize(widthMeasureSpec), resolveSize(height, heightMeasureSpec));
    }

    @Override
    protected void onLayout(boolean changed, int l, int t, int r, int b) {
        int maxWidth = r - l - getPaddingLeft() - getPaddingRight();
        int x = 0;
        int y = getPaddingTop();
        int lines = 0;
        int lineHeight = 0;
        for (int i = 0; i < getChildCount(); i++) {
            View child = getChildAt(i);
            if (lines == 0 || x + child.getMeasuredWidth() > maxWidth) {
                if (lines == limitLines) {
                    // This makes the same cut as onMeasure, so rows past the limit occupy nothing
                    // on screen.
                    hideFrom(i);
                    return;
                }
                // The first row stays at the top padding, and each later row moves down by the
                // previous row's height plus the gap.
                y += lines > 0 ? lineHeight + spacing : 0;
                lines++;
                x = 0;
                lineHeight = 0;
            }
            child.layout(getPaddingLeft() + x, y, getPaddingLeft() + x + child.getMeasuredWidth(), y + child.getMeasuredHeight());
            x += child.getMeasuredWidth() + spacing;
            lineHeight = Math.max(lineHeight, child.getMeasuredHeight());
        }
    }

    private void hideFrom(int index) {
        for (int i = index; i < getChildCount(); i++) {
            getChildAt(i).layout(0, 0, 0, 0);
        }
    }

    /** The labels of a LabelFlowLayout. */
    public interface LabelAdapter {
        int getCount();

        View getView(ViewGroup parent, int position);
    }
}

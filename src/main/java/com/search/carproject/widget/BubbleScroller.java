/*
 * Splits its height evenly among the adapter's sidebar entries and draws each title centred in its
 * row. A touch maps its y coordinate to a row index. Only a changed index updates currentSection
 * and calls scrollToSideBarSection. setCurrentSection moves the bubble without calling the
 * listener back.
 */
package com.search.carproject.widget;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;

import androidx.annotation.Nullable;

import scroller.SideBarTouchCallback;
import section.BrandSectionAdapter;

/**
 * The side index bar of a sectioned list: the section letters top to bottom, the current one in a
 * bubble. Touching or sliding over a letter makes it current and tells the listener.
 */
public class BubbleScroller extends View {

    private final Paint textPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final Paint bubblePaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private SideBarTouchCallback scrollerListener;
    private BrandSectionAdapter sectionAdapter;
    /**
     * -1 means no section is highlighted, since it never equals a row index in onDraw.
     */
    private int currentSection = -1;

    public BubbleScroller(Context context) {
        this(context, null);
    }

    public BubbleScroller(Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
        textPaint.setTextAlign(Paint.Align.CENTER);
        // 12sp converted to pixels, so the letters follow the user's font scale.
        textPaint.setTextSize(12 * getResources().getDisplayMetrics().scaledDensity);
        bubblePaint.setColor(Color.parseColor("#50A6FF"));
    }

    public void setScrollerListener(SideBarTouchCallback listener) {
        this.scrollerListener = listener;
    }

    public void setSectionScrollAdapter(BrandSectionAdapter adapter) {
        this.sectionAdapter = adapter;
        invalidate();
    }

    public void setCurrentSection(int section) {
        if (section != currentSection) {
            currentSection = section;
            invalidate();
        }
    }

    private int sectionCount() {
        return sectionAdapter == null ? 0 : sectionAdapter.getSideBarBeans().size();
    }

    @Override
    protected void onDraw(Canvas canvas) {
        int count = sectionCount();
        // With no adapter or no entries nothing is drawn, which also avoids dividing the height by
        // zero.
        if (count == 0) {
            return;
        }
        float rowHeight = (float) getHeight() / count;
        float x = getWidth() / 2f;
        for (int i = 0; i < count; i++) {
            float centerY = rowHeight * i + rowHeight / 2;
            if (i == currentSection) {
                // The bubble's radius is capped by half the width and half the row height. For
                // example, width 40 with rows of 30 gives radius 15.
                canvas.drawCircle(x, centerY, Math.min(x, rowHeight / 2), bubblePaint);
                textPaint.setColor(Color.WHITE);
            } else {
                textPaint.setColor(Color.parseColor("#2C2C34"));
            }
            // Shifting by half of descent plus ascent centres the glyphs vertically on the row's
            // middle.
            float baseline = centerY - (textPaint.descent() + textPaint.ascent()) / 2;
            canvas.drawText(sectionAdapter.getSideBarBeans().get(i).getTitle(), x, baseline, textPaint);
        }
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        int count = sectionCount();
        if (count == 0) {
            return false;
        }
        int action = event.getActionMasked();
        if (action == MotionEvent.ACTION_DOWN || action == MotionEvent.ACTION_MOVE) {
            // For example, height 600, 20 sections and y 215 give row 7. The clamping keeps drags
            // above or below the view on the first or last row.
            int section = Math.max(0, Math.min(count - 1, (int) (event.getY() * count / getHeight())));
            if (section != currentSection) {
                setCurrentSection(section);
                if (scrollerListener != null) {
                    scrollerListener.scrollToSideBarSection(section);
                }
            }
        }
        // Every event is consumed, even one that changes nothing, so the rest of the gesture keeps
        // coming to this view.
        return true;
    }
}

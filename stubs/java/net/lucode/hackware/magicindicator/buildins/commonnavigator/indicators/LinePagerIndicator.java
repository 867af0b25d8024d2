// Stand-in for MagicIndicator's LinePagerIndicator (the library is not served): a rounded line
// under the current tab that slides to the next one as the pager scrolls. Mode 1 makes the line
// as wide as the tab's text, other modes as wide as the tab.
package net.lucode.hackware.magicindicator.buildins.commonnavigator.indicators;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.RectF;
import android.view.View;

import net.lucode.hackware.magicindicator.buildins.commonnavigator.abs.IPagerIndicator;

import java.util.ArrayList;
import java.util.List;

/**
 * Draws a rounded bottom bar whose ends slide linearly from the current tab's edges to the next
 * tab's while the pager scrolls. Unlike the library, mode 2 spans the tab like mode 0 instead of a
 * fixed width, and colours switch per page without blending.
 */
public class LinePagerIndicator extends View implements IPagerIndicator {

    private final Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final RectF line = new RectF();
    private List<float[]> tabs = new ArrayList<>();
    private Integer[] colors = {0xFF50A6FF};
    private int mode;
    private float lineHeight;
    private float roundRadius;
    private int position;
    private float positionOffset;

    public LinePagerIndicator(Context context) {
        super(context);
        lineHeight = 3 * context.getResources().getDisplayMetrics().density;
    }

    public void setMode(int mode) {
        this.mode = mode;
        invalidate();
    }

    public void setLineHeight(float lineHeight) {
        this.lineHeight = lineHeight;
        invalidate();
    }

    public void setColors(Integer... colors) {
        this.colors = colors;
        invalidate();
    }

    public void setRoundRadius(float roundRadius) {
        this.roundRadius = roundRadius;
        invalidate();
    }

    @Override
    public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
        this.position = position;
        this.positionOffset = positionOffset;
        invalidate();
    }

    @Override
    public void onTabsLaidOut(List<float[]> tabs) {
        this.tabs = tabs;
        invalidate();
    }

    @Override
    protected void onDraw(Canvas canvas) {
        if (tabs.isEmpty() || colors.length == 0) {
            return;
        }
        float[] current = tabs.get(Math.min(position, tabs.size() - 1));
        float[] next = tabs.get(Math.min(position + 1, tabs.size() - 1));
        int from = mode == 1 ? 2 : 0;
        float left = current[from] + (next[from] - current[from]) * positionOffset;
        float right = current[from + 1] + (next[from + 1] - current[from + 1]) * positionOffset;
        line.set(left, getHeight() - lineHeight, right, getHeight());
        paint.setColor(colors[position % colors.length]);
        canvas.drawRoundRect(line, roundRadius, roundRadius, paint);
    }
}

/*
 * Renders a tab title whose text colour and size follow a selection fraction from 0 to 1. Each
 * indicator callback maps to that fraction, and show blends the normal and selected colours and
 * scales the text from minScale up to full size.
 */
package com.search.carproject.widget;

import android.animation.ArgbEvaluator;
import android.content.Context;
import android.view.Gravity;

import androidx.appcompat.widget.AppCompatTextView;

import net.lucode.hackware.magicindicator.buildins.commonnavigator.abs.IPagerTitleView;

/**
 * A tab title that turns from the normal to the selected colour and grows from minScale to full
 * size as its page comes in, and back as it leaves.
 */
public class ScaleTransitionPagerTitleView extends AppCompatTextView implements IPagerTitleView {

    private static final ArgbEvaluator EVALUATOR = new ArgbEvaluator();
    /**
     * Both colours stay 0 until their setters run, and show blends whatever values are set.
     */
    private int normalColor;
    private int selectedColor;
    private float minScale = 0.75f;

    public ScaleTransitionPagerTitleView(Context context) {
        super(context);
        setGravity(Gravity.CENTER);
        setSingleLine();
        int padding = (int) (10 * context.getResources().getDisplayMetrics().density);
        setPadding(padding, 0, padding, 0);
    }

    public void setNormalColor(int normalColor) {
        this.normalColor = normalColor;
    }

    public void setSelectedColor(int selectedColor) {
        this.selectedColor = selectedColor;
    }

    public void setMinScale(float minScale) {
        this.minScale = minScale;
    }

    /** 0 shows the tab unselected, 1 selected. */
    private void show(float selected) {
        setTextColor((Integer) EVALUATOR.evaluate(selected, normalColor, selectedColor));
        // With minScale 0.75 and selected 0.5, the scale is 0.875. A value of 0 gives minScale and
        // 1 gives full size.
        float scale = minScale + (1 - minScale) * selected;
        setScaleX(scale);
        setScaleY(scale);
    }

    @Override
    public void onSelected(int index, int totalCount) {
        show(1f);
    }

    @Override
    public void onDeselected(int index, int totalCount) {
        show(0f);
    }

    @Override
    public void onLeave(int index, int totalCount, float leavePercent) {
        // A tab that is 30% of the way out is shown at 0.7.
        show(1 - leavePercent);
    }

    @Override
    public void onEnter(int index, int totalCount, float enterPercent) {
        // The entering tab grows as enterPercent rises, mirroring onLeave.
        show(enterPercent);
    }
}

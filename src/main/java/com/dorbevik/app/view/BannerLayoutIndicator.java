/*
 * Shows a row of page dots for a banner, one ImageView per page. The constructor reads colours,
 * shape, sizes and spacing from XML attributes, falling back to the field defaults. It builds two
 * shared drawables, one for the selected dot and one for the unselected dots. setSize rebuilds the
 * row with every dot unselected. switchIndicator then swaps drawables so that only the current
 * page's dot uses the selected one. setSize must come before switchIndicator, because
 * switchIndicator reads size and the child views setSize creates.
 */
package com.dorbevik.app.view;

import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.drawable.Drawable;
import android.graphics.drawable.GradientDrawable;
import android.graphics.drawable.LayerDrawable;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;

import com.dorbevik.app.R;

public class BannerLayoutIndicator extends LinearLayout{

    private int size;//指示器个数
    private Drawable selectedDrawable;
    private Drawable unSelectedDrawable;

    /**
     * attrs params
     */
    private int selectedIndicatorColor = 0xFFFF0000;
    /**
     * These defaults are used as raw pixel values when an attribute is absent, because
     * getDimension returns its default unchanged.
     */
    private int unSelectedIndicatorColor = 0x88888888;
    private Shape indicatorShape = Shape.oval;
    private int selectedIndicatorHeight = 6;
    private int selectedIndicatorWidth = 6;
    private int unSelectedIndicatorHeight = 6;
    private int unSelectedIndicatorWidth = 6;
    private int indicatorSpace = 3;
    private int indicatorMargin = 10;

    public BannerLayoutIndicator(Context context) {
        this(context, null);
    }

    public BannerLayoutIndicator(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public BannerLayoutIndicator(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        TypedArray a = getContext().obtainStyledAttributes(attrs, R.styleable.BannerLayoutIndicator, defStyle, 0);
        selectedIndicatorColor = a.getColor(R.styleable.BannerLayoutIndicator_selected_indicator_color, selectedIndicatorColor);
        unSelectedIndicatorColor = a.getColor(R.styleable.BannerLayoutIndicator_unselected_indicator_color, unSelectedIndicatorColor);
        // The XML integer is matched against each Shape ordinal. A value with no match leaves the
        // shape as oval.
        int s = a.getInt(R.styleable.BannerLayoutIndicator_indicator_shape, Shape.oval.ordinal());
        for(Shape shape : Shape.values()){
            if(shape.ordinal() == s){
                indicatorShape = shape;
                break;
            }
        }
        // Dimensions are read in pixels and cut to int, for example 6.7 becomes 6.
        selectedIndicatorHeight = (int) a.getDimension(R.styleable.BannerLayoutIndicator_selected_indicator_height, selectedIndicatorHeight);
        selectedIndicatorWidth = (int) a.getDimension(R.styleable.BannerLayoutIndicator_selected_indicator_width, selectedIndicatorWidth);
        unSelectedIndicatorHeight = (int) a.getDimension(R.styleable.BannerLayoutIndicator_unselected_indicator_height, unSelectedIndicatorHeight);
        unSelectedIndicatorWidth = (int) a.getDimension(R.styleable.BannerLayoutIndicator_unselected_indicator_width, unSelectedIndicatorWidth);
        indicatorSpace = (int) a.getDimension(R.styleable.BannerLayoutIndicator_indicator_space, indicatorSpace);
        indicatorMargin = (int) a.getDimension(R.styleable.BannerLayoutIndicator_indicator_margin, indicatorMargin);
        a.recycle();

        // Only two drawables are made. Every dot shares them, so a change to one would show on all
        // dots using it.
        GradientDrawable unSelectedDrawableItem = new GradientDrawable();
        GradientDrawable selectedDrawableItem = new GradientDrawable();

        switch (indicatorShape){
            case rect:
                unSelectedDrawableItem.setShape(GradientDrawable.RECTANGLE);
                selectedDrawableItem.setShape(GradientDrawable.RECTANGLE);
                break;
            case oval:
                unSelectedDrawableItem.setShape(GradientDrawable.OVAL);
                selectedDrawableItem.setShape(GradientDrawable.OVAL);
                break;
        }

        unSelectedDrawableItem.setColor(unSelectedIndicatorColor);
        unSelectedDrawableItem.setSize(unSelectedIndicatorWidth, unSelectedIndicatorHeight);
        unSelectedDrawable = new LayerDrawable(new Drawable[]{unSelectedDrawableItem});

        selectedDrawableItem.setColor(selectedIndicatorColor);
        selectedDrawableItem.setSize(selectedIndicatorWidth, selectedIndicatorHeight);
        selectedDrawable = new LayerDrawable(new Drawable[]{selectedDrawableItem});
    }


    /**
     * setIndicator replaces any dots already present.
     */
    public void setSize(int size) {
        // setIndicator replaces the existing dots. A size of 0 leaves the row empty.
        this.size = size;
        setIndicator();
    }

    /**
     * 设置指示器
     */
    private void setIndicator() {
        setGravity(Gravity.CENTER_VERTICAL);
        // Dots are cleared first so repeated setSize calls do not stack rows.
        removeAllViews();
        for (int i = 0; i < size; i++) {
            ImageView imageView = new ImageView(getContext());
            ViewGroup.LayoutParams layoutParams = new ViewGroup.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT,
                    ViewGroup.LayoutParams.WRAP_CONTENT);
            imageView.setLayoutParams(layoutParams);
            // Padding on all four sides puts a gap of twice indicatorSpace between neighbouring
            // dots. With the default of 3 the gap is 6.
            imageView.setPadding(indicatorSpace, indicatorSpace, indicatorSpace, indicatorSpace);
            imageView.setImageDrawable(unSelectedDrawable);
            addView(imageView);
        }
    }

    /**
     * 切换指示器状态
     * @param currentPosition 当前选中位置
     */
    public void switchIndicator(int currentPosition) {
        // Loops over size, not getChildCount, so the children setSize created must still be there.
        for (int i = 0; i < size; i++) {
            ImageView imageView = (ImageView) getChildAt(i);
            // Example: with size 3, switchIndicator(1) selects the middle dot only. A position
            // outside 0 to size-1 leaves every dot unselected.
            imageView.setImageDrawable(i == currentPosition ? selectedDrawable : unSelectedDrawable);
        }
    }

    /**
     * 指示器形状
     */
    private enum Shape{
        rect, oval
    }
}

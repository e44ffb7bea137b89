/*
 * Draws a TextView over a filled speech-bubble shape: a rounded rectangle with a triangle pointing
 * down from the middle of its bottom edge. The radius, arrow width, arrow height and colour come
 * from XML attributes through init, or from setters that call invalidate to redraw. onDraw paints
 * the shape first and then calls super.onDraw, so the text sits on top.
 */
package com.dorbevik.app.view;

import android.annotation.SuppressLint;
import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.Path;
import android.graphics.RectF;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.widget.TextView;

import com.dorbevik.app.R;

@SuppressLint("AppCompatCustomView")
public class ArrowTextView extends TextView {
    /**
     * the radius of rectangle part
     */
    private float radius;
    /**
     * the width of arrow
     */
    private float arrowWidth;
    /**
     * the height of arrow
     */
    private float arrowHeight;
    /**
     * the color of background
     */
    private int color;

    public ArrowTextView(Context context, AttributeSet attrs) {
        super(context, attrs);
        init(context, attrs);
    }

    /**
     * Sizes default to 0 and the colour to red when the attribute is absent. The TypedArray is
     * recycled once read.
     */
    private void init(Context context, AttributeSet attrs) {
        TypedArray typedArray = context.obtainStyledAttributes(attrs, R.styleable.ArrowTextView);
        radius = typedArray.getDimension(R.styleable.ArrowTextView_radius, 0);
        arrowWidth = typedArray.getDimension(R.styleable.ArrowTextView_arrow_width, 0);
        arrowHeight = typedArray.getDimension(R.styleable.ArrowTextView_arrow_height, 0);
        color = typedArray.getColor(R.styleable.ArrowTextView_bg_color, Color.RED);
        typedArray.recycle();
    }

    public ArrowTextView(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        init(context, attrs);
    }

    /**
     * This constructor skips init, so all sizes stay 0 and onDraw falls back to its defaults.
     */
    public ArrowTextView(Context context) {
        super(context);
    }

    public void setArrowWidth(float arrowWidth) {
        this.arrowWidth = arrowWidth;
        invalidate();
    }

    public void setArrowHeight(float arrowHeight) {
        this.arrowHeight = arrowHeight;
        invalidate();
    }

    public void setRadius(float radius) {
        this.radius = radius;
        invalidate();
    }

    public void setBgColor(int color) {
        this.color = color;
        invalidate();
    }

    @Override
    protected void onDraw(Canvas canvas) {
        Paint paint = new Paint();
        // A colour value of 0 is drawn as red.
        paint.setColor(color == 0 ? Color.RED : color);
        paint.setAntiAlias(true);

        //未设置时使用默认尺寸
        if (radius == 0)
            radius = TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_PX, 5, getResources().getDisplayMetrics());
        // These defaults are raw pixel counts (COMPLEX_UNIT_PX): 5, 20 and 15. They are written
        // back into the fields, so later draws reuse them until a setter changes them.
        if (arrowWidth == 0)
            arrowWidth = TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_PX, 20, getResources().getDisplayMetrics());
        if (arrowHeight == 0)
            arrowHeight = TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_PX, 15, getResources().getDisplayMetrics());

        int width = getWidth();
        // The rectangle fills the view height minus the arrow height, leaving the bottom strip for
        // the arrow.
        float height = getHeight() - arrowHeight;
        //draw rounded rectangle, then the arrow below it
        RectF rectF = new RectF(0, 0, getWidth(), height);
        canvas.drawRoundRect(rectF, radius, radius, paint);
        Path path = new Path();
        path.setFillType(Path.FillType.EVEN_ODD);

        // Example: a 100x60 view with a 20x15 arrow gets a rectangle from y 0 to 45, a tip at (50,
        // 60) and a base from (40, 44) to (60, 44).
        float xm = width / 2;
        float left = xm - arrowWidth / 2;
        float right = xm + arrowWidth / 2;
        float marginBottom = height + arrowHeight;
        path.moveTo(xm, marginBottom);
        // The base sits one pixel inside the rectangle, so the two shapes overlap and no gap shows
        // between them.
        path.lineTo(left, height - 1);
        path.lineTo(right, height - 1);
        path.lineTo(xm, marginBottom);
        path.close();
        canvas.drawPath(path, paint);
        // Called last so the text is painted above the bubble.
        super.onDraw(canvas);
    }
}

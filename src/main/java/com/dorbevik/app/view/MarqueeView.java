package com.dorbevik.app.view;

import android.annotation.SuppressLint;
import android.content.Context;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.widget.TextView;

import java.util.List;

/**
 * One line that scrolls the home notices past, endlessly.
 */
@SuppressLint("AppCompatCustomView")
public class MarqueeView extends TextView {

    public MarqueeView(Context context, AttributeSet attrs) {
        super(context, attrs);
        setSingleLine(true);
        setEllipsize(TextUtils.TruncateAt.MARQUEE);
        setMarqueeRepeatLimit(-1);
    }

    public void setContent(List<String> content) {
        setText(TextUtils.join("        ", content));
        // A marquee only runs while the view is selected.
        setSelected(true);
    }
}

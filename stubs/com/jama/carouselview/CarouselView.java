// Small working replacement for the carousel library the home screen uses (no registry serves it):
// a horizontal strip of cells inflated from one layout and filled by the listener.
package com.jama.carouselview;

import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.HorizontalScrollView;
import android.widget.LinearLayout;

import com.jama.carouselview.enums.IndicatorAnimationType;

public class CarouselView extends HorizontalScrollView {
    /** A plain flag the app sets on the recently watched carousel. */
    public boolean k;

    public final LinearLayout strip;
    public int size;
    public int resource;
    public int spacing;
    public boolean autoPlay;
    public IndicatorAnimationType indicatorAnimationType;
    public CarouselViewListener listener;

    public CarouselView(Context context, AttributeSet attrs) {
        super(context, attrs);
        strip = new LinearLayout(context);
        addView(strip);
    }

    public void setSize(int size) {
        this.size = size;
    }

    public void setResource(int resource) {
        this.resource = resource;
    }

    public void setAutoPlay(boolean autoPlay) {
        this.autoPlay = autoPlay;
    }

    public void setSpacing(int spacing) {
        this.spacing = spacing;
    }

    public void setIndicatorAnimationType(IndicatorAnimationType type) {
        this.indicatorAnimationType = type;
    }

    public void setCarouselViewListener(CarouselViewListener listener) {
        this.listener = listener;
    }

    /** Shows the carousel: one cell per position, each handed to the listener. */
    public void show() {
        strip.removeAllViews();
        LayoutInflater inflater = LayoutInflater.from(getContext());
        for (int position = 0; position < size; position++) {
            View cell = inflater.inflate(resource, strip, false);
            LinearLayout.LayoutParams params = (LinearLayout.LayoutParams) cell.getLayoutParams();
            params.rightMargin = spacing;
            listener.onBindView(cell, position);
            strip.addView(cell, params);
        }
    }
}

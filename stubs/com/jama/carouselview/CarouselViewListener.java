// Part of the carousel replacement: the listener that fills each cell.
package com.jama.carouselview;

import android.view.View;

public interface CarouselViewListener {
    void onBindView(View view, int position);
}

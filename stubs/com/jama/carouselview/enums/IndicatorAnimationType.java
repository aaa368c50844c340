// Part of the carousel replacement: the indicator animation types.
package com.jama.carouselview.enums;

public enum IndicatorAnimationType {
    SCALE_DOWN
}

// Part of the carousel replacement: the indicator animation types.
package e.f.a.k;

public enum a {
    SCALE_DOWN
}

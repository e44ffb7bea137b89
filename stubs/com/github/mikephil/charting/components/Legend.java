// Stand-in for MPAndroidChart 3.x (not served by any registry here): only the members this app calls.
package com.github.mikephil.charting.components;

/**
 * The chart's legend. This stand-in draws no legend.
 */
public class Legend extends ComponentBase {
}

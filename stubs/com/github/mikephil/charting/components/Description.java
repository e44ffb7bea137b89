// Stand-in for MPAndroidChart 3.x (not served by any registry here): only the members this app calls.
package com.github.mikephil.charting.components;

/**
 * The chart's description text. This stand-in carries no text and draws nothing for it.
 */
public class Description extends ComponentBase {
}

// Part of the MPAndroidChart stand-in (not served here): a y axis (left or right).
package com.github.mikephil.charting.components;

public class YAxis extends AxisBase {
}

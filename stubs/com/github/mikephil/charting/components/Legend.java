// Part of the MPAndroidChart stand-in (not served here): the legend (data set labels and colours, drawn when enabled).
package com.github.mikephil.charting.components;

public class Legend extends ComponentBase {
}

/*
 * Gives a fixed set of calendar days a rounded-rectangle selection background in one color.
 */
package com.cytedex.timer.view;

import android.graphics.drawable.Drawable;
import android.graphics.drawable.GradientDrawable;

import com.prolificinteractive.materialcalendarview.CalendarDay;
import com.prolificinteractive.materialcalendarview.DayViewDecorator;
import com.prolificinteractive.materialcalendarview.DayViewFacade;

import java.util.Collection;
import java.util.HashSet;

public class SquareRoundedCornerDecorator implements DayViewDecorator {

	private final Drawable backgroundDrawable;
	private final HashSet<CalendarDay> dates;

	public SquareRoundedCornerDecorator(int color, Collection<CalendarDay> dates, int radius) {
		// Copied into a hash set so lookups take constant time and later changes to the caller's
		// collection have no effect.
		this.dates = new HashSet<>(dates);
		// One drawable, with its corner radius in pixels, is built here and shared by every
		// decorated day.
		final GradientDrawable drawable = new GradientDrawable();
		drawable.setShape(GradientDrawable.RECTANGLE);
		drawable.setColor(color);
		drawable.setCornerRadius(radius);
		backgroundDrawable = drawable;
	}

	@Override
	public boolean shouldDecorate(CalendarDay day) {
		return dates.contains(day);
	}

	@Override
	public void decorate(DayViewFacade view) {
		view.setSelectionDrawable(backgroundDrawable);
	}
}

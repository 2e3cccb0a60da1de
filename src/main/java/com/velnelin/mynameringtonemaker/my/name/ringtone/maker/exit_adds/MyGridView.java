/*
 * GridView that can report its full content height, so every row shows inside a scrolling parent
 * instead of the grid scrolling itself. Expansion is off by default; setExpanded switches it
 * before the next layout.
 */
package com.velnelin.mynameringtonemaker.my.name.ringtone.maker.exit_adds;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.view.ViewGroup;
import android.widget.GridView;

public class MyGridView extends GridView  {
	boolean  expanded = false;
	public MyGridView(Context context, AttributeSet attrs, int defStyle) {
		super(context, attrs, defStyle);
	}

	public MyGridView(Context context, AttributeSet attrs) {
		super(context, attrs);
	}

	public MyGridView(Context context) {
		super(context);
	}

	public boolean isExpanded() {
		return expanded;
	}

	@Override
	public void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
		if (isExpanded()) {
			// Calculate entire height by providing a very large height hint.
			int expandSpec = View.MeasureSpec.makeMeasureSpec(View.MEASURED_SIZE_MASK, View.MeasureSpec.AT_MOST);
			super.onMeasure(widthMeasureSpec, expandSpec);

			// Writes the measured height into the layout params so the parent keeps the full size
			// on later passes. Layout params must already be set, which requires a parent.
			ViewGroup.LayoutParams params = getLayoutParams();
			params.height = getMeasuredHeight();
		} else {
			super.onMeasure(widthMeasureSpec, heightMeasureSpec);
		}
	}
	public void setExpanded(boolean expanded) {
		this.expanded = expanded;
	}
}

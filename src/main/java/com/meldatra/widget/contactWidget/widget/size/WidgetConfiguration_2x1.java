package com.meldatra.widget.contactWidget.widget.size;

import com.meldatra.widget.contactWidget.activity.widget.WidgetConfigAct;

public class WidgetConfiguration_2x1 extends WidgetConfigAct {

	public WidgetConfiguration_2x1() {
		mContactCnt = 2;
	}
}

/*
 * Configuration activity that, at construction, sets the inherited mContactCnt to
 * AppConstant.CONTACT_CNT_2X1 and leaves everything else to WidgetConfigAct.
 */
package com.meldatra.widget.contactWidget.widget.size;

import com.meldatra.widget.contactWidget.activity.widget.WidgetConfigAct;
import com.meldatra.widget.contactWidget.common.constant.AppConstant;

public class WidgetConfiguration_2x1 extends WidgetConfigAct {

	public WidgetConfiguration_2x1() {
		mContactCnt = AppConstant.CONTACT_CNT_2X1;
	}
}

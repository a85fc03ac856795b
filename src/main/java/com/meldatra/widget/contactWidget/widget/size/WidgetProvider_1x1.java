/*
 * Provider that inherits all of WidgetProvider's behaviour and adds getWidgetCnt, which returns
 * AppConstant.CONTACT_CNT_1X1.
 */
package com.meldatra.widget.contactWidget.widget.size;

import com.meldatra.widget.contactWidget.common.constant.AppConstant;
import com.meldatra.widget.contactWidget.widget.WidgetProvider;

public class WidgetProvider_1x1 extends WidgetProvider {

	public int getWidgetCnt() {
		return AppConstant.CONTACT_CNT_1X1;
	}
	
}

/*
 * Declares no codes of its own, so all of its codes come from AppExceptionCodeBase.
 */
package com.meldatra.widget.contactWidget.common.exception;

import com.meldatra.andorid.framework.exception.AppExceptionCodeBase;

public class AppExceptionCode extends AppExceptionCodeBase {
}

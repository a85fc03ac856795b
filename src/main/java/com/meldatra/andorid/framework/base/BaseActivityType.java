/*
 * BaseAct subclass that is also a View.OnClickListener, with empty initView and onClick for
 * subclasses to fill.
 */
package com.meldatra.andorid.framework.base;

import android.view.View;

public class BaseActivityType extends BaseAct implements View.OnClickListener {

    protected void initView() throws Exception {
        
    }

    @Override
    public void onClick(View v) {
        
    }

}

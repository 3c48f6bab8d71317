/*
 * Global layout listener that runs once: on the first layout it unregisters itself and then has
 * the SlideView measure its slide buttons.
 */
package com.caldario.mobilelib.widget.listview;

import android.view.ViewTreeObserver;

class SlideLayoutListener implements ViewTreeObserver.OnGlobalLayoutListener{

	SlideLayoutListener(SlideView slideView){
		this.slideView=slideView;
	}
	
	final SlideView slideView;
	
	@Override
	public void onGlobalLayout() {
		
			
			slideView.removeLayoutListener(this);
			slideView.measureContent();
			
		
		
	}

}

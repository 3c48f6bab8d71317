/*
 * Click listener bound to one fixed index: every click calls the menu's selectItem with that
 * index.
 */
package com.caldario.mobilelib.widget;

import android.view.View;

class RelationMenuClickListener implements View.OnClickListener{

	RelationMenuClickListener(RelationMenu menu, int index){
		this.menu = menu;
		this.index = index;
	}
	
	final RelationMenu menu;
	final int index;
	
	@Override
	public void onClick(View v) {
		menu.selectItem(index);
	}

	
	
}

/*
 * Reports a tap on an image row to the adapter's callback, passing the pair at the position
 * captured when bound and action id 1.
 */
package com.obrotia.adapter;

import android.view.View;

class ConsummateClickListener implements View.OnClickListener{
    final ConsummateAdapter adapter;
    
    private final int position;
    
    ConsummateClickListener(ConsummateAdapter adapter,int position){
    	this.adapter = adapter;
    	this.position = position;
    }

	@Override
	public void onClick(View v) {
		adapter.callback.onItemAction(adapter.items.get(position),1);
	}
    
    
}

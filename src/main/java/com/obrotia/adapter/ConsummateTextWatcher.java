/*
 * Writes each finished edit of a row's EditText into the value of the pair at the position stored
 * in that EditText's tag, storing an empty string when the text is empty.
 */
package com.obrotia.adapter;

import android.text.Editable;
import android.text.TextWatcher;

class ConsummateTextWatcher implements TextWatcher {
	final ConsummateAdapter adapter;
	
	private ConsummateHolder holder;
	
	public ConsummateTextWatcher(ConsummateAdapter adapter,ConsummateHolder holder) {
		this.adapter = adapter;
		this.holder = holder;
	}

	@Override
	public void afterTextChanged(Editable s) {
		 int position = (Integer) holder.contentView.getTag();
		 // Null and empty text both store "".
		 if(s != null && !"".equals(s.toString())){
			adapter.items.get(position).setSecond(s.toString());
		 }else{
			adapter.items.get(position).setSecond("");
		 }
	}

	@Override
	public void beforeTextChanged(CharSequence s, int start, int count,
			int after) {
	}

	@Override
	public void onTextChanged(CharSequence s, int start, int before, int count) {

	}

}

/*
 * Shows editable key/value pairs: row 0 shows an image whose value is passed to the callback as
 * its URL, and each later row binds its pair's value to an EditText. Rows are recycled, so each
 * EditText's tag is reset to the current position; the text watcher writes edits back to the pair
 * at that position, and the touch listener stores the touched row in selectedPosition so its field
 * regains focus after a redraw.
 */
package com.obrotia.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import com.obrotia.R;
import com.obrotia.image.ImageLoader2;
import com.obrotia.pojo.StringPair;

import java.util.ArrayList;

public class ConsummateAdapter extends BaseAdapter {


	private LayoutInflater inflater;
	private Context context;
	ArrayList<StringPair> items;

	/**
	 * list 所选中item的position
	 */
	Integer selectedPosition = -1;

	/**
	 * Loads row 0's image in getView and receives image taps; must be non-null before rows are
	 * drawn.
	 */
	ConsummateCallback callback;
	 
	
	public ConsummateAdapter(Context context,ImageLoader2 loader,ArrayList<StringPair> items,ConsummateCallback callback) {
		super();
		this.context = context;
		this.items = items;
		this.callback = callback;
		this.inflater = LayoutInflater.from(this.context);
	}

	 /**
	  * Maps a field key, ignoring case, to its label string, so "BIRTHDAY" gives the birthday
	  * label; null or unknown keys give an empty label.
	  */
	 private String getLabel(String key){
		 String str = "";
		 if(key != null){
		 	if(key.equalsIgnoreCase("userHeadImageUrl")){
				 str = context.getString(R.string.user_image);
			}else if(key.equalsIgnoreCase("realName")){
				 str = context.getString(R.string.real_name);
			}else if(key.equalsIgnoreCase("birthDay")){
				 str = context.getString(R.string.birthday);
			}else if(key.equalsIgnoreCase("gender")){
				 str = context.getString(R.string.gender);
			}else if(key.equalsIgnoreCase("school")){
				 str = context.getString(R.string.school);
			}else if(key.equalsIgnoreCase("addressDetail")){
				 str = context.getString(R.string.address);
			}else if(key.equalsIgnoreCase("contactInfo")){
				 str = context.getString(R.string.contact);
			}
		 }
		 return str;
	 }
	 
	 public void setCallback(ConsummateCallback callback) {
			this.callback = callback;
		}

	public void setItems(ArrayList<StringPair> items) {
		this.items = items;
		this.notifyDataSetChanged();
	}

	@Override
	public int getCount() {
		return items != null ? items.size() : 0;
	}

	@Override
	public Object getItem(int position) {
		return null;
	}

	@Override
	public long getItemId(int position) {
		return position;
	}

	@Override
	public View getView(final int position, View convertView, ViewGroup parent) {
		ConsummateHolder holder;
		if (convertView == null) {
			convertView = inflater.inflate(R.layout.register_consummate_list_item, null);
			holder = new ConsummateHolder(this);
			holder.titleView = (TextView) convertView.findViewById(R.id.register_consummate_title);
			holder.contentView = (EditText) convertView.findViewById(R.id.register_consummate_context);
			holder.imageView = (ImageView) convertView.findViewById(R.id.register_consummate_img);
			// The watcher reads this tag to find its pair, so it must be set before any text
			// change fires.
			holder.contentView.setTag(position);
			holder.contentView.setOnTouchListener(new ConsummateTouchListener(this));
			holder.contentView.addTextChangedListener(new ConsummateTextWatcher(this,holder));
			convertView.setTag(holder);
		} else {
			holder = (ConsummateHolder) convertView.getTag();
			 // A recycled row's tag still holds its old position; refreshing it keeps edits going
			 // to the right pair.
			 holder.contentView.setTag(position);
		}

		if(items != null ){
			if(position == 0){
				holder.titleView.setText(getLabel(items.get(position).getFirst()));
				holder.imageView.setVisibility(View.VISIBLE);
				callback.loadImage(holder.imageView, items.get(position).getSecond());
		 		holder.contentView.setVisibility(View.INVISIBLE);
		 		
		 		holder.imageView.setOnClickListener(new ConsummateClickListener(this,position));
			}else{
				 holder.titleView.setText(getLabel(items.get(position).getFirst()));
				 holder.contentView.setVisibility(View.VISIBLE);
				 holder.imageView.setVisibility(View.GONE);
				 String content = items.get(position).getSecond();
				 if(content != null && !"".equals(content)){
					 holder.contentView.setText(content.toString());
				 }else{
					  // Setting text fires the watcher, which stores the same value back in the
					  // pair at this row's tag.
					  holder.contentView.setText("");
				 }
			}
			 // Focus is restored only on the row last touched.
			 holder.contentView.clearFocus();
			 if (selectedPosition == position) {
				 holder.contentView.requestFocus();
             }
		}
		return convertView;
	}

}

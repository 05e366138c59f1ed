/*
 * Adapter for the list inside a ContactsListDialog. loadData is empty, so this class never loads
 * rows itself. A click first dismisses the dialog and then forwards to the dialog's item listener
 * if one is set. getView tags each row with its data item, then lets the dialog's itemViewCreator,
 * when present, return the final view.
 */
package com.obrotia.views;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;

import com.obrotia.fragment.library.AdapterController;

class ContactsListAdapter extends AdapterController{
    final ContactsListDialog dialog;
    public ContactsListAdapter (ContactsListDialog dialog,Context context, AdapterView adapterView, int itemLayoutId) {
        super(context, adapterView, itemLayoutId);
        this.dialog = dialog;
    }

    @Override
    public void loadData() {

    }

	@Override
	public void onItemClick(AdapterView parent, View view, int position,long id) {
		// The dialog is dismissed before the callback, so the listener always runs with the dialog
		// already closed.
		dialog.dismiss();
		if(dialog.itemViewClickListener != null){
			dialog.itemViewClickListener.onItemClick(parent, view, position, id);
		}
	}

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        convertView = super.getView(position,convertView,parent);
        if(convertView != null){
            //将该item对应的数据对象作为tag设置在view中
            convertView.setTag(getAdapter().getItem(position));
        }
        // The creator receives the convertView that already carries the item tag.
        return dialog.itemViewCreator != null ? dialog.itemViewCreator.getView(position,convertView,parent) : convertView;
    }


}

/*
 * A plain Dialog carrying a row-click listener and an ItemViewProvider. Both fields are
 * package-private and left null by the constructor, so code in this package assigns them.
 */
package com.obrotia.views;

import android.app.Dialog;
import android.content.Context;
import android.widget.AdapterView;

import com.obrotia.fragment.library.ItemViewProvider;

/**
 * 联系人列表对话框：点击行与自定义行视图由调用方提供
 */
public class ContactsListDialog extends Dialog {

	AdapterView.OnItemClickListener itemViewClickListener;
	ItemViewProvider itemViewCreator;

	public ContactsListDialog(Context context) {
		super(context);
	}
}

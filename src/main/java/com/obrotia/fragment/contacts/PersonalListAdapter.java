/*
 * Binds personal contact rows in a swipe list, showing each contact's avatar and name. It tags the
 * row and its delete button with a ValueHolder for that contact. Row taps open a chat with the
 * contact, delete taps go to PersonalDeleteClickListener, and load requests from the list
 * controller become a server request for the fragment's next page.
 */
package com.obrotia.fragment.contacts;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.ImageView;
import android.widget.TextView;

import com.obrotia.R;
import com.obrotia.fragment.library.SlideListController;
import com.obrotia.fragment.library.ValueHolder;
import com.obrotia.pojo.Contact;
import com.obrotia.views.slidelistview.SlideListView;

@SuppressWarnings({ "rawtypes" })
class PersonalListAdapter extends SlideListController {

    final PersonalContactsListFragment fragment;

    PersonalListAdapter(PersonalContactsListFragment personalContactsListFragment, Context context,
            SlideListView slideListView, int layoutRes,
            int firstLayout, int secondLayout) {
        super(context, slideListView, layoutRes,
                firstLayout, secondLayout);
        this.fragment = personalContactsListFragment;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        View view = super.getView(position, convertView, parent);
        Contact data = (Contact)getAdapter().getItem(position);
        // A recycled row reuses its holder, repointed at this position's contact so later clicks
        // act on the contact shown.
        ValueHolder holder = (ValueHolder)view.getTag();
        if (holder == null) {
            holder = new ValueHolder();
        }
        holder.value = data;
        ImageView iconView = (ImageView)view.findViewById(R.id.contacts_item_icon);
        if (iconView != null) {
            // Unlike conversation rows, no default image is chosen here; the URL goes to the image
            // loader as it is.
            fragment.getImageLoader().display(data.getAvatarUrl(), iconView);
        }
        TextView titleView = (TextView)view.findViewById(R.id.contacts_item_title);
        if (titleView != null) {
            titleView.setText(data.getName());
        }
        TextView deleteView = (TextView)view.findViewById(R.id.contacts_item_delete);
        deleteView.setOnClickListener(new PersonalDeleteClickListener(this));
        deleteView.setTag(holder);
        view.setTag(holder);
        return view;
    }

    @Override
    public void loadData() {
        // Pull-down and pull-up both end here; the page requested is whatever the pager's next
        // page was set to beforehand.
        fragment.requestContacts();
    }

    @Override
    public void onItemClick(AdapterView parent, View view, int position, long id) {
        ValueHolder holder = (ValueHolder)view.getTag();
        if (holder != null) {
            PersonalContactsListFragment.accessOpenChat(fragment, (Contact)holder.value);
        }
    }

}

/*
 * Handles taps on a contact row's delete button. The contact comes from the ValueHolder tagged on
 * the button and goes to the fragment's deleteContact, which sends the delete request; with no
 * holder nothing happens.
 */
package com.obrotia.fragment.contacts;

import android.view.View;

import com.obrotia.fragment.library.ValueHolder;
import com.obrotia.pojo.Contact;

class PersonalDeleteClickListener implements View.OnClickListener {

    final PersonalListAdapter adapter;

    PersonalDeleteClickListener(PersonalListAdapter personalListAdapter) {
        this.adapter = personalListAdapter;
    }

    @Override
    public void onClick(View v) {
        ValueHolder holder = (ValueHolder)v.getTag();
        if (holder != null) {
            adapter.fragment.deleteContact((Contact)holder.value);
        }
    }
}

/*
 * Completes a contact deletion. If the reply parses as a success, the contact attached with
 * setData is dropped from the personal list's items. The list is then redrawn, or reloaded from
 * the server if it is now empty.
 */
package com.obrotia.fragment.contacts;

import android.app.Activity;

import com.obrotia.fragment.library.BaseFragment;
import com.obrotia.fragment.library.FragmentRequestListener;
import com.obrotia.net.BaseResult;

class DeleteContactCallback extends
        FragmentRequestListener<BaseResult> {

    final PersonalContactsListFragment contactsFragment;

    @SuppressWarnings("rawtypes")
    DeleteContactCallback(PersonalContactsListFragment personalContactsListFragment,
            BaseFragment fragment, Activity activity, Class clazz) {
        super(fragment, activity, clazz);
        this.contactsFragment = personalContactsListFragment;
    }

    @Override
    public void parseResult(String content) {
        // A reply that arrives after the fragment has left its activity is ignored without being
        // parsed.
        if (getActivity() == null) {
            return;
        }
        super.parseResult(content);
        if (getResult() != null && getResult().isSuccess()) {
            contactsFragment.getAdapterController().getItems().remove(getData());
            contactsFragment.refreshOrLoad();
        }
    }
}

/*
 * Hosts the messages screen: a toolbar, two text tabs and a ViewPager with a conversation page and
 * a personal contacts page. The selected tab is recorded as the disabled one, and that state
 * decides which page is shown on resume and which page receives activity results. initHeader
 * builds the pages through initPages after the activity is created. They are removed from the
 * activity's fragment manager when this view is destroyed. MainPagerAdapter reads the pages
 * straight from mFragmentList.
 */
package com.obrotia.fragment.contacts;

import android.content.Intent;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentPagerAdapter;
import android.support.v4.app.FragmentTransaction;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.obrotia.R;
import android.support.v4.view.ViewPager;
import com.obrotia.views.ToolbarTopFirstView;

import java.util.ArrayList;
import java.util.List;

public class ContactsMainFragment extends ContactsListFragment
        implements View.OnClickListener {

    public static final String TAG = ContactsMainFragment.class
            .getSimpleName();

    private ViewPager viewPager;
    private FragmentPagerAdapter pagerAdapter;
    /**
     * Order matters: index 0 is the school message page and index 1 the personal contacts page,
     * matching showClassPage and showPersonalPage.
     */
    List<Fragment> mFragmentList;

    private ToolbarTopFirstView toolbar;
    private TextView classTab;
    private TextView personalTab;
    private ImageView searchButton;
    private ImageView moreButton;

    /**
     * Kept alongside the list so onActivityResult can forward a result to the page of the selected
     * tab.
     */
    private Fragment schoolFragment;
    private Fragment personalFragment;

    /**
     * Support library r7 has no child fragment manager, so the pages are added to the activity's
     * fragment manager, into this fragment's pager. The adapter is set once the transaction that
     * shows this fragment has run, since setting it adds the pages in a transaction of its own.
     */
    private void initPages() {
        View view = getView();
        this.viewPager = (ViewPager) view
                .findViewById(R.id.contacts_viewpager);
        this.mFragmentList = new ArrayList<Fragment>();
        schoolFragment = new SchoolMessageFragment();
        mFragmentList.add(schoolFragment);
        personalFragment = new PersonalContactsListFragment();
        mFragmentList.add(personalFragment);
        this.pagerAdapter = new MainPagerAdapter(this,
                getFragmentManager());
        this.viewPager.post(new Runnable() {
            @Override
            public void run() {
                viewPager.setAdapter(pagerAdapter);
            }
        });
    }

    /**
     * The pages live in the activity's fragment manager: they go with this fragment's view, so a
     * new view gets new pages.
     */
    @Override
    public void onDestroyView() {
        super.onDestroyView();
        FragmentTransaction transaction = getFragmentManager().beginTransaction();
        // Removes each page from the activity's fragment manager; commitAllowingStateLoss keeps
        // the commit from throwing if the activity's state has already been saved.
        for (Fragment page : mFragmentList) {
            transaction.remove(page);
        }
        transaction.commitAllowingStateLoss();
    }

    @Override
    public void finishActivity() {
        getActivity().finish();
    }

    void initHeader() {

        // 设置标题
        toolbar = (ToolbarTopFirstView) findView(R.id.ttfv_head);
        toolbar.getTitleView().setText("消息");
        toolbar.getBackViewlay().setVisibility(View.INVISIBLE);
        toolbar.getCommitView().setVisibility(View.INVISIBLE);

        TextView tv_class = (TextView) findView(R.id.contacts_class);
        if (tv_class != null) {
            tv_class.setOnClickListener(this);
        }
        classTab = tv_class;

        TextView tv_personal = (TextView) findView(R.id.contacts_personal);
        if (tv_personal != null) {
            tv_personal.setOnClickListener(this);
        }
        personalTab = tv_personal;

        ImageView iv_search_btn = (ImageView) findView(R.id.contacts_search_btn);
        if (iv_search_btn != null) {
            iv_search_btn.setOnClickListener(this);
        }
        searchButton = iv_search_btn;

        ImageView iv_more = (ImageView) findView(R.id.contacts_more_btn);
        if (iv_more != null) {
            iv_more.setOnClickListener(this);
        }
        moreButton = iv_more;
        // Starting state: the class tab is selected, which means disabled, and the more button is
        // hidden; onClick keeps the same pairing when the tab changes.
        classTab.setEnabled(false);
        personalTab.setEnabled(true);
        moreButton.setVisibility(View.INVISIBLE);
        // initPages reads getView(), which is set by now because onCreateView has already
        // returned.
        initPages();

    }

    void showClassPage() {
        viewPager.setCurrentItem(0);
    }

    void showPersonalPage() {
        viewPager.setCurrentItem(1);
    }

    @Override
    public void onActivityCreated(Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        initHeader();
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        Fragment page = null;
        // A disabled tab marks the selected page; if neither tab is disabled, the result is not
        // forwarded.
        if (!classTab.isEnabled()) {
            page = schoolFragment;
        }
        else if (!personalTab.isEnabled()) {
            page = personalFragment;
        }
        if (page != null) {
            page.onActivityResult(requestCode, resultCode, data);
        }
    }

    @Override
    public void onClick(View v) {
        int id = v.getId();
        // Selecting a tab disables it and enables the other, and the more button is shown only on
        // the personal page.
        if (id == R.id.contacts_class) {
            classTab.setEnabled(false);
            personalTab.setEnabled(true);
            moreButton.setVisibility(View.INVISIBLE);
            showClassPage();
        }
        else if (id == R.id.contacts_personal) {
            classTab.setEnabled(true);
            personalTab.setEnabled(false);
            moreButton.setVisibility(View.VISIBLE);
            showPersonalPage();
        }

    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
            Bundle savedInstanceState) {
        return inflater.inflate(R.layout.contacts_main, null);
    }

    @Override
    public void onResume() {
        super.onResume();
        // Re-syncs the pager with the tab state on every resume; for example, a disabled class tab
        // moves the pager to index 0.
        if (!classTab.isEnabled()) {
            showClassPage();
        }
        else if (!personalTab.isEnabled()) {
            showPersonalPage();
        }
    }
}

package com.obrotia.fragment.library;

import android.widget.AdapterView;

import java.util.HashMap;
import java.util.Map;

public class AdapterFragment<T> extends BaseFragment {
    protected AdapterController adapterController;
    protected AdapterView adapterView;
    protected Map<String, AdapterController> adapterHandlers = new HashMap<>();

    /**
     * Registers the handler as the view's item click listener and keeps it for
     * getAdapterController; a later call replaces both.
     */
    public void bindAdapter(AdapterView adapterView, AdapterController adapterHandler) {
        this.adapterView = adapterView;
        this.adapterView.setOnItemClickListener(adapterHandler);
        adapterController = adapterHandler;
    }

    public AdapterView getAdapterView() {
        return adapterView;
    }

    public AdapterController getAdapterController() {
        return adapterController;
    }
}

/*
 * Copies offset and count from a response into the paging state and returns true only when the
 * response's page equals the expected next page. A null response returns false and changes
 * nothing.
 */
package com.obrotia.fragment.library;

import com.obrotia.net.BaseModel;

public class PagingResponseHandler extends PagingConfig {
    public boolean applyResponse(BaseModel response) {
        boolean result = false;
        if (response != null) {
            setOffset(response.getOffset());
            setCount(response.getCount());
            if (response.getPage() == getNextPage()) {
                result = true;
            }
        }
        return result;
    }
}

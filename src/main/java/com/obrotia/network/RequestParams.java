/*
 * Turns a list of field pairs into a form map for a request, adding the avatar id, avatar url and
 * user type ahead of the first pair when an avatar was chosen.
 */
package com.obrotia.network;

import com.obrotia.pojo.KeyValueEntry;
import com.obrotia.pojo.StringPair;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Map;

public class RequestParams {

    public static Map<String, String> buildParams(String type,
                                                  KeyValueEntry selectAvatar, ArrayList<StringPair> remedyFields)
    {
        Map<String, String> params = new HashMap<String, String>();

        if (remedyFields != null) {
            try {
                for (int i = 0; i < remedyFields.size(); i++) {
                    // The avatar entries are added only inside the loop, so a null or empty
                    // remedyFields yields an empty map even when an avatar is given. A later pair
                    // with the same key overwrites an earlier value, avatar keys included.
                    if (i == 0 && selectAvatar != null) {
                        params.put("userHeadImageId", selectAvatar.getKey());
                        params.put("userHeadImageUrl", selectAvatar.getValue());
                        params.put("userType", type);
                    }
                    params.put(remedyFields.get(i).getFirst(), remedyFields.get(i).getSecond());
                }
            } catch (Exception e) {
                // An exception stops the loop, but the pairs already put are still returned.
                e.printStackTrace();
            }
        }
        return params;
    }
}

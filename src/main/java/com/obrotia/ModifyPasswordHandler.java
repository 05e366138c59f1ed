/*
 * Handler, bound to the looper of the thread that creates it, that interprets the password-change
 * reply for ModifyPasswordActivity. A message whose what is 5 carries the raw JSON text in obj,
 * which is parsed into BaseResponse. A successful result shows a success toast and closes the
 * activity; any other result shows the server's message.
 */
package com.obrotia;

import android.os.Handler;
import android.os.Message;

import com.alibaba.fastjson.JSON;
import com.obrotia.pojo.BaseResponse;
import com.obrotia.utils.ToastUtil;

class ModifyPasswordHandler extends Handler {

    final ModifyPasswordActivity activity;

    ModifyPasswordHandler(ModifyPasswordActivity activity) {
        this.activity = activity;
    }

    @Override
    public void handleMessage(Message msg) {
        // Messages that arrive after the activity has begun finishing are dropped, so no toast or
        // finish() runs on a closing screen.
        if (activity.isFinishing())
            return;

        // Only a what value of 5 is acted on; every other value is ignored.
        switch (msg.what) {
            case 5:
                if (msg != null && msg.obj != null) {
                    BaseResponse base = JSON.parseObject((String) msg.obj, BaseResponse.class);
                    if (base != null && base.isSuccess()) {
                        try {
                            ToastUtil.showToast(activity,
                                    activity.getString(R.string.find_password_successful));
                            activity.finish();
                        } catch (Exception e) {
                            e.printStackTrace();
                        }
                    } else {
                        ToastUtil.showToast(activity, base.getMessage());
                    }
                }
                break;
            default:
                break;
        }
    }

}

/*
 * Stand-in for the Alipay mobile payment SDK (outside code, billing): the pay task, run on the app's pay
 * thread. No Alipay app or account is here, so a payment stays unpaid: pay() keeps the order string it
 * was given in `orders` and answers the result string of a payment the user broke off (resultStatus
 * 6001). Only a test's own call may set `answer` otherwise.
 */
package com.alipay.sdk.app;

import android.app.Activity;

import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;

/**
 * The activity is dropped; Alipay's PayTask uses it to open the payment screen.
 */
public class PayTask {

    public static final String UNPAID = "resultStatus={6001};memo={用户中途取消};result={}";

    /** Order strings handed to Alipay in this run, oldest first. */
    public static final List<String> orders = new CopyOnWriteArrayList<String>();

    public static volatile String answer = UNPAID;

    public PayTask(Activity activity) {
    }

    public String pay(String orderInfo) {
        orders.add(orderInfo);
        return answer;
    }
}

// Stand-in for the UnionPay plugin launcher (com.unionpay.a_2 = UPPayAssistEx): the payment plugin
// is never installed here, so starting a payment always answers -1 (plugin missing).
package com.unionpay;

import android.app.Activity;

public class a_2 {

    public static int a(Activity activity, String spId, String sysProvider, String tn, String mode) {
        return -1;
    }
}

/*
 * Creates the payment module by passing its class name to ModelFactory.newModule and returning the
 * result.
 */
package com.peldafen.simplenativeandroidsdk;

import com.peldafen.base.userpayment.UserPaymentInterface;

public class UserPaymentFactory {
    static UserPaymentInterface newInstance() {
        return ModelFactory.newModule("com.peldafen.simplenativepayment.SimpleNativePayment");
    }
}

/*
 * Stand-in for the Google Play in-app billing helper, which can't be had here.
 * It answers unpaid: see IabHelper.
 */
package com.selnovel.billingUtils;

/** The outcome of a billing call: a response code (0 means OK) and a message. */
public class IabResult {
    static final int OK = 0;
    static final int BILLING_UNAVAILABLE = 3;
    static final int ERROR = 6;

    private final int response;
    private final String message;

    IabResult(int response, String message) {
        this.response = response;
        this.message = message;
    }

    /**
     * This stub lacks the Play helper's getResponse and getMessage.
     */
    public boolean isSuccess() {
        return response == OK;
    }

    public boolean isFailure() {
        return !isSuccess();
    }

    @Override
    public String toString() {
        return message + " (response " + response + ")";
    }
}

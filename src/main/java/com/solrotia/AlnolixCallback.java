package com.solrotia;

/**
 * Reports the outcome of an operation: either success, or an error with a message.
 */
public interface AlnolixCallback {
    void onSuccess();
    void onError(String error);
}

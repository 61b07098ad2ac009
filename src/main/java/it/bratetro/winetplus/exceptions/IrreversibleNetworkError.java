/*
 * Checked exception for network failures, with four Exception constructors passing message and
 * cause through unchanged.
 */
package it.bratetro.winetplus.exceptions;

public class IrreversibleNetworkError extends Exception {
    public IrreversibleNetworkError() {
        super();
    }

    public IrreversibleNetworkError(String message) {
        super(message);
    }

    public IrreversibleNetworkError(String message, Throwable cause) {
        super(message, cause);
    }

    public IrreversibleNetworkError(Throwable cause) {
        super(cause);
    }
}

/*
 * Callback contract for passing one integer dialog result to a listener.
 */
package it.bratetro.winetplus.activities;

public interface DialogResultListener {
    public void onDialogResult(int result);
}

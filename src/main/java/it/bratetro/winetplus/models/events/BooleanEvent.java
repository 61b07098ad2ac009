/*
 * Mutable carrier for a single true-or-false outcome, set at construction and changeable later
 * through setResult.
 */
package it.bratetro.winetplus.models.events;

public class BooleanEvent {

    private boolean result;

    public BooleanEvent(boolean newResult) {
        result = newResult;
    }

    public boolean isResult() {
        return result;
    }

    public void setResult(boolean result) {
        this.result = result;
    }
}

/*
 * Gson response wrapping a History list of CouponHistory entries and a Result flag. Result is a
 * Boolean, so a missing key yields null, and using it directly in a condition throws.
 */
package it.bratetro.winetplus.webservices;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import java.util.List;

public class CouponHistoryResponse {

    @SerializedName("History")
    @Expose
    private List<CouponHistory> history;
    @SerializedName("Result")
    @Expose
    private Boolean result;

    public List<CouponHistory> getHistory() {
        return history;
    }

    public Boolean getResult() {
        return result;
    }

    public void setHistory(List<CouponHistory> history) {
        this.history = history;
    }

    public void setResult(Boolean result) {
        this.result = result;
    }
}

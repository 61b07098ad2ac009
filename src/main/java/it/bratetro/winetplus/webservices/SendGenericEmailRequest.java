package it.bratetro.winetplus.webservices;

import com.google.gson.annotations.SerializedName;

/**
 * Body of factory/SendEmail: the login token, the recipient address, the subject and the message
 * body.
 */
public class SendGenericEmailRequest {

    @SerializedName("Token")
    public final String token;
    @SerializedName("To")
    public final String to;
    @SerializedName("Subject")
    public final String subject;
    @SerializedName("Body")
    public final String body;

    /**
     * Four String arguments in a fixed order; swapping to, subject or body still compiles.
     */
    public SendGenericEmailRequest(String token, String to, String subject, String body) {
        this.token = token;
        this.to = to;
        this.subject = subject;
        this.body = body;
    }
}

package it.bratetro.winetplus.networking;

import java.util.EventObject;

/**
 * Event fired when the Wi-Fi network becomes available or is lost.
 */
public class NetworkSignatureChangedEvent extends EventObject {
    /**
     * Source is the NetworkingHelper that observed the change.
     */
    public NetworkSignatureChangedEvent(Object source) {
        super(source);
    }
}

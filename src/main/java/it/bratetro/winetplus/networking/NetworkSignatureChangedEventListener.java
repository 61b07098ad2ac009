package it.bratetro.winetplus.networking;

/**
 * Implemented by anything that must react to Wi-Fi availability changes.
 */
public interface NetworkSignatureChangedEventListener {
    /**
     * whenever the device network is changed, app will be informed
     */
    void onCustomEventReceived(NetworkSignatureChangedEvent event);
}

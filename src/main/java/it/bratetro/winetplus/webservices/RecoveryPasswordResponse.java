/*
 * Declares no fields, so a reply mapped here keeps no data.
 */
package it.bratetro.winetplus.webservices;

public class RecoveryPasswordResponse {
}

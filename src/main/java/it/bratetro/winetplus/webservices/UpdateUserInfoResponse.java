package it.bratetro.winetplus.webservices;

/**
 * No fields: the caller only checks that a body arrived, so any JSON body maps to an empty object.
 */
public class UpdateUserInfoResponse {
}

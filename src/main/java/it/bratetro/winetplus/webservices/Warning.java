package it.bratetro.winetplus.webservices;

import androidx.annotation.Keep;

/**
 * One entry of the Warnings list of account/ValidateUserInfo. The app reads nothing from it, so
 * it has no fields and any JSON object maps to an empty one.
 */
@Keep
public class Warning {
}

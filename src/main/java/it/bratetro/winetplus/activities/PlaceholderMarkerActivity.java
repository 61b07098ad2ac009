/*
 * Empty abstract class with no members or superclass.
 */
package it.bratetro.winetplus.activities;

public abstract class PlaceholderMarkerActivity {
}

/*
 * Declares an empty abstract base class that has no members or behavior.
 */
package it.bratetro.winetplus.activities;

abstract public class ActivityBase
{
}

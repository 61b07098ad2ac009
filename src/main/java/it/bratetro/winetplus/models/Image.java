/*
 * Serializable bundle of a name, an image resource id, a drawable, a short text and a counter.
 */
package it.bratetro.winetplus.models;

import android.graphics.drawable.Drawable;

import java.io.Serializable;

public class Image implements Serializable {
    public String name;
    public int image;
    public Drawable imageDrw;
    public String brief;
    /**
     * Null until set, meaning no count is known.
     */
    public Integer counter = null;

}

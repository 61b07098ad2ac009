/*
 * List entry whose label is a plain editable string, stored as given and replaced by setLabel,
 * unlike the device item.
 */
package it.bratetro.winetplus.models;

public class TextListItem extends ListItemBase {

    private String label;

    public TextListItem(String label) {
        this.label = label;
    }

    @Override
    public String getLabel() {
        return label;
    }

    @Override
    public void setLabel(String label) {
        this.label = label;
    }
}

/*
 * List entry whose label is a plain editable string, stored as given and replaced by setLabel,
 * unlike the device item.
 */
package it.bratetro.winetplus.models;

public class SectionListItem extends ListItemBase {

    private String label;

    public SectionListItem(String label) {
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

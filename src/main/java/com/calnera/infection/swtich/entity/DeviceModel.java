/*
 * One row of the phone-info list: an icon, a label and a value.
 */
package com.calnera.infection.swtich.entity;

public class DeviceModel {
    private final int icon;
    private final String label;
    private final String value;

    public DeviceModel(int icon, String label, String value) {
        this.icon = icon;
        this.label = label;
        this.value = value;
    }

    public int getIcon() {
        return icon;
    }

    public String getLabel() {
        return label;
    }

    public String getValue() {
        return value;
    }
}

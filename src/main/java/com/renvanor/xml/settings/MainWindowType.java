/*
 * Holds a window's saved position, size, always-on-top flag, opacity, active tab and two divider
 * locations as a JAXB bean. JAXB fills and reads the fields directly in propOrder order, and the
 * getters and setters pass values through unchanged.
 */
package com.renvanor.xml.settings;

import javax.xml.bind.annotation.XmlAccessType;
import javax.xml.bind.annotation.XmlAccessorType;
import javax.xml.bind.annotation.XmlElement;
import javax.xml.bind.annotation.XmlType;

/**
 * FIELD access makes JAXB bind every non-static, non-transient field, so the accessors below take
 * no part in reading or writing XML, and propOrder fixes the order of the elements.
 */
@XmlAccessorType(XmlAccessType.FIELD)
@XmlType(name = "MainWindowType", propOrder = {"x", "y", "width", "height", "alwaysOnTop",
        "opacity", "activeTab", "horizontalDividerLocation", "verticalDividerLocation"})
public class MainWindowType {

    // An x or y of -1 centres the window.
    protected int x;
    protected int y;
    // No range is checked here, so a zero or negative width or height read from the file passes
    // through as it is.
    protected int width;
    protected int height;
    // The hyphenated element names differ from the field names, while fields without @XmlElement,
    // such as x and opacity, use their field names as element names.
    @XmlElement(name = "always-on-top")
    protected boolean alwaysOnTop;
    // A percentage, 33 to 100.
    protected int opacity;
    // activeTab is a plain index, and nothing here checks it against the number of tabs.
    @XmlElement(name = "active-tab")
    protected int activeTab;
    @XmlElement(name = "horizontal-divider-location")
    protected int horizontalDividerLocation;
    @XmlElement(name = "vertical-divider-location")
    protected int verticalDividerLocation;

    public int getX() {
        return x;
    }

    public void setX(int value) {
        x = value;
    }

    public int getY() {
        return y;
    }

    public void setY(int value) {
        y = value;
    }

    public int getWidth() {
        return width;
    }

    public void setWidth(int value) {
        width = value;
    }

    public int getHeight() {
        return height;
    }

    public void setHeight(int value) {
        height = value;
    }

    public boolean isAlwaysOnTop() {
        return alwaysOnTop;
    }

    public void setAlwaysOnTop(boolean value) {
        alwaysOnTop = value;
    }

    public int getOpacity() {
        return opacity;
    }

    // The value is stored without clamping, so callers must keep it within 33 to 100.
    public void setOpacity(int value) {
        opacity = value;
    }

    public int getActiveTab() {
        return activeTab;
    }

    public void setActiveTab(int value) {
        activeTab = value;
    }

    public int getHorizontalDividerLocation() {
        return horizontalDividerLocation;
    }

    public void setHorizontalDividerLocation(int value) {
        horizontalDividerLocation = value;
    }

    public int getVerticalDividerLocation() {
        return verticalDividerLocation;
    }

    public void setVerticalDividerLocation(int value) {
        verticalDividerLocation = value;
    }

}

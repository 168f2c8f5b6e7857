/*
 * Holds the source finder's directory, pattern and regular flag, which JAXB binds through the
 * fields.
 */
package com.renvanor.xml.settings;

import javax.xml.bind.annotation.XmlAccessType;
import javax.xml.bind.annotation.XmlAccessorType;
import javax.xml.bind.annotation.XmlType;

@XmlAccessorType(XmlAccessType.FIELD)
@XmlType(name = "SourceFinderType", propOrder = {"directory", "pattern", "regular"})
public class SourceFinderType {

    // directory and pattern are null when their elements are missing.
    protected String directory;
    protected String pattern;
    // If its element is absent, regular reads as false.
    protected boolean regular;

    public String getDirectory() {
        return directory;
    }

    public void setDirectory(String value) {
        directory = value;
    }

    public String getPattern() {
        return pattern;
    }

    public void setPattern(String value) {
        pattern = value;
    }

    public boolean isRegular() {
        return regular;
    }

    public void setRegular(boolean value) {
        regular = value;
    }

}

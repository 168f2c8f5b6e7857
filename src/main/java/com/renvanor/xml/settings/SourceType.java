/*
 * One source location in the settings, a path and a type string, which JAXB binds through its
 * fields.
 */
package com.renvanor.xml.settings;

import javax.xml.bind.annotation.XmlAccessType;
import javax.xml.bind.annotation.XmlAccessorType;
import javax.xml.bind.annotation.XmlElement;
import javax.xml.bind.annotation.XmlType;

@XmlAccessorType(XmlAccessType.FIELD)
@XmlType(name = "SourceType", propOrder = {"path", "type"})
public class SourceType {

    // A jar, zip or folder of sources.
    @XmlElement(required = true)
    protected String path;
    // "file" or "directory".
    protected String type;

    public String getPath() {
        return path;
    }

    // The path is stored as given, and nothing here checks that it names an existing jar, zip or
    // folder.
    public void setPath(String value) {
        path = value;
    }

    public void setType(String value) {
        type = value;
    }

}

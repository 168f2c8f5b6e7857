/*
 * JAXB binding for a sequence of source elements, mapped through its fields rather than accessors;
 * the getter hands out the live list that callers add to.
 */
package com.renvanor.xml.settings;

import java.util.ArrayList;
import java.util.List;

import javax.xml.bind.annotation.XmlAccessType;
import javax.xml.bind.annotation.XmlAccessorType;
import javax.xml.bind.annotation.XmlType;

@XmlAccessorType(XmlAccessType.FIELD)
@XmlType(name = "SourcesType", propOrder = {
        "source"
})
public class SourcesType {

    protected List<SourceType> source;

    public List<SourceType> getSource() {
        // The list stays null until first read, so an empty element still gives callers a list.
        if (source == null) {
            source = new ArrayList<SourceType>();
        }
        return source;
    }

}

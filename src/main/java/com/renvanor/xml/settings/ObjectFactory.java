/*
 * Gives JAXB a registry of factory methods for the settings types, plus the element declaration
 * that binds the Settings root element to SettingsType.
 */
package com.renvanor.xml.settings;

import javax.xml.bind.JAXBElement;
import javax.xml.bind.annotation.XmlElementDecl;
import javax.xml.bind.annotation.XmlRegistry;
import javax.xml.namespace.QName;

@XmlRegistry
public class ObjectFactory {

    /**
     * The one qualified name for the root element, shared by every wrapper that createSettings
     * makes.
     */
    private final static QName _Settings_QNAME = new QName("http://www.renvanor.com/Settings", "Settings");

    public ObjectFactory() {
    }

    public SourceFinderType createSourceFinderType() {
        return new SourceFinderType();
    }

    public SourcesType createSourcesType() {
        return new SourcesType();
    }

    public SourceType createSourceType() {
        return new SourceType();
    }

    /**
     * SettingsType has no root-element annotation, so documents are read and written through
     * this wrapper.
     */
    @XmlElementDecl(namespace = "http://www.renvanor.com/Settings", name = "Settings")
    public JAXBElement<SettingsType> createSettings(SettingsType value) {
        // A null scope makes this a global element declaration, not one local to a containing
        // class.
        return new JAXBElement<SettingsType>(_Settings_QNAME, SettingsType.class, null, value);
    }

}

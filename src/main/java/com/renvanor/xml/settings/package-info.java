/**
 * Qualified form puts nested elements in the Settings namespace too, not just the root.
 */
@XmlSchema(namespace = "http://www.renvanor.com/Settings", elementFormDefault = XmlNsForm.QUALIFIED)
package com.renvanor.xml.settings;

import javax.xml.bind.annotation.XmlNsForm;
import javax.xml.bind.annotation.XmlSchema;

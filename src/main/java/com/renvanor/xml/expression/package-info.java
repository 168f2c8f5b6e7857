/**
 * Places the expression bindings in one namespace with qualified element names.
 */
@XmlSchema(namespace = "http://www.renvanor.com/Expression", elementFormDefault = XmlNsForm.QUALIFIED)
package com.renvanor.xml.expression;

import javax.xml.bind.annotation.XmlNsForm;
import javax.xml.bind.annotation.XmlSchema;

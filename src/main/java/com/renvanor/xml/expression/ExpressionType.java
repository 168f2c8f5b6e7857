/*
 * JAXB binding for a single expression: one required "expression-string" element bound straight to
 * the field.
 */
package com.renvanor.xml.expression;

import javax.xml.bind.annotation.XmlAccessType;
import javax.xml.bind.annotation.XmlAccessorType;
import javax.xml.bind.annotation.XmlElement;
import javax.xml.bind.annotation.XmlType;

@XmlAccessorType(XmlAccessType.FIELD)
@XmlType(name = "ExpressionType", propOrder = {"expressionString"})
public class ExpressionType {

    // Field access means JAXB reads and writes this field directly, without using the accessors.
    @XmlElement(name = "expression-string", required = true)
    protected String expressionString;

    public String getExpressionString() {
        return expressionString;
    }

    public void setExpressionString(String value) {
        expressionString = value;
    }

}

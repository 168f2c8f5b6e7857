/*
 * JAXB registry that creates the expression binding types and wraps an ExpressionsType as the root
 * "Expressions" element in the expression namespace.
 */
package com.renvanor.xml.expression;

import javax.xml.bind.JAXBElement;
import javax.xml.bind.annotation.XmlElementDecl;
import javax.xml.bind.annotation.XmlRegistry;
import javax.xml.namespace.QName;

@XmlRegistry
public class ObjectFactory {

    private final static QName _Expressions_QNAME = new QName("http://www.renvanor.com/Expression", "Expressions");

    public ObjectFactory() {
    }

    public ExpressionsType createExpressionsType() {
        return new ExpressionsType();
    }

    public ExpressionType createExpressionType() {
        return new ExpressionType();
    }

    @XmlElementDecl(namespace = "http://www.renvanor.com/Expression", name = "Expressions")
    public JAXBElement<ExpressionsType> createExpressions(ExpressionsType value) {
        // A null scope makes this a global root element rather than a local one.
        return new JAXBElement<ExpressionsType>(_Expressions_QNAME, ExpressionsType.class, null, value);
    }

}

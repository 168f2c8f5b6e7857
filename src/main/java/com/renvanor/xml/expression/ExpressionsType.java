/*
 * JAXB binding for a list of expressions, each bound as a repeated element named after the field.
 */
package com.renvanor.xml.expression;

import java.util.ArrayList;
import java.util.List;

import javax.xml.bind.annotation.XmlAccessType;
import javax.xml.bind.annotation.XmlAccessorType;
import javax.xml.bind.annotation.XmlType;

@XmlAccessorType(XmlAccessType.FIELD)
@XmlType(name = "ExpressionsType", propOrder = {
        "expression"
})
public class ExpressionsType {

    protected List<ExpressionType> expression;

    // Creates the list on first access and returns the live list, so changes made by callers are
    // the ones marshalled.
    public List<ExpressionType> getExpression() {
        if (expression == null) {
            expression = new ArrayList<ExpressionType>();
        }
        return expression;
    }

}

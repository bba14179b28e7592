// Stand-in for the platform's ValidationContext: what the validation engine hands a check closure.
package com.valritix.sbns.userexit

import com.valritix.sbns.metadata.validation.CheckDefDesc

class ValidationContext<T> {
    T entity
    String checkId
    CheckDefDesc checkDef
    /** The parameter values set for this check; a parameter not here takes its default. */
    Map paramValues = [:]
    /** Each result as [checkId:, code:, strictLevel:, text:]. */
    List<Map> results = []

    Object getParamValue(String name) {
        paramValues.containsKey(name) ? paramValues[name] : checkDef.params.find { it[0] == name }?.getAt(3)
    }

    Map addValidationResult(String code, Map values) {
        String text = checkDef.messages[code]
        values.each { key, value -> text = text.replace("#$key#", value as String) }
        Map result = [checkId: checkId, code: code, strictLevel: checkDef.strictLevel, text: text]
        results << result
        result
    }
}

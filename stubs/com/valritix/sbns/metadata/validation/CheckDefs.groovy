// Stand-in for what the platform's check-definition classes (CD03CheckDefs, CC011CheckDefs, CC083CheckDefs) share.
package com.valritix.sbns.metadata.validation

class CheckDefs {
    static CheckDefDesc createCheckDef(String name, String description, CheckDefDesc.StrictLevel strictLevel,
                                       Closure check, Map<String, String> messages, List<List> params) {
        new CheckDefDesc(name: name, description: description, strictLevel: strictLevel, check: check,
                messages: messages, params: params)
    }
}

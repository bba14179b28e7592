/*
 * Adds group 5, which runs the working-day deadline check, after the inherited check groups are
 * configured.
 */
package com.valritix.sbns.dbo.curcontrol138i.confdoc

public class CC011ConfDocChecksReb extends CC011ConfDocChecks {

    @Override
    def config() {
        super.config()

        addGroup(
                id: '5', name: 'Просрочка по ПД', checks: {
            check(id: '5.1', name: "Проверка  просроченность ПД", checkDef: CC011CheckDefsReb.CHECK_DATE_PERIOD)
        })
    }
}

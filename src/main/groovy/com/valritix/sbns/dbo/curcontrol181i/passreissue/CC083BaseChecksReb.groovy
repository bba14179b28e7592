/*
 * Adds check 1.4 to group "1" on top of the inherited check setup, so the deadline rule below runs
 * with the base checks.
 */
package com.valritix.sbns.dbo.curcontrol181i.passreissue

class CC083BaseChecksReb extends CC083BaseChecks {
    @Override
    def config() {
        super.config()
        this.changeGroup("1") {
            addCheck(id: '1.4', name: 'Проверка сроков внесения изменений в 1 Раздел ВБК', checkDef: CC083CheckDefsReb.CHECK_DATE_PERIOD,)
        }
    }
}

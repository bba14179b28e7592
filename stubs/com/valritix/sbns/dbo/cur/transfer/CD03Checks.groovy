// Stand-in for the platform's CD03Checks: the check groups of a currency transfer, ids only.
package com.valritix.sbns.dbo.cur.transfer

import com.valritix.sbns.userexit.CheckGroup

class CD03Checks extends CheckGroup {
    @Override
    def config() {
        addGroup(id: '5', checks: {
            addGroup(id: '5.4')
        })
    }
}

// Stand-in for the platform's CC083BaseChecks: the check groups of a CC083ReissueBase, ids only.
package com.valritix.sbns.dbo.curcontrol181i.passreissue

import com.valritix.sbns.userexit.CheckGroup

class CC083BaseChecks extends CheckGroup {
    @Override
    def config() {
        addGroup(id: '1')
    }
}

// Stand-in for the platform's deal of a CC083ReissueBase.
package com.valritix.sbns.dbo.curcontrol181i.passreissue

class ReissueDeal {
    Reissue reissue
}

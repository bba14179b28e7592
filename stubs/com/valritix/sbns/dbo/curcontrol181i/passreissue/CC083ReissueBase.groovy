// Stand-in for the platform's CC083ReissueBase document.
package com.valritix.sbns.dbo.curcontrol181i.passreissue

class CC083ReissueBase {
    ReissueDeal reissueDeal
    Date docDate
}

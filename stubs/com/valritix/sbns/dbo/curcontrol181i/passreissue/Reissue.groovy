// Stand-in for the platform's reissue of a deal.
package com.valritix.sbns.dbo.curcontrol181i.passreissue

import com.valritix.sbns.dbo.clientadmin.Branch

class Reissue {
    Branch branch
}

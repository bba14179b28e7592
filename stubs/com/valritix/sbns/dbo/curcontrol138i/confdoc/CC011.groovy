// Stand-in for the platform's CC011 document, the one a CC011Doc confirms.
package com.valritix.sbns.dbo.curcontrol138i.confdoc

import com.valritix.sbns.dbo.clientadmin.Branch

class CC011 {
    Branch branch
}

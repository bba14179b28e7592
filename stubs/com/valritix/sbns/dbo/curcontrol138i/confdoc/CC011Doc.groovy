// Stand-in for the platform's CC011Doc document.
package com.valritix.sbns.dbo.curcontrol138i.confdoc

class CC011Doc {
    CC011 cc011
    Date docDate
}

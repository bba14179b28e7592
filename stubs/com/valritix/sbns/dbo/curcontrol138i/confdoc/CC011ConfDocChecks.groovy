// Stand-in for the platform's CC011ConfDocChecks: the check groups of a CC011Doc, none here.
package com.valritix.sbns.dbo.curcontrol138i.confdoc

import com.valritix.sbns.userexit.CheckGroup

class CC011ConfDocChecks extends CheckGroup {}

// Stand-in for the platform's CC011CheckDefs: the checks of a CC011Doc.
package com.valritix.sbns.dbo.curcontrol138i.confdoc

import com.valritix.sbns.metadata.validation.CheckDefs

class CC011CheckDefs extends CheckDefs {}

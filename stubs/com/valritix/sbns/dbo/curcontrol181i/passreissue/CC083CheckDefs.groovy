// Stand-in for the platform's CC083CheckDefs: the checks of a CC083ReissueBase.
package com.valritix.sbns.dbo.curcontrol181i.passreissue

import com.valritix.sbns.metadata.validation.CheckDefs

class CC083CheckDefs extends CheckDefs {}

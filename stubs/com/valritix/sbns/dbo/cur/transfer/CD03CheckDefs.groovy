// Stand-in for the platform's CD03CheckDefs: the checks of a currency transfer.
package com.valritix.sbns.dbo.cur.transfer

import com.valritix.sbns.metadata.validation.CheckDefs

class CD03CheckDefs extends CheckDefs {}

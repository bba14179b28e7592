// Stand-in for the platform's Branch entity.
package com.valritix.sbns.dbo.clientadmin

import com.valritix.sbns.entity.WorkCalendar

class Branch {
    WorkCalendar treeCalendar
}

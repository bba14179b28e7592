// Stand-in for the platform's CurTransfer document.
package com.valritix.sbns.dbo.cur.transfer

class CurTransfer {
    String benefCountryCode
}

// Stand-in for the platform's DateUtils.
package com.valritix.sbns.utils

class DateUtils {
    static Date getCurrentTime() {
        new Date()
    }

    /** The same day at 00:00:00.000. */
    static Date truncateTime(Date date) {
        Calendar calendar = Calendar.getInstance()
        calendar.setTime(date)
        [Calendar.HOUR_OF_DAY, Calendar.MINUTE, Calendar.SECOND, Calendar.MILLISECOND].each { calendar.set(it, 0) }
        calendar.getTime()
    }
}

// Stand-in for the platform's CalendarIrregularDay entity: a date whose day type overrides its weekday's.
package com.valritix.sbns.entity

class CalendarIrregularDay {
    Date irregularDate
    DayType dayType
}

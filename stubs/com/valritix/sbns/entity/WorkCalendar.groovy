// Stand-in for the platform's WorkCalendar entity: the day type of each weekday, and irregular days.
package com.valritix.sbns.entity

class WorkCalendar {
    DayType monday
    DayType tuesday
    DayType wednesday
    DayType thursday
    DayType friday
    DayType saturday
    DayType sunday
    List<CalendarIrregularDay> irregularDays = []
}

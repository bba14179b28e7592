// Stand-in for the platform's day-type entity, named such as "рабочий" or "выходной".
package com.valritix.sbns.entity

class DayType {
    String name
}

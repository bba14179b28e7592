/*
 * Checks how long after its document date a reissue document is being submitted. The count uses
 * the work calendar of the deal's branch. The check walks back from the current time to the
 * document date and counts each day that calcPeriod treats as working. It raises critical
 * message M1 when that count exceeds the configured periodDay limit. A day's status comes from the
 * calendar's weekly settings, and a matching irregular day overrides it.
 */
package com.valritix.sbns.dbo.curcontrol181i.passreissue

import com.valritix.sbns.dbo.clientadmin.Branch
import com.valritix.sbns.entity.CalendarIrregularDay
import com.valritix.sbns.entity.WorkCalendar
import com.valritix.sbns.metadata.common.FieldType
import com.valritix.sbns.metadata.validation.CheckDefDesc
import com.valritix.sbns.userexit.ValidationContext
import com.valritix.sbns.utils.DateUtils

import org.apache.commons.beanutils.PropertyUtils

class CC083CheckDefsReb extends CC083CheckDefs {

    /**
     * A day is free only when its day-type name equals this string exactly.
     */
    private static String freeDay = "выходной"

    public static CheckDefDesc CHECK_DATE_PERIOD = createCheckDef(
            "Срок внесения изменений",
            "Документ должен быть предоставлен не позднее N-рабочих дней от даты документа. Иначе сообщение M1. ",
            CheckDefDesc.StrictLevel.CRITICAL,
            { ValidationContext ctx ->
                CC083ReissueBase currDoc = ctx.entity
                // Null-safe navigation, so a missing deal, reissue or branch yields no calendar.
                Branch branch = currDoc?.reissueDeal?.reissue?.branch
                WorkCalendar workCalendar = branch?.treeCalendar

                // Without a calendar the check passes silently.
                if (workCalendar == null) {
                    return null
                }

                Date currDate = DateUtils.getCurrentTime()
                Date docDate = PropertyUtils.getProperty(ctx.entity, "docDate") as Date

                Calendar startCal = Calendar.getInstance()
                startCal.setTime(docDate)
                Calendar endCal = Calendar.getInstance()
                endCal.setTime(currDate)

                // With the default periodDay of 15, counting 16 working days gives -1 and triggers
                // M1, while exactly 15 gives 0 and passes.
                int period = (ctx.getParamValue("periodDay") as Integer) - calcPeriod(workCalendar, startCal, endCal)

                if (period < 0) {
                    // The message shows the configured limit, not how far it was exceeded.
                    return ctx.addValidationResult("M1", [period: ctx.getParamValue("periodDay") as String,])
                }

                return null
            },
            [M1: 'Нарушение срока  (#period# рабочих дней) внесения изменения в 1 Раздел ВБК!'],
            [['periodDay', 'Срок внесения изменений.', FieldType.INTEGER, 15]]
    )

    private static def isDateFree(WorkCalendar workCalendar, Calendar calendar) {
        boolean res = false

        // Calendar.DAY_OF_WEEK runs from 1 for Sunday to 7 for Saturday.
        switch (calendar.get(Calendar.DAY_OF_WEEK)) {
            case 1: res = workCalendar.getSunday().name == freeDay; break
            case 2: res = workCalendar.getMonday().name == freeDay; break
            case 3: res = workCalendar.getTuesday().name == freeDay; break
            case 4: res = workCalendar.getWednesday().name == freeDay; break
            case 5: res = workCalendar.getThursday().name == freeDay; break
            case 6: res = workCalendar.getFriday().name == freeDay; break
            case 7: res = workCalendar.getSaturday().name == freeDay; break
        }

        // An irregular day in the calendar overrides the regular weekday setting
        Iterator iIDay = workCalendar.getIrregularDays().iterator()
        CalendarIrregularDay calendarIrregularDay = null
        Date findDate
        boolean isEqualDate = false

        // Stops at the first irregular day matching the date, so only that entry decides. Entries
        // without a date never match.
        while (iIDay.hasNext() && !isEqualDate) {
            calendarIrregularDay = iIDay.next()
            findDate = calendarIrregularDay.irregularDate

            // Times are truncated, so any moment on the same day matches.
            isEqualDate = findDate ? (DateUtils.truncateTime(findDate)
                    == DateUtils.truncateTime(calendar.getTime())) : false
        }

        if (isEqualDate)
            res = calendarIrregularDay.dayType.getName() == freeDay

        return res
    }

    // Counts working days by stepping eC back one day at a time until it reaches sC
    private static int calcPeriod(WorkCalendar workCalendar, Calendar sC, Calendar eC) {
        int res = 0

        // This loop mutates eC. Example: sC is Monday at 00:00 and eC is Wednesday at 10:00, with
        // no free days. Wednesday, Tuesday and Monday 10:00 are each counted, then Sunday 10:00
        // ends the loop, giving 3.
        while (sC < eC) {
            if (!isDateFree(workCalendar, eC))
                res++

            eC.add(Calendar.DAY_OF_YEAR, -1)
        }

        return res
    }
}

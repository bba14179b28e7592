/*
 * Flags a CC011Doc when more working days have passed since its docDate than the configured
 * periodDay limit. The check closure takes the work calendar from the document's branch.
 * calcPeriod walks backward day by day from the current time to docDate and asks isDateFree about
 * each day. Weekday settings decide whether a day is off unless an irregular day on the same date
 * overrides them.
 */
package com.valritix.sbns.dbo.curcontrol138i.confdoc

import com.valritix.sbns.dbo.clientadmin.Branch
import com.valritix.sbns.entity.CalendarIrregularDay
import com.valritix.sbns.entity.WorkCalendar
import com.valritix.sbns.metadata.common.FieldType
import com.valritix.sbns.metadata.validation.CheckDefDesc
import com.valritix.sbns.userexit.ValidationContext
import com.valritix.sbns.utils.DateUtils

import org.apache.commons.beanutils.PropertyUtils

/**
 * Класс где собраны описания критериев проверок
 */
public class CC011CheckDefsReb extends CC011CheckDefs {

    /**
     * Day-type name that marks a non-working day; weekday and irregular-day types are compared to
     * it by name.
     */
    private static String freeDay = "выходной"

    /**
     * Registered as a CRITICAL check with message M1 and one integer parameter, periodDay, which
     * defaults to 15 working days.
     */
    public static CheckDefDesc CHECK_DATE_PERIOD = createCheckDef(
            "Срок пердоставления ПД",
            "Документ должен быть предоставлен не позднея N-рабочих дней от даты подтверждающего. Иначе сообщение M1. ",
            CheckDefDesc.StrictLevel.CRITICAL,
            {
                ValidationContext ctx ->
                    CC011Doc currDoc = ctx.entity
                    Branch branch = currDoc?.cc011?.branch
                    WorkCalendar workCalendar = branch?.treeCalendar
                    // Without a branch calendar, working days cannot be counted, so the check
                    // passes without adding a result.
                    if (workCalendar == null)
                        return

                    Date currDate = DateUtils.getCurrentTime()
                    Date docDate = PropertyUtils.getProperty(ctx.entity, "docDate") as Date
                    Calendar startCal = Calendar.getInstance()
                    startCal.setTime(docDate)
                    Calendar endCal = Calendar.getInstance()
                    endCal.setTime(currDate)

                    // Remaining allowance: with periodDay 15 and 16 working days counted, period
                    // is -1 and M1 is raised; exactly 15 still passes.
                    int period = (ctx.getParamValue("periodDay") as Integer) - calcPeriod(workCalendar, startCal, endCal)
                    if (period < 0)
                        // The message reports the configured limit, not the number of days
                        // overrun.
                        return ctx.addValidationResult("M1", [period: ctx.getParamValue("periodDay") as String])
            },
        [
                M1: "Нарушение срока (#period# рабочих дней) представления в Банк подтверждающего документа, установленного Инструкцией Банка России № 181-И."
        ],
        [
                ["periodDay", "Срок представления в Банк потверждающего документа. Количество рабочих дней.", FieldType.INTEGER, 15]
        ]
    )

    // Выходной ли день: по дню недели, а особый день календаря имеет приоритет
    private static def isDateFree(WorkCalendar workCalendar, Calendar calendar) {
        boolean res = false

        // Calendar numbers Sunday as 1 through Saturday as 7, matching the cases below.
        int dayOfWeek = calendar.get(Calendar.DAY_OF_WEEK)
        switch (dayOfWeek) {
            case 1:
                res = (workCalendar.getSunday().name == freeDay)
                break
            case 2:
                res = (workCalendar.getMonday().name == freeDay)
                break
            case 3:
                res = (workCalendar.getTuesday().name == freeDay)
                break
            case 4:
                res = (workCalendar.getWednesday().name == freeDay)
                break
            case 5:
                res = (workCalendar.getThursday().name == freeDay)
                break
            case 6:
                res = (workCalendar.getFriday().name == freeDay)
                break
            case 7:
                res = (workCalendar.getSaturday().name == freeDay)
                break
        }
        // An irregular day on the same calendar date, compared with time truncated, overrides the
        // weekday result; the first match wins.
        for (CalendarIrregularDay calendarIrregularDay in workCalendar.getIrregularDays()) {
            Date findDate = calendarIrregularDay.irregularDate
            if (findDate && (DateUtils.truncateTime(findDate) == DateUtils.truncateTime(calendar.getTime()))) {
                res = (calendarIrregularDay.dayType.getName() == freeDay)
                break
            }
        }
        return res
    }

    // Число рабочих дней от eC назад до sC (не включая sC); eC при этом изменяется
    private static int calcPeriod(WorkCalendar workCalendar, Calendar sC, Calendar eC) {
        int res = 0

        // The loop stops once eC is no later than sC, time of day included: docDate Monday 10:00
        // and now Wednesday 10:00 count Wednesday and Tuesday, giving 2 in an ordinary week.
        while (sC < eC) {
            if (!isDateFree(workCalendar, eC))
                res++
            eC.add(Calendar.DAY_OF_YEAR, -1)
        }
        return res
    }
}

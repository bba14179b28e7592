/*
 * Tests the Reb check configurations one check at a time: run() configures a group tree, walks a
 * path of ids to one check and hands that check to RunChecks.runCheck with a hand-built document
 * and parameters. Country tests drive check 5.4.3 through badCodeList and separator. Deadline
 * tests run 5.1 of the CC011Doc configuration and 1.4 of the CC083ReissueBase configuration on the
 * same date and branch, and expect both to agree. Dates count back from today's midnight, and
 * branches carry calendars built from Calendar.DAY_OF_WEEK numbers and irregular days.
 */
package com.valritix.sbns

import com.valritix.sbns.dbo.clientadmin.Branch
import com.valritix.sbns.dbo.cur.transfer.CD03ChecksReb
import com.valritix.sbns.dbo.cur.transfer.CurTransfer
import com.valritix.sbns.dbo.curcontrol138i.confdoc.CC011
import com.valritix.sbns.dbo.curcontrol138i.confdoc.CC011ConfDocChecksReb
import com.valritix.sbns.dbo.curcontrol138i.confdoc.CC011Doc
import com.valritix.sbns.dbo.curcontrol181i.passreissue.CC083BaseChecksReb
import com.valritix.sbns.dbo.curcontrol181i.passreissue.CC083ReissueBase
import com.valritix.sbns.dbo.curcontrol181i.passreissue.Reissue
import com.valritix.sbns.dbo.curcontrol181i.passreissue.ReissueDeal
import com.valritix.sbns.entity.CalendarIrregularDay
import com.valritix.sbns.entity.DayType
import com.valritix.sbns.entity.WorkCalendar
import com.valritix.sbns.userexit.CheckGroup
import com.valritix.sbns.utils.DateUtils
import org.junit.Test

import static com.valritix.sbns.metadata.validation.CheckDefDesc.StrictLevel.CRITICAL

class RebChecksTest {

    /** Runs the check at the end of the path of group ids, after config(), as the engine does. */
    static List<Map> run(CheckGroup checks, List<String> path, Object doc, Map params = [:]) {
        checks.config()
        // Every id but the last names a nested group, walked down from the root; for ['5', '5.4',
        // '5.4.3'] that is group 5, its subgroup 5.4, then check 5.4.3 inside it.
        CheckGroup group = path[0..-2].inject(checks) { CheckGroup parent, String id -> parent.groups.find { it.id == id } }
        Map check = group.checks.find { it.id == path[-1] }
        RunChecks.runCheck(check, doc, params)
    }

    // The country check, 5.4.3

    static List<Map> country(String code, Map params) {
        // A new configuration and a new document on each call, so config() never runs twice on one
        // instance.
        run(new CD03ChecksReb(), ['5', '5.4', '5.4.3'], new CurTransfer(benefCountryCode: code), params)
    }

    @Test
    void countryCheckFlagsListedCountryOnly() {
        assert country('IR', [badCodeList: 'IR;KP']) == [[checkId: '5.4.3', code: 'M1', strictLevel: CRITICAL,
                text: 'Обратите внимание, взимается дополнительная комиссия к основному тарифу!']]
        assert country('DE', [badCodeList: 'IR;KP']) == []
    }

    @Test
    void countryListIsSplitBySeparatorParameter() {
        assert country('KP', [badCodeList: 'IR,KP', separator: ',']).size() == 1
        // Without a separator parameter, 'IR,KP' is not split at the comma, so KP is not found,
        // while ';' splits the list in the test above.
        assert country('KP', [badCodeList: 'IR,KP']) == []
    }

    @Test
    void emptyOrNullCountryCodeIsNeverFlagged() {
        assert country('', [:]) == []
        // The empty entry between ';;' does not match an empty code.
        assert country('', [badCodeList: 'IR;;KP']) == []
        assert country(null, [badCodeList: 'IR;KP']) == []
    }

    // The deadline checks, 5.1 and 1.4

    static final List<Map> DEADLINE_CHECKS = [
            [checks: { new CC011ConfDocChecksReb() }, path: ['5', '5.1'],
             doc: { Date docDate, Branch branch -> new CC011Doc(docDate: docDate, cc011: new CC011(branch: branch)) },
             text: 'Нарушение срока (15 рабочих дней) представления в Банк подтверждающего документа, установленного Инструкцией Банка России № 181-И.'],
            [checks: { new CC083BaseChecksReb() }, path: ['1', '1.4'],
             doc: { Date docDate, Branch branch -> new CC083ReissueBase(docDate: docDate, reissueDeal: new ReissueDeal(reissue: new Reissue(branch: branch))) },
             text: 'Нарушение срока  (15 рабочих дней) внесения изменения в 1 Раздел ВБК!'],
    ]

    /**
     * Calendar.DAY_OF_WEEK runs from 1 (Sunday) to 7 (Saturday), so every day is working.
     */
    static final List<Integer> ALL_DAYS = 1..7

    /** Midnight of the day that many days before today. */
    static Date daysBack(int days) {
        Calendar calendar = Calendar.getInstance()
        // Midnight makes the counted span independent of the time the test runs.
        calendar.setTime(DateUtils.truncateTime(DateUtils.getCurrentTime()))
        calendar.add(Calendar.DAY_OF_YEAR, -days)
        calendar.getTime()
    }

    /** Working on the given Calendar.DAY_OF_WEEK numbers, free on the others; irregular days as [date, day type]. */
    static Branch branch(Collection<Integer> workingDays, List<List> irregularDays = []) {
        WorkCalendar calendar = new WorkCalendar(irregularDays: irregularDays.collect {
            new CalendarIrregularDay(irregularDate: it[0], dayType: new DayType(name: it[1]))
        })
        // i + 1 equals Calendar.DAY_OF_WEEK because the list starts at Sunday, so branch([2])
        // makes only Monday working.
        ['sunday', 'monday', 'tuesday', 'wednesday', 'thursday', 'friday', 'saturday'].eachWithIndex { String day, int i ->
            calendar[day] = new DayType(name: (i + 1) in workingDays ? 'рабочий' : 'выходной')
        }
        new Branch(treeCalendar: calendar)
    }

    /** The results of each deadline check on a document of that date and branch. */
    static List<List<Map>> deadline(Date docDate, Branch branch, Map params = [:]) {
        // One fresh configuration and document per check; results come in DEADLINE_CHECKS order,
        // CC011Doc first.
        DEADLINE_CHECKS.collect { run(it.checks(), it.path, it.doc(docDate, branch), params) }
    }

    @Test
    void deadlineChecksFlagMoreWorkingDaysThanPeriod() {
        // Counting today, 16 working days from midnight 15 days back.
        assert deadline(daysBack(15), branch(ALL_DAYS)) == DEADLINE_CHECKS.collect {
            [[checkId: it.path[-1], code: 'M1', strictLevel: CRITICAL, text: it.text]]
        }
        // Fourteen days back counts 15 working days, which is not more than the default period, so
        // neither check flags.
        assert deadline(daysBack(14), branch(ALL_DAYS)) == [[], []]
    }

    @Test
    void eachWeekdayTakesItsOwnDayType() {
        // From docDate to today each day has another weekday, and only docDate's is working.
        (0..6).each { int days ->
            Calendar docDay = Calendar.getInstance()
            // Every day from docDate to today falls within one week, so only docDate is working: 1
            // working day, flagged when periodDay is 0 and not when it is 1.
            docDay.setTime(daysBack(days))
            Branch branch = branch([docDay.get(Calendar.DAY_OF_WEEK)])
            assert deadline(docDay.getTime(), branch, [periodDay: 0])*.size() == [1, 1]
            assert deadline(docDay.getTime(), branch, [periodDay: 1]) == [[], []]
        }
    }

    @Test
    void irregularDayOfTheSameDateOverridesWeekday() {
        // An irregular working day today counts even though no weekday is working.
        assert deadline(daysBack(0), branch([], [[daysBack(0), 'рабочий']]), [periodDay: 0])*.size() == [1, 1]
        // The null-dated entry and yesterday's entry don't touch today, and today's 'выходной'
        // overrides its working weekday, which leaves 0 working days.
        List<List> irregularDays = [[null, 'рабочий'], [daysBack(1), 'рабочий'], [daysBack(0), 'выходной']]
        assert deadline(daysBack(0), branch(ALL_DAYS, irregularDays), [periodDay: 0]) == [[], []]
    }

    @Test
    void noBranchOrNoCalendarGivesNoResult() {
        // Even with docDate 30 days back, a missing branch or a branch without a calendar gives no
        // result.
        assert deadline(daysBack(30), null) == [[], []]
        assert deadline(daysBack(30), new Branch()) == [[], []]
    }
}

/*
 * The start: does the validation engine's part for one document given on the command line. It
 * creates the Reb check configuration of the document's type, calls config(), runs every check of
 * every group on the document and prints one line a result.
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
import com.valritix.sbns.userexit.ValidationContext

import java.text.SimpleDateFormat

class RunChecks {
    /**
     * Bracketed arguments are optional, and the yyyy-MM-dd=<day type name> entry may repeat, each
     * one adding an irregular day to the calendar.
     */
    static final String USAGE = '''usage:
  cd03 <benefCountryCode> [badCodeList] [separator]
  cc011 <docDate yyyy-MM-dd> [periodDay] [yyyy-MM-dd=<day type name>]...
  cc083 <docDate yyyy-MM-dd> [periodDay] [yyyy-MM-dd=<day type name>]...'''

    /** Runs one check of a configuration on the document and gives the results that it records. */
    static List<Map> runCheck(Map check, Object doc, Map params) {
        // A fresh context per check keeps the results of each check apart; all checks share the
        // params map, and a name missing from it takes the parameter's default from the check
        // definition.
        ValidationContext ctx = new ValidationContext(entity: doc, checkId: check.id, checkDef: check.checkDef, paramValues: params)
        check.checkDef.check.call(ctx)
        ctx.results
    }

    static void main(String[] args) {
        // An empty args array is false in Groovy, so kind becomes null instead of failing on
        // args[0], and the usage check below catches it.
        String kind = args ? args[0] : null
        if (args.length < 2 || !(kind in ['cd03', 'cc011', 'cc083'])) {
            System.err.println(USAGE)
            System.exit(1)
        }
        Object doc
        CheckGroup checks
        Map params = [:]
        if (kind == 'cd03') {
            doc = new CurTransfer(benefCountryCode: args[1])
            checks = new CD03ChecksReb()
            // Maps the optional third and fourth arguments by position, so 'cd03 IR IR,KP ,' gives
            // [badCodeList: 'IR,KP', separator: ',']; an argument not given is left out, so its
            // default applies.
            ['badCodeList', 'separator'].eachWithIndex { name, i -> if (args.length > i + 2) params[name] = args[i + 2] }
        } else {
            SimpleDateFormat format = new SimpleDateFormat('yyyy-MM-dd')
            List<String> rest = args.drop(2) as List
            // The first remaining argument is taken as periodDay only when it has no '=', and it
            // stays a String.
            if (rest && !rest[0].contains('=')) params.periodDay = rest.remove(0)
            DayType working = new DayType(name: 'рабочий'), free = new DayType(name: 'выходной')
            WorkCalendar calendar = new WorkCalendar(monday: working, tuesday: working, wednesday: working,
                    thursday: working, friday: working, saturday: free, sunday: free,
                    irregularDays: rest.collect {
                        // The limit of 2 keeps any further '=' inside the day type name; an entry
                        // with no '=' has no day[1] and fails.
                        String[] day = it.split('=', 2)
                        new CalendarIrregularDay(irregularDate: format.parse(day[0]), dayType: new DayType(name: day[1]))
                    })
            // The checks reach this calendar through the document: CC011Doc via cc011.branch, and
            // CC083ReissueBase via reissueDeal.reissue.branch.
            Branch branch = new Branch(treeCalendar: calendar)
            Date docDate = format.parse(args[1])
            if (kind == 'cc011') {
                doc = new CC011Doc(docDate: docDate, cc011: new CC011(branch: branch))
                checks = new CC011ConfDocChecksReb()
            } else {
                doc = new CC083ReissueBase(docDate: docDate, reissueDeal: new ReissueDeal(reissue: new Reissue(branch: branch)))
                checks = new CC083BaseChecksReb()
            }
        }
        // config() fills the groups and checks, whose lists start empty, so without this call the
        // traversal finds nothing and prints 'no messages'.
        checks.config()
        List<Map> results = []
        Closure runGroup
        // Depth first: a group's own checks run before its subgroups, and the results keep that
        // order.
        runGroup = { CheckGroup group ->
            group.checks.each { results.addAll(runCheck(it, doc, params)) }
            group.groups.each(runGroup)
        }
        runGroup(checks)
        // UTF-8 with autoflush makes the Cyrillic message texts print the same whatever the
        // platform's default encoding is.
        PrintStream out = new PrintStream(System.out, true, 'UTF-8')
        results.each { out.println("${it.checkId} ${it.code} ${it.strictLevel}: ${it.text}") }
        if (!results) out.println('no messages')
    }
}

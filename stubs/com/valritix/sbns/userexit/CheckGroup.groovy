// Stand-in for the platform's check configuration: a group of checks and nested groups, the base of
// CD03Checks, CC011ConfDocChecks and CC083BaseChecks, whose config() sets up the groups.
package com.valritix.sbns.userexit

class CheckGroup {
    String id
    String name
    List<CheckGroup> groups = []
    /** Each check as [id:, name:, checkDef:]. */
    List<Map> checks = []

    def config() {}

    void addGroup(Map group) {
        CheckGroup added = new CheckGroup(id: group.id, name: group.name)
        groups << added
        if (group.checks) added.with(group.checks as Closure)
    }

    /** Runs the closure on the group with this id; fails when there is none. */
    void changeGroup(String id, Closure changes) {
        CheckGroup group = groups.find { it.id == id }
        if (group == null) throw new IllegalArgumentException("No check group $id")
        group.with(changes)
    }

    void addCheck(Map check) {
        checks << check
    }

    void check(Map check) {
        addCheck(check)
    }
}

// Stand-in for the platform's CheckDefDesc: the description of a check that createCheckDef builds.
package com.valritix.sbns.metadata.validation

class CheckDefDesc {
    enum StrictLevel { CRITICAL }

    String name
    String description
    StrictLevel strictLevel
    /** Runs the check on a ValidationContext; returns its result, or null when there is none. */
    Closure check
    /** Message code to text, in which #key# marks a value to put in. */
    Map<String, String> messages
    /** Each parameter as [name, description, FieldType, default]. */
    List<List> params
}

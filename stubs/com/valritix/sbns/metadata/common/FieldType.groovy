// Stand-in for the platform's FieldType: the type of a check parameter.
package com.valritix.sbns.metadata.common

enum FieldType { STRING, INTEGER }

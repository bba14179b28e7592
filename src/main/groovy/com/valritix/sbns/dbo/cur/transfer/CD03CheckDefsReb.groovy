/*
 * Flags a currency transfer whose beneficiary country code is in a configurable list of high-risk
 * countries, adding message M1 about an extra commission at critical strictness. The closure reads
 * the document and the two parameters from the validation context. The list defaults to empty and
 * the separator to ';'.
 */
package com.valritix.sbns.dbo.cur.transfer

import com.valritix.sbns.metadata.common.FieldType
import com.valritix.sbns.metadata.validation.CheckDefDesc
import com.valritix.sbns.metadata.validation.CheckDefDesc.StrictLevel
import com.valritix.sbns.userexit.ValidationContext
import java.util.regex.Pattern

/**
 *  Проверки на Группу Расходных операций CD-03
 */
class CD03CheckDefsReb extends CD03CheckDefs {

    /**
     *  Проверка на вхождение страны в список Стран повышенного риска
     */
    public static CheckDefDesc CHECK_BAD_COUNTRY_CODE = createCheckDef(
            'Проверка на вхождение страны в список Стран повышенного риска. ',
            'Проверка на вхождение страны в список Стран повышенного риска. Если есть в списках то выдает сообщение [М1]',
            StrictLevel.CRITICAL,
            {ValidationContext<CurTransfer> ctx ->
                CurTransfer doc = ctx.entity
                String fieldValue =  doc.benefCountryCode
                String separator = ctx.getParamValue('separator')
                // The separator is taken literally by split, so 'IR;KP' with ';' gives ['IR','KP']. The
                // default empty list splits to [''], which no non-empty code matches.
                List listOfBadCountryCode = ctx.getParamValue('badCodeList').split(Pattern.quote(separator))
                // A null or empty country code skips the lookup.
                if (fieldValue && listOfBadCountryCode.indexOf(fieldValue)>-1){
                    return ctx.addValidationResult('M1', [:])
                }
                // Null means no message for this document.
                return null
            },
            [M1: 'Обратите внимание, взимается дополнительная комиссия к основному тарифу!'],
            [
                    ['badCodeList', 'Список стран повышенного риска', FieldType.STRING, ''],
                    ['separator', 'Разделитель между кодами стран', FieldType.STRING, ';']
            ]
    )
}

/*
 * Keeps the inherited check configuration and adds check 5.4.3, which runs the high-risk-country
 * check inside group 5.4 of group 5.
 */
package com.valritix.sbns.dbo.cur.transfer

/**
 *  Блок проверок на Группу Расходных операций CD-03
 *  Переопределим и добавим новую проверку дополнительно
 */
class CD03ChecksReb extends CD03Checks {


    @Override
    Object config() {

        // вызываем и сведение из супер-класса чтобы брат всё то, что есть по умолчанию
        super.config()

             // This runs after super.config(), so groups 5 and 5.4 already hold the inherited
             // checks when the new one is added.
             changeGroup '5' , {

                // Проверки на Группу Расходных операций CD-03
                changeGroup '5.4' , {

                    // новая проверка
                    addCheck(id: '5.4.3', name: 'Сообщение о повышенной комиссии', checkDef: CD03CheckDefsReb.CHECK_BAD_COUNTRY_CODE)
                }
            }

    }

}

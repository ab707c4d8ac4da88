/*
 * An immutable Turkish/English word pair, compared by value as a data class.
 */
package com.lantedor.hangman_adamasmaca_yds_yokdil_ingilizce.data

data class data(
    val turkish:String,
    val english: String

)

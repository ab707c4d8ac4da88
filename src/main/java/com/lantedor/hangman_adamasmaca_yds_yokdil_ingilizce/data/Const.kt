/*
 * Shared string constants; SCHEME builds the feedback email URI in MainActivity.
 */
package com.lantedor.hangman_adamasmaca_yds_yokdil_ingilizce.data

/**
 * Common constant values.
 */
object Const {
    const val SCHEME = "mailto"

    const val GOOGLE_PLAY_PAGE = "https://play.google.com/store/apps/developer?id=Example+Developer"

}

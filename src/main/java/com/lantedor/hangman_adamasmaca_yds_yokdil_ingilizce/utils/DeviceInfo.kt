package com.lantedor.hangman_adamasmaca_yds_yokdil_ingilizce.utils

import android.os.Build

/**
 * Describes the device the app runs on, one item a line, for the feedback mail's body.
 */
object DeviceInfo {
    /**
     * Four lines and no trailing newline; the caller adds its own separator.
     */
    fun getDeviceInfo(): String =
        "Üretici: ${Build.MANUFACTURER}\nModel: ${Build.MODEL}\n" +
                "Android: ${Build.VERSION.RELEASE}\nAPI: ${Build.VERSION.SDK_INT}"
}

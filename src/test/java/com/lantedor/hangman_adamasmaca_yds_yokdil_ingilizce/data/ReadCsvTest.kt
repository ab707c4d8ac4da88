/*
 * Runs the package's main with no arguments and checks what it prints. When the CSV at a fixed
 * path exists, main prints one item line for each first-column value after the header; when the
 * file is absent, it prints an error line.
 */
package com.lantedor.hangman_adamasmaca_yds_yokdil_ingilizce.data

import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import java.io.ByteArrayOutputStream
import java.io.File
import java.io.PrintStream

class ReadCsvTest {
    private val csv = File("/home/user/Desktop/seviye2.csv")

    private fun runMain(): List<String> {
        val out = ByteArrayOutputStream()
        val stdout = System.out
        // stdout is captured as UTF-8 so that letters such as İ compare exactly, and the finally
        // block restores it even if main throws.
        System.setOut(PrintStream(out, true, "UTF-8"))
        try {
            main(arrayOf())
        } finally {
            System.setOut(stdout)
        }
        return out.toString("UTF-8").lines()
    }

    @Test
    fun printsTurkishColumnAsItemLinesAfterHeader() {
        csv.parentFile.mkdirs()
        csv.writeText("turkish,english\nKEDİ,CAT\nKÖPEK,DOG\n")
        try {
            // Other printed lines are ignored, and the header row must yield no item.
            assertEquals(listOf("<item>KEDİ</item>", "<item>KÖPEK</item>"), runMain().filter { it.startsWith("<item>") })
        } finally {
            csv.delete()
        }
    }

    @Test
    fun missingFilePrintsError() {
        csv.delete()
        assertTrue(runMain().contains("Reading CSV Error!"))
    }
}

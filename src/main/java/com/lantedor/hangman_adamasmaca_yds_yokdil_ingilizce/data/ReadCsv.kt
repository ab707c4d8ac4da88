package com.lantedor.hangman_adamasmaca_yds_yokdil_ingilizce.data

import java.io.BufferedReader
import java.io.FileReader
import java.io.IOException

/**
 * Standalone helper run off-device: prints each Turkish word from a CSV as an <item> line for a
 * resource array.
 */
fun main(args: Array<String>) {
    var fileReader: BufferedReader? = null
    try {
        var line: String?
        val list = ArrayList<data>()
        fileReader = BufferedReader(FileReader("/home/user/Desktop/seviye2.csv"))

        // Read CSV header
        fileReader.readLine()

        // Read the file line by line starting from the second line
        line = fileReader.readLine()
        while (line != null) {
            val tokens = line.split(",")
            // A line without a comma, such as a blank one, has no English column and is skipped.
            if (tokens.size > 1) {
                // Store the row as a Turkish/English word pair
                println(tokens)

                // Column 0 is the Turkish word, column 1 the English; any later columns are
                // ignored.
                list.add(data(tokens[0], tokens[1]))
            }
            line = fileReader.readLine()
        }
        for (data in list) {
            println("<item>" + data.turkish + "</item>")
        }
    } catch (e: Exception) {
        println("Reading CSV Error!")
        e.printStackTrace()
    } finally {
        try {
            if (fileReader != null) {
                fileReader.close()
            }
        } catch (e: IOException) {
            println("Closing fileReader Error!")
            e.printStackTrace()
        }
    }
}

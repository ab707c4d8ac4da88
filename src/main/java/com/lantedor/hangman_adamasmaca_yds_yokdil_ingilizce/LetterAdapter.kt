/*
 * Turns a string of letters into a grid keyboard, one button for each character in string order,
 * so count, item and id all come from the string's indices. Two fixed keyboards build on it: a
 * Turkish one with 29 letters and an A-to-Z one with 26.
 */
package com.lantedor.hangman_adamasmaca_yds_yokdil_ingilizce

import android.content.Context
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.BaseAdapter
import android.widget.Button

/**
 * Keyboard of GameActivity's letters grid: one button a letter, whose layout's onClick reaches
 * GameActivity.letterPressed.
 */
open class LetterAdapter(context: Context, private val letters: String) : BaseAdapter() {
    private val inflater = LayoutInflater.from(context)

    override fun getCount(): Int = letters.length

    override fun getItem(position: Int): Any = letters[position]

    override fun getItemId(position: Int): Long = position.toLong()

    override fun getView(position: Int, convertView: View?, parent: ViewGroup?): View {
        // A recycled view is kept as it is and only its text is replaced. The cast requires the
        // root of R.layout.letter to be a Button; any other root throws ClassCastException.
        val letterBtn = (convertView ?: inflater.inflate(R.layout.letter, parent, false)) as Button
        letterBtn.text = letters[position].toString()
        return letterBtn
    }
}

class LetterAdapterTr(context: Context) : LetterAdapter(context, "ABCÇDEFGĞHIİJKLMNOÖPRSŞTUÜVYZ")

class LetterAdapterEng(context: Context) : LetterAdapter(context, "ABCDEFGHIJKLMNOPQRSTUVWXYZ")

/*
 * Runs a hangman round in which a random word is drawn from one resource array and its hint from a
 * parallel array, both chosen by the "data" extra. playGame rebuilds the row of character views,
 * attaches a letter adapter to the grid, resets the counters and hides the body parts.
 * letterPressed receives a letter view, reveals matching characters and counts hits, and shows one
 * body part per miss. A win or loss dialog then either calls playGame again with the same category
 * or ends the process.
 */
package com.lantedor.hangman_adamasmaca_yds_yokdil_ingilizce

import android.app.Activity
import android.app.AlertDialog
import android.graphics.Color
import android.os.Bundle
import android.view.Gravity
import android.view.View
import android.view.ViewGroup
import android.widget.GridView
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.TextView
import androidx.appcompat.widget.AppCompatTextView
import java.io.Serializable
import java.util.Random

class GameActivity : Activity() {
    /**
     * words and wordsHint are read by the same index, so the hint for words[i] is wordsHint[i];
     * both arrays must have matching order and length.
     */
    private lateinit var words: Array<String>
    private lateinit var wordsHint: Array<String>
    private val numParts = 6
    private var rand: Random?= null
    private var wordLayout: LinearLayout?= null
    private var letters: GridView?= null
    private var ltrAdaptTr: LetterAdapterTr?= null
    private var ltrAdaptEng: LetterAdapterEng?= null
    private var currWord: String?= null
    /**
     * Holds one view per character, so charViews[k] shows currWord[k]; it is replaced every round.
     */
    private lateinit var charViews: Array<TextView?>
    private var currPart = 0
    private var numChars = 0
    /**
     * Counts matched character positions, not distinct letters, so it can reach numChars exactly.
     */
    private var numCorr = 0
    private lateinit var bodyParts : Array<ImageView?>
    private var level = 0
    private var lang = ""


    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_game)
        // A saved state wins over the intent; otherwise a negative or missing "level" extra leaves
        // level at 0.
        if (savedInstanceState != null) {
            level = savedInstanceState.getInt("level")
        } else {
            val extras = intent.extras
            if (extras != null) {
                val lvl = extras.getInt("level", -1)
                if (lvl >= 0) {
                    level = lvl
                }
            }
        }

        // Both the extras and the "data" entry are required, and the !! throws if either is
        // absent; the two categories use the same two arrays with their roles swapped.
        val category: Serializable = intent.extras!!.getSerializable("data")!!
        if (category.equals("İngilizce Kelime Bulma")) {
            words = resources.getStringArray(R.array.tr)
            wordsHint = resources.getStringArray(R.array.en)
            lang = "İngilizce"
        } else if (category.equals("Türkçe Kelime Bulma")) {
            words = resources.getStringArray(R.array.en)
            wordsHint = resources.getStringArray(R.array.tr)
            lang = "Türkçe"
        }
        rand = Random()
        currWord = ""
        wordLayout = findViewById<LinearLayout>(R.id.word)
        letters = findViewById<GridView>(R.id.letters)
        bodyParts = arrayOfNulls(numParts)
        bodyParts[0] = findViewById<ImageView>(R.id.head)
        bodyParts[1] = findViewById<ImageView>(R.id.body)
        bodyParts[2] = findViewById<ImageView>(R.id.arm1)
        bodyParts[3] = findViewById<ImageView>(R.id.arm2)
        bodyParts[4] = findViewById<ImageView>(R.id.leg1)
        bodyParts[5] = findViewById<ImageView>(R.id.leg2)
        playGame(category)


    }


    private fun playGame(category: Serializable?) {
        // If the category matched neither string, words was never assigned and no round is
        // started.
        if (this::words.isInitialized) {

            var index: Int = rand!!.nextInt(words.size)
            var nextWord = words[index]
            // draw again so the same word is not repeated
            while (nextWord == currWord) {
                index = rand!!.nextInt(words.size)
                nextWord = words[index]
            }
            val hintWord = wordsHint[index]
            val hint = findViewById<AppCompatTextView>(R.id.hint)
            hint.text = "Kelimenizin $lang karşılığı : $hintWord"
            currWord = nextWord
            charViews = arrayOfNulls(currWord!!.length)

            // Removes the previous round's character views before the new word's views are added.
            wordLayout!!.removeAllViews()

            for (c in 0 until currWord!!.length) {
                charViews[c] = TextView(this)
                charViews[c]!!.text = "" + currWord!![c]
                charViews[c]!!.layoutParams =
                        ViewGroup.LayoutParams(
                                ViewGroup.LayoutParams.WRAP_CONTENT,
                                ViewGroup.LayoutParams.WRAP_CONTENT
                        )
                charViews[c]!!.gravity = Gravity.CENTER
                // Characters start white on letter_bg and are turned black by letterPressed once
                // guessed.
                charViews[c]!!.setTextColor(Color.WHITE)
                charViews[c]!!.setBackgroundResource(R.drawable.letter_bg)
                wordLayout!!.addView(charViews[c])
            }


            if (category!!.equals("İngilizce Kelime Bulma")) {
                ltrAdaptTr= LetterAdapterTr(this)
                letters!!.adapter= ltrAdaptTr
            } else {
                ltrAdaptEng= LetterAdapterEng(this)
                letters!!.adapter= ltrAdaptEng
            }

            // Resetting these here lets the dialogs restart a round without recreating the
            // activity.
            currPart = 0
            numChars = currWord!!.length
            numCorr = 0

            for (p in 0 until numParts) {
                bodyParts[p]!!.visibility = View.INVISIBLE
            }
        }
    }


    fun letterPressed(view: View) {

        // The first character of the label is compared exactly with each word character, so case
        // must match the word's spelling.
        val ltr = (view as TextView).text.toString()
        val ltrChar = ltr[0]
        // Disabling the pressed view keeps a repeated press from counting the same positions into
        // numCorr twice.
        view.setEnabled(false)
        var correct = false
        for (k in 0 until currWord!!.length) {
            if (currWord!![k] == ltrChar) {
                correct = true
                // For "apple", pressing p adds 2 here, because every matching position is counted.
                numCorr++
                charViews[k]!!.setTextColor(Color.BLACK)
            }
        }

        // The category is read again so that a restart from the dialog picks the same adapter and
        // arrays.
        val category: Serializable? = intent.extras!!.getSerializable("data")

        if (correct) {
            view.setBackgroundResource(R.drawable.letter_down_true)
            if (numCorr == numChars) {
                disableBtns()
                val winBuild = AlertDialog.Builder(this, AlertDialog.THEME_DEVICE_DEFAULT_LIGHT)
                winBuild.setTitle("YEAP")
                winBuild.setMessage("Kazandın.. \n\nCevap:\n\n$currWord")
                winBuild.setPositiveButton("Tekrar Oyna"){ dialog, which ->
                    playGame(category)
                }
                winBuild.setNegativeButton("Çıkış"){ dialog, which ->
                    System.exit(0)
                }
                winBuild.setCancelable(false)
                winBuild.show()
            }
        } else if (currPart < numParts) {
            view.setBackgroundResource(R.drawable.letter_down)
            bodyParts[currPart]!!.visibility = View.VISIBLE
            currPart++
        } else {
            disableBtns()
            val loseBuild = AlertDialog.Builder(this, AlertDialog.THEME_DEVICE_DEFAULT_LIGHT)
            loseBuild.setTitle("OOPS")
            loseBuild.setMessage("Kaybettin..!\n\nCevap:\n\n$currWord")
            loseBuild.setPositiveButton("Tekrar Oyna"){ dialog, which ->
                playGame(category)
            }
            loseBuild.setNegativeButton("Çıkış"){ dialog, which ->
                System.exit(0)
            }
            loseBuild.setCancelable(false)
            loseBuild.show()
        }
    }


    fun disableBtns() {
        // childCount counts only the letter views the grid currently holds, so only those are
        // disabled.
        val numLetters = letters!!.childCount
        for (l in 0 until numLetters) {
            letters!!.getChildAt(l).isEnabled = false
        }
    }

}

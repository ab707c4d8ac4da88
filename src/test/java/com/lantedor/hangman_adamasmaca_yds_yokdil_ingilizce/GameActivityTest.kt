/*
 * Drives GameActivity under Robolectric through whole rounds. Each test starts the activity with a
 * category string in the "data" extra, reads the board back from its views and presses keyboard
 * buttons by their text. The answer is read from the word cells' text, because unguessed letters
 * already sit there in white and turn black once found. The tests cover which word and hint arrays
 * and which keyboard each mode deals, what one right and one wrong press change, a win, a loss on
 * the seventh wrong letter, and the clean board that a replay deals.
 */
package com.lantedor.hangman_adamasmaca_yds_yokdil_ingilizce

import android.app.AlertDialog
import android.content.Intent
import android.graphics.Color
import android.view.View
import android.widget.Button
import android.widget.GridView
import android.widget.LinearLayout
import android.widget.TextView
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowAlertDialog
import org.robolectric.shadows.ShadowLooper

@RunWith(RobolectricTestRunner::class)
class GameActivityTest {
    private val res = RuntimeEnvironment.getApplication().resources
    /**
     * These are the six hangman parts. Only the head is checked by identity; the rest are only
     * counted through shownParts.
     */
    private val parts = listOf(R.id.head, R.id.body, R.id.arm1, R.id.arm2, R.id.leg1, R.id.leg2)

    /** Starts the game as the category dialog does. */
    private fun start(mode: String): GameActivity {
        val intent = Intent(RuntimeEnvironment.getApplication(), GameActivity::class.java)
        return Robolectric.buildActivity(GameActivity::class.java, intent.putExtra("data", mode))
            .setup().get()
    }

    /** Runs what the main looper holds (dialog clicks, layout), then reads the letter cells. */
    private fun cells(game: GameActivity): List<TextView> {
        ShadowLooper.idleMainLooper()
        val word = game.findViewById<LinearLayout>(R.id.word)
        // There is one TextView for each letter of the answer, in word order; the cast fails if
        // the word row holds any other kind of view.
        return (0 until word.childCount).map { word.getChildAt(it) as TextView }
    }

    private fun answer(game: GameActivity) = cells(game).joinToString("") { it.text }

    private fun keys(game: GameActivity): List<Button> {
        ShadowLooper.idleMainLooper()
        val grid = game.findViewById<GridView>(R.id.letters)
        // GridView children are only the cells that have been laid out, so the full-keyboard
        // checks rely on every key fitting in the grid.
        return (0 until grid.childCount).map { grid.getChildAt(it) as Button }
    }

    /**
     * Throws NoSuchElementException when no key carries the letter, for example a Q on the Turkish
     * keyboard. It returns the clicked button so its state can be checked afterwards.
     */
    private fun press(game: GameActivity, letter: Char) =
        keys(game).first { it.text == letter.toString() }.also { it.performClick() }

    private fun wrongLetters(game: GameActivity): List<Char> {
        val word = answer(game)
        // Returns the keyboard letters absent from the answer, in keyboard order. For CAT on the
        // English keyboard the list begins B, D, E, F.
        return keys(game).map { it.text[0] }.filter { it !in word }
    }

    private fun shownParts(game: GameActivity) = parts.count { game.findViewById<View>(it).visibility == View.VISIBLE }

    private fun assertCleanBoard(game: GameActivity) {
        // White marks a hidden letter, so a clean board shows none of the new answer.
        assertTrue(cells(game).all { it.currentTextColor == Color.WHITE })
        assertTrue(keys(game).all { it.isEnabled })
        assertEquals(0, shownParts(game))
    }

    /** A new round: the answer from one array, its hint at the same index of the other. */
    private fun assertDealt(mode: String, answers: Int, hints: Int, lang: String, keyboard: Class<*>, letters: String) {
        val game = start(mode)
        // indexOf gives -1 when the dealt word is not in the answers array, and the next assert
        // rejects that. The hint lookup relies on both arrays sharing the same order.
        val index = res.getStringArray(answers).indexOf(answer(game))
        assertTrue(index >= 0)
        assertEquals("Kelimenizin $lang karşılığı : " + res.getStringArray(hints)[index],
            game.findViewById<TextView>(R.id.hint).text.toString())
        assertEquals(keyboard, game.findViewById<GridView>(R.id.letters).adapter.javaClass)
        assertEquals(letters, keys(game).joinToString("") { it.text })
        assertCleanBoard(game)
    }

    @Test
    fun englishModeAsksTurkishWordWithEnglishHintOnTurkishKeyboard() = assertDealt("İngilizce Kelime Bulma",
        R.array.tr, R.array.en, "İngilizce", LetterAdapterTr::class.java, "ABCÇDEFGĞHIİJKLMNOÖPRSŞTUÜVYZ")

    @Test
    fun turkishModeAsksEnglishWordWithTurkishHintOnEnglishKeyboard() = assertDealt("Türkçe Kelime Bulma",
        R.array.en, R.array.tr, "Türkçe", LetterAdapterEng::class.java, "ABCDEFGHIJKLMNOPQRSTUVWXYZ")

    @Test
    fun rightLetterShowsEveryPlaceAndWrongLetterShowsNextPart() {
        val game = start("Türkçe Kelime Bulma")
        val word = answer(game)
        val right = press(game, word[0])
        // Every cell holding the pressed letter turns black and every other cell stays unrevealed,
        // so one press shows a letter in all the places it stands.
        cells(game).forEach { assertEquals(it.text[0] == word[0], it.currentTextColor == Color.BLACK) }
        assertEquals(R.drawable.letter_down_true, shadowOf(right.background).createdFromResId)
        assertFalse(right.isEnabled)

        // This is the first keyboard letter missing from the answer; pressing it must reveal
        // exactly one part, the head.
        val wrong = press(game, wrongLetters(game)[0])
        assertEquals(R.drawable.letter_down, shadowOf(wrong.background).createdFromResId)
        assertFalse(wrong.isEnabled)
        assertEquals(View.VISIBLE, game.findViewById<View>(R.id.head).visibility)
        assertEquals(1, shownParts(game))
    }

    @Test
    fun lettersStandingTwiceCountTwiceToWinAndReplayDealsCleanBoard() {
        val game = start("İngilizce Kelime Bulma")
        val word = answer(game)
        // Every word in the arrays repeats a letter, so pressing each distinct letter once wins
        // only when every place counts.
        assertTrue(word.toSet().size < word.length)
        // For example, a five-letter word with four distinct letters must be won after four
        // presses.
        word.toSet().forEach { press(game, it) }
        val won = ShadowAlertDialog.getLatestAlertDialog()
        assertEquals("YEAP", shadowOf(won).title)
        assertTrue(shadowOf(won).message.endsWith(word))
        assertTrue(keys(game).none { it.isEnabled })

        won.getButton(AlertDialog.BUTTON_POSITIVE).performClick()
        // A different word shows that a new round was dealt, not merely that the old board was
        // reset.
        assertTrue(answer(game) != word)
        assertCleanBoard(game)
    }

    @Test
    fun seventhWrongLetterLosesAndReplayDealsCleanBoard() {
        val game = start("Türkçe Kelime Bulma")
        val wrong = wrongLetters(game)
        // This needs at least seven keyboard letters outside the answer. Six wrong presses show
        // all six parts but do not end the round.
        wrong.take(6).forEach { press(game, it) }
        assertEquals(6, shownParts(game))
        assertNull(ShadowAlertDialog.getLatestAlertDialog())

        // With every part already shown, this seventh wrong press must end the round.
        press(game, wrong[6])
        val lost = ShadowAlertDialog.getLatestAlertDialog()
        assertEquals("OOPS", shadowOf(lost).title)
        // The cells still hold the answer while the dialog is open, so the message can be compared
        // against it.
        assertTrue(shadowOf(lost).message.endsWith(answer(game)))

        lost.getButton(AlertDialog.BUTTON_POSITIVE).performClick()
        assertCleanBoard(game)
    }
}

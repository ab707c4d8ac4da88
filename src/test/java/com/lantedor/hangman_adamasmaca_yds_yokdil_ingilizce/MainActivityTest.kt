/*
 * Checks MainActivity's menu under Robolectric by clicking each view, running the main looper, and
 * then inspecting either the intent the activity started or the latest dialog. Play goes through a
 * non-cancelable category dialog, and the row's title becomes GameActivity's "data" extra. Share
 * and feedback go through a chooser that wraps the real intent. Help and the back key raise alert
 * dialogs, and the back prompt ends the process only on its positive button.
 */
package com.lantedor.hangman_adamasmaca_yds_yokdil_ingilizce

import android.app.AlertDialog
import android.content.Intent
import android.net.Uri
import android.os.Process
import android.view.ContextThemeWrapper
import android.view.KeyEvent
import android.view.View
import android.widget.ListView
import com.lantedor.hangman_adamasmaca_yds_yokdil_ingilizce.utils.DeviceInfo
import org.junit.Assert.assertArrayEquals
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowAlertDialog
import org.robolectric.shadows.ShadowDialog
import org.robolectric.shadows.ShadowLooper
import org.robolectric.shadows.ShadowProcess

@RunWith(RobolectricTestRunner::class)
class MainActivityTest {
    /**
     * JUnit creates a new instance for each test, so every test gets its own fully set-up
     * MainActivity.
     */
    private val main = Robolectric.buildActivity(MainActivity::class.java).setup().get()

    private fun click(id: Int): Intent? {
        main.findViewById<View>(id).performClick()
        ShadowLooper.idleMainLooper()
        // nextStartedActivity removes the intent it returns, so each started activity is seen only
        // once; null means nothing was started.
        return shadowOf(main).nextStartedActivity
    }

    private fun chosen(chooser: Intent): Intent {
        assertEquals(Intent.ACTION_CHOOSER, chooser.action)
        // Unwraps the chooser's target intent; the !! fails with NullPointerException if the
        // chooser carries none.
        return chooser.getParcelableExtra(Intent.EXTRA_INTENT)!!
    }

    @Test
    fun playListsCategoriesAndRowStartsGameWithItsTitle() {
        click(R.id.playBtn)
        val dialog = ShadowDialog.getLatestDialog()
        // Because the dialog cannot be cancelled, it can only be left through a row or its close
        // button, and both are checked below.
        assertFalse(shadowOf(dialog).isCancelable)
        val list = dialog.findViewById<ListView>(R.id.listview)
        assertEquals(listOf("İngilizce Kelime Bulma", "Türkçe Kelime Bulma"),
            (0 until list.adapter.count).map { list.adapter.getItem(it) })
        // Position 1 picks the second row. No row view is passed, so this passes only if the click
        // handler reads the title by position.
        list.performItemClick(null, 1, 1)
        val game = shadowOf(main).nextStartedActivity
        assertEquals(GameActivity::class.java.name, game.component!!.className)
        assertEquals("Türkçe Kelime Bulma", game.getStringExtra("data"))
        assertFalse(dialog.isShowing)

        click(R.id.playBtn)
        ShadowDialog.getLatestDialog().findViewById<View>(R.id.btndialog).performClick()
        assertFalse(ShadowDialog.getLatestDialog().isShowing)
        // The game intent was already consumed above, so null here shows that the close button
        // started nothing.
        assertEquals(null, shadowOf(main).nextStartedActivity)
    }

    @Test
    fun linkOpensStorePage() {
        val view = click(R.id.link)!!
        assertEquals(Intent.ACTION_VIEW, view.action)
        // The browsable category restricts the view intent to apps that accept links opened from a
        // browser.
        assertTrue(view.hasCategory(Intent.CATEGORY_BROWSABLE))
        assertEquals(Uri.parse("https://play.google.com/store/apps/details?id=com.example.hangman"), view.data)
    }

    @Test
    fun shareSendsTextThroughChooser() {
        val chooser = click(R.id.share)!!
        assertEquals("Paylaş", chooser.getCharSequenceExtra(Intent.EXTRA_TITLE))
        val send = chosen(chooser)
        assertEquals(Intent.ACTION_SEND, send.action)
        assertEquals("text/plain", send.type)
        assertTrue(send.getStringExtra(Intent.EXTRA_TEXT)!!.startsWith("Adam Asmaca ile İngilizce"))
    }

    @Test
    fun feedbackMailsAuthorWithDeviceInfo() {
        val chooser = click(R.id.send_feedback)!!
        assertEquals(main.getString(R.string.settings_feedback), chooser.getCharSequenceExtra(Intent.EXTRA_TITLE))
        val mail = chosen(chooser)
        assertEquals(Intent.ACTION_SENDTO, mail.action)
        assertEquals("mailto:", mail.dataString)
        assertArrayEquals(arrayOf(main.getString(R.string.author_gmail)), mail.getStringArrayExtra(Intent.EXTRA_EMAIL))
        assertEquals(main.getString(R.string.feedback_title), mail.getStringExtra(Intent.EXTRA_SUBJECT))
        // The body is built in this order: the device-info label, a newline, DeviceInfo's four
        // lines, a newline, the version label directly followed by 1.0 and a newline, then the
        // feedback text. Any change to the separators breaks the match.
        assertEquals(main.getString(R.string.feedback_device_info) + "\n" + DeviceInfo.getDeviceInfo() + "\n"
                + main.getString(R.string.feedback_app_version) + "1.0\n" + main.getString(R.string.feedback),
            mail.getStringExtra(Intent.EXTRA_TEXT))
    }

    @Test
    fun helpShowsMessageUntilTamam() {
        click(R.id.help)
        val help = ShadowAlertDialog.getLatestAlertDialog()
        // The title is compared with its trailing space, as it stands.
        assertEquals("Yardım ", shadowOf(help).title)
        assertTrue(shadowOf(help).message.startsWith("6 Hakkınız ile"))
        assertEquals("Tamam", help.getButton(AlertDialog.BUTTON_POSITIVE).text)
        help.getButton(AlertDialog.BUTTON_POSITIVE).performClick()
        ShadowLooper.idleMainLooper()
        assertFalse(help.isShowing)
    }

    @Test
    fun backAsksBeforeEndingTheProcess() {
        // A true result means the activity consumed the back key instead of letting the default
        // handling finish it.
        assertTrue(main.onKeyDown(KeyEvent.KEYCODE_BACK, KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_BACK)))
        val prompt = ShadowAlertDialog.getLatestAlertDialog()
        assertEquals("Programdan Çıkılsın Mı?", shadowOf(prompt).title)
        // The cast requires the dialog to be built on a ContextThemeWrapper, whose theme must be
        // the AppCompat DayNight dialog style.
        assertEquals(R.style.Theme_AppCompat_DayNight_Dialog, (prompt.context as ContextThemeWrapper).themeResId)
        prompt.getButton(AlertDialog.BUTTON_NEGATIVE).performClick()
        ShadowLooper.idleMainLooper()
        // On the negative answer, the prompt closes, the activity keeps running and no kill of
        // this process is recorded.
        assertFalse(prompt.isShowing || main.isFinishing || ShadowProcess.wasKilled(Process.myPid()))

        main.onKeyDown(KeyEvent.KEYCODE_BACK, KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_BACK))
        ShadowAlertDialog.getLatestAlertDialog().getButton(AlertDialog.BUTTON_POSITIVE).performClick()
        ShadowLooper.idleMainLooper()
        // ShadowProcess records the call to Process.killProcess for this pid instead of killing
        // the JVM running the tests.
        assertTrue(ShadowProcess.wasKilled(Process.myPid()))
    }
}

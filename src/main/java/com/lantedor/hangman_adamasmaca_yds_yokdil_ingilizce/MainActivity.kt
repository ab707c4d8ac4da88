/*
 * Main menu screen of the hangman word game. onCreate routes five buttons to the single onClick,
 * which branches on the view id. Play opens a category dialog listing dataList's labels, and
 * picking one starts GameActivity with that label as the "data" extra. The other buttons open the
 * store page, a share chooser, a feedback email chooser or the help dialog. Pressing back shows a
 * confirmation dialog whose Evet button kills the process.
 */
package com.lantedor.hangman_adamasmaca_yds_yokdil_ingilizce

import android.app.Activity
import android.app.AlertDialog
import android.app.Dialog
import android.content.ActivityNotFoundException
import android.content.DialogInterface
import android.content.Intent
import android.net.Uri
import android.os.Bundle
import android.os.Process
import android.view.KeyEvent
import android.view.View
import android.widget.AdapterView
import android.widget.ArrayAdapter
import android.widget.Button
import android.widget.ImageButton
import android.widget.ListView
import com.lantedor.hangman_adamasmaca_yds_yokdil_ingilizce.data.Const
import com.lantedor.hangman_adamasmaca_yds_yokdil_ingilizce.utils.DeviceInfo

class MainActivity : Activity(), View.OnClickListener {
    /**
     * Kept so the help dialog's button can dismiss the exact instance created in help(); it is
     * replaced on each help() call.
     */
    private var helpAlert: AlertDialog? = null
    /**
     * mapOf keeps insertion order, so values.toList() puts key 0 at list position 0 and key 1 at
     * position 1; onItemClick relies on this to look up the tapped row by its position.
     */
    private val dataList = mapOf(0 to "İngilizce Kelime Bulma", 1 to "Türkçe Kelime Bulma")


    override fun onKeyDown(keyCode: Int, event: KeyEvent): Boolean {
        // Only the first back-key event is handled here; repeats from holding the key, and all
        // other keys, fall through to the default handling.
        if (keyCode == KeyEvent.KEYCODE_BACK && event.repeatCount == 0) {
            try {
                val builder = AlertDialog.Builder(
                    this,
                    R.style.Theme_AppCompat_DayNight_Dialog
                )
                builder.setTitle("Programdan Çıkılsın Mı?")
                    .setCancelable(false)
                    .setPositiveButton(
                        "Evet"
                    ) { dialog, id ->
                        dialog.dismiss()
                        // Ends the app's process rather than only finishing this activity.
                        Process.killProcess(Process.myPid())
                    }
                    .setNegativeButton(
                        "Hayır"
                    ) { _, _ -> // User cancelled the dialog
                    }
                // Create the AlertDialog object and show it
                builder.create().show()
                // Returning true consumes the back press, so the activity stays open until the
                // user chooses Evet.
                return true
            } catch (e: IllegalStateException) {
                e.printStackTrace()
                // The press is still consumed when building or showing the dialog throws
                // IllegalStateException, so this path never closes the activity.
                return true
            }
        }
        return super.onKeyDown(keyCode, event)
    }


    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_main) //set view
        findViewById<Button>(R.id.playBtn).setOnClickListener(this)
        findViewById<Button>(R.id.link).setOnClickListener(this)
        findViewById<ImageButton>(R.id.share).setOnClickListener(this)
        findViewById<ImageButton>(R.id.send_feedback).setOnClickListener(this)
        findViewById<ImageButton>(R.id.help).setOnClickListener(this)
    }

    override
    fun onClick(view: View) {
        if (view.id == R.id.playBtn) {
            // Not cancelable, so it closes only through its close button or by picking a category.
            val dialog = Dialog(this)
            dialog.setCancelable(false)
            dialog.setTitle("Lütfen Kategori Seçiniz")
            dialog.setContentView(R.layout.custom_dialog)

            // IF BUTTON CLICKED, CLOSE THE CUSTOM DIALOG
            dialog.findViewById<Button>(R.id.btndialog).setOnClickListener(
                object : View.OnClickListener {
                    override
                    fun onClick(view: View?) {
                        dialog.dismiss()
                    }
                })

            // populate the listview on the fly
            val listView = dialog.findViewById<ListView>(R.id.listview)
            val adapter = ArrayAdapter(
                this,
                android.R.layout.simple_list_item_1,
                android.R.id.text1,
                dataList.values.toList()
            )
            listView.adapter = adapter

            // listview click method
            listView.onItemClickListener = object : AdapterView.OnItemClickListener {
                override
                fun onItemClick(
                    view: AdapterView<*>?,
                    v: View?,
                    i: Int,
                    id: Long
                ) {
                    val intent = Intent(
                        this@MainActivity, GameActivity::class.java
                    )
                    //pass var to next activity
                    println("keys:${dataList.keys.toString()[i]}")
                    println("keys:${dataList.keys.toString()}")
                    println("keys:${dataList.get(i)}")
                    // Position i is used as the map key; for example, tapping the second row gives
                    // i = 1, so the extra "data" carries "Türkçe Kelime Bulma" to GameActivity.
                    intent.putExtra("data", dataList.get(i))
                    startActivity(intent)
                    showAds()
                    // Dismissed after the new activity is started, so the dialog is gone when the
                    // user comes back to this screen.
                    dialog.dismiss()
                }
            }

            // finally show the dialog which we build
            dialog.show()
        } else if (view.id == R.id.link) {
            val intent = Intent()
            intent.action = Intent.ACTION_VIEW
            intent.addCategory(Intent.CATEGORY_BROWSABLE)
            intent.data =
                Uri.parse("https://play.google.com/store/apps/details?id=com.example.hangman")
            startActivity(intent)
        } else if (view.id == R.id.share) {
            share()
        } else if (view.id == R.id.send_feedback) {
            sendFeedback()
        } else if (view.id == R.id.help) {
            help()
        }
    }

    /**
     * Starts a VIEW intent for the given URI and silently ignores the case where no app can handle
     * it.
     */
    private fun openUri(uri: String) {
        try {
            startActivity(Intent(Intent.ACTION_VIEW, Uri.parse(uri)))
        } catch (e: ActivityNotFoundException) {
            // do nothing
        }
    }

    private fun sendFeedback() {
        // SENDTO with a bare mailto URI limits the handlers to email apps; the recipient comes
        // from EXTRA_EMAIL, not from the URI.
        val i = Intent(Intent.ACTION_SENDTO)
        i.data = Uri.Builder().scheme(Const.SCHEME).build()
        i.putExtra(Intent.EXTRA_EMAIL, arrayOf(getString(R.string.author_gmail)))
        i.putExtra(Intent.EXTRA_SUBJECT, getString(R.string.feedback_title))
        // The body holds the device info label, the device details, the app version label followed
        // by 1.0, and then the feedback text, each on its own line.
        i.putExtra(
            Intent.EXTRA_TEXT, getString(R.string.feedback_device_info) + "\n" + DeviceInfo.getDeviceInfo()
                    + "\n" + getString(R.string.feedback_app_version) + "1.0"
                    + "\n" + getString(R.string.feedback)
        )
        try {
            // Wrapped in a chooser; if no email app is installed, the exception is swallowed and
            // nothing happens.
            startActivity(Intent.createChooser(i, getString(R.string.settings_feedback)))
        } catch (e: ActivityNotFoundException) {
            // do nothing
        }
    }

    private fun share() {
        // Any exception from building or launching the share chooser is swallowed.
        try {
            val shareIntent = Intent(Intent.ACTION_SEND)
            shareIntent.type = "text/plain"
            shareIntent.putExtra(
                Intent.EXTRA_TEXT,
                "Adam Asmaca ile İngilizce Öğreniyorum. Durma Sende İndir ! --> https://play.google.com/store/apps/details?id=com.example.hangman\n\n"
            )
            startActivity(Intent.createChooser(shareIntent, "Paylaş"))
        } catch (e: Exception) {
        }
    }

    private fun help() {
        val builder = AlertDialog.Builder(this, AlertDialog.THEME_DEVICE_DEFAULT_LIGHT)
        builder.setTitle("Yardım ")
        builder.setMessage("6 Hakkınız ile doğru kelimeye ulaşmaya çalışın. Ve karakterinizi kurtarın. \n\n \t\t\t\t\t\t\t\t\t\t\tİyi Oyunlar")
        builder.setPositiveButton("Tamam", object : DialogInterface.OnClickListener {
            override fun onClick(di: DialogInterface?, i: Int) {
                // Closes the dialog stored in helpAlert, which is the one shown.
                helpAlert!!.dismiss()
            }
        })
        helpAlert = builder.create()
        // Not cancelable, so only the Tamam button closes the dialog.
        helpAlert!!.setCancelable(false)
        helpAlert!!.show()
    }

    private fun showAds() {}

    companion object {
        private val Reklam_Tam = "ca-app-pub-XXXXXXXXXXXXXXXX/XXXXXXXXXX"
    }
}

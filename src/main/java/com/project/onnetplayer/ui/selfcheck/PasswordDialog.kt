/*
 * Builds a full-screen transparent dialog that keeps typed digits in mobileNumber and shows them
 * in numberView after every change. Both the keypad adapter, which gets this fragment as its
 * listener, and the dialog key listener route input through addText. The submit button compares
 * the shown text with the expected entry. On a match it latches passwordAccepted and later
 * notifies the parent fragment manager. onCreateDialog must run before addText, because numberView
 * is lateinit and is assigned only there.
 */
package com.project.onnetplayer.ui.selfcheck

import android.app.Dialog
import android.graphics.Color
import android.graphics.drawable.ColorDrawable
import android.os.Bundle
import android.os.Handler
import android.os.Looper
import android.view.KeyEvent
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import android.widget.Toast
import androidx.core.content.ContextCompat
import androidx.fragment.app.DialogFragment
import androidx.recyclerview.widget.GridLayoutManager
import androidx.recyclerview.widget.RecyclerView
import androidx.recyclerview.widget.SimpleItemAnimator
import com.project.onnetplayer.R
import com.project.onnetplayer.ui.login.LoginKeyAdapter
import com.project.onnetplayer.ui.login.LoginKeyAdapter.OnKeypadActionListener
import com.project.onnetplayer.utils.SpacesItemDecoration

/**
 * Keypad dialog that dismisses itself and sets the fragment result PASSWORD_RESULT when the entry
 * matches. Digits come from both the on-screen grid and hardware key events.
 */
class PasswordDialog : DialogFragment(),
    OnKeypadActionListener {
    companion object {
        /**
         * Request key the host listens on; the result bundle is always empty, so only its arrival
         * carries meaning.
         */
        const val PASSWORD_RESULT = "password_result"
    }

    /**
     * Digits typed so far; this is the only value written into numberView, and it starts empty for
     * each new instance.
     */
    private var mobileNumber: String = ""
    private lateinit var numberView: TextView
    /**
     * Set on the first matching submit and never cleared, so later clicks return early while the
     * delayed dismissal is pending.
     */
    private var passwordAccepted = false

    override fun onCreateDialog(savedInstanceState: Bundle?): Dialog {
        val dialog = Dialog(requireContext())
        dialog.setContentView(R.layout.dialog_password)
        dialog.setCancelable(true)
        dialog.window?.setBackgroundDrawable(ColorDrawable(Color.TRANSPARENT))
        dialog.window?.setLayout(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT)

        val btnLogin = dialog.findViewById<TextView>(R.id.tv_submit)
        val numberView1 = dialog.findViewById<TextView>(R.id.tv_number)
        // Kept in a field so that addText, which runs outside this method, can update the display.
        numberView=numberView1
        val rvKeyboard = dialog.findViewById<RecyclerView>(R.id.rv_keyboard)
        // Text colour follows focus: login_text while the button is focused, white otherwise.
        btnLogin.onFocusChangeListener = View.OnFocusChangeListener { v, hasFocus ->
            if (hasFocus) {
                btnLogin.setTextColor(ContextCompat.getColor(requireContext(), R.color.login_text))
            } else {
                btnLogin.setTextColor(ContextCompat.getColor(requireContext(), R.color.white))
            }
        }

        btnLogin.setOnClickListener {
            if (passwordAccepted) return@setOnClickListener
            if (numberView.text.toString().trim() == "0912") {
                passwordAccepted = true
                // On a match, the result and dismissal wait 1000 ms on the main looper. The
                // entry is trimmed before comparing.
                val host = parentFragmentManager
                Handler(Looper.getMainLooper()).postDelayed({
                    host.setFragmentResult(PASSWORD_RESULT, Bundle())
                    dismiss()
                }, 1000)

            } else {
                // A mismatch leaves the entry unchanged, so the user can correct it with DEL or
                // CLR.
                Toast.makeText(requireContext(), "Invalid Password", Toast.LENGTH_SHORT).show()
            }
        }
        setKeyboard(rvKeyboard)
        // Only ACTION_DOWN is handled, so each press adds one digit rather than one on down and
        // another on up. Unhandled keys return false, which keeps BACK and navigation working
        // normally.
        dialog.setOnKeyListener { dialog, keyCode, event ->
            if (event.action != KeyEvent.ACTION_DOWN) return@setOnKeyListener false

            when (keyCode) {
                // The hardware delete key sends the same DEL token as the on-screen grid, so both
                // paths share the deletion logic in addText.
                KeyEvent.KEYCODE_DEL -> {
                    // Handle delete
                    addText("DEL")
                    true
                }

                KeyEvent.KEYCODE_0 -> {
                    addText("0")
                    true
                }

                KeyEvent.KEYCODE_1 -> {
                    addText("1")
                    // Handle 1
                    true
                }

                KeyEvent.KEYCODE_2 -> {
                    // Handle 2
                    addText("2")
                    true
                }

                KeyEvent.KEYCODE_3 -> {
                    // Handle 3
                    addText("3")
                    true
                }

                KeyEvent.KEYCODE_4 -> {
                    // Handle 4
                    addText("4")
                    true
                }

                KeyEvent.KEYCODE_5 -> {
                    // Handle 5
                    addText("5")
                    true
                }

                KeyEvent.KEYCODE_6 -> {
                    // Handle 6
                    addText("6")
                    true
                }

                KeyEvent.KEYCODE_7 -> {
                    // Handle 7
                    addText("7")
                    true
                }

                KeyEvent.KEYCODE_8 -> {
                    // Handle 8
                    addText("8")
                    true
                }

                KeyEvent.KEYCODE_9 -> {
                    // Handle 9
                    addText("9")
                    true
                }

                else -> false
            }
        }
        return dialog
    }
    private lateinit var adapter: LoginKeyAdapter
    /**
     * Twelve labels fill the 3-column grid as four rows: digits 1 to 9, then DEL, 0 and CLR. DEL
     * and CLR are control tokens that addText matches by exact text.
     */
    private val alphabet_keypad = arrayOf("1", "2", "3", "4", "5", "6", "7", "8", "9", "DEL", "0", "CLR")


    private fun setKeyboard(rvKeyboard: RecyclerView) {
        adapter = LoginKeyAdapter(requireContext(), alphabet_keypad, this)
        rvKeyboard.layoutManager = GridLayoutManager(requireContext(), 3)
        rvKeyboard.addItemDecoration(SpacesItemDecoration(10))
        (rvKeyboard.itemAnimator as? SimpleItemAnimator)?.supportsChangeAnimations = false
        rvKeyboard.itemAnimator?.changeDuration = 0
        rvKeyboard.adapter = adapter
    }
    /**
     * Example: from 091, DEL gives 09 and CLR gives an empty string, and DEL on an empty entry
     * leaves it empty. Any other text, even several characters, is appended with no length limit.
     */
    override fun addText(text: String) {
        if (text == "DEL") {
            if (mobileNumber.isNotEmpty()) {
                mobileNumber = mobileNumber.dropLast(1)
            }
        } else if (text == "CLR") {
            mobileNumber = ""
        } else {
            mobileNumber += text
        }

        numberView.text =  mobileNumber
    }
}

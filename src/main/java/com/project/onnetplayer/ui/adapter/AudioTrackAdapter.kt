/*
 * Shows a list of audio tracks keyed by the first value of each Triple, a language code, and
 * reports the chosen code through onAudioTrackSelected when a row is clicked. Each ViewHolder
 * installs its focus styling once, when it is created. Each time a row is bound, bind sets the
 * label, the initial highlight for the row that matches selectedLanguage, and the click handler.
 * The matching row also requests focus, so on a focus-driven screen it starts out focused.
 */
package com.project.onnetplayer.ui.adapter

import android.content.Context
import android.graphics.Color
import android.util.Log
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import com.project.onnetplayer.R

/**
 * Only the first element of each Triple is read, and selectedLanguage is compared to it by exact
 * string equality.
 */
class AudioTrackAdapter(
    private val audioTracks: List<Triple<String, Int, String>>,
    private val selectedLanguage: String,
    private val context: Context,
    private val onAudioTrackSelected: (String) -> Unit
) : RecyclerView.Adapter<AudioTrackAdapter.ViewHolder>() {

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): ViewHolder {
        val view = LayoutInflater.from(parent.context).inflate(R.layout.item_audio_track, parent, false)
        return ViewHolder(view)
    }

    override fun onBindViewHolder(holder: ViewHolder, position: Int) {
        holder.bind(audioTracks[position])
    }

    override fun getItemCount(): Int = audioTracks.size

    inner class ViewHolder(itemView: View) : RecyclerView.ViewHolder(itemView) {
        private val audioTrackNameTextView: TextView = itemView.findViewById(R.id.audioTrackNameTextView)

        init {
            // Set once per holder, so it survives rebinding; when the selected row loses focus,
            // this listener turns it white and transparent, dropping the highlight that bind
            // applied.
            itemView.setOnFocusChangeListener { _, hasFocus ->
                if (hasFocus) {
                    // Focus gained, set background and text color
                    audioTrackNameTextView.setTextColor(Color.BLACK)
                    itemView.setBackgroundResource(R.drawable.shape_yello_language)
                } else {
                    // Focus lost, reset to default background and text color
                    audioTrackNameTextView.setTextColor(Color.WHITE)
                    itemView.setBackgroundResource(android.R.color.transparent)
                }
            }
        }

        fun bind(audioTrack: Triple<String, Int, String>) {
            Log.d("Audio==", "Binding item: ${audioTrack.first}, target selected: $selectedLanguage")
            // The raw code is the default label and stays for any code not listed below; for
            // example, "fr" shows as fr.
            audioTrackNameTextView.text = audioTrack.first.toString()
            // Each known code gets a localized string resource followed by a fixed English name.
            // Matching is exact and case-sensitive, so "EN" keeps the raw code.
            if(audioTrack.first == "en")
            {
                audioTrackNameTextView.text = context.resources.getString(R.string.language_en)+"  "+"English"

            }
            else if(audioTrack.first == "as")
            {
                audioTrackNameTextView.text = context.resources.getString(R.string.language_as) +" "+  "Assam"

            }

            else if(audioTrack.first == "bn")
            {
                audioTrackNameTextView.text = context.resources.getString(R.string.language_bn)+" "+ "Bengali"

            }


            else if(audioTrack.first == "gu")
            {
                audioTrackNameTextView.text = context.resources.getString(R.string.language_gu)+" " + "Gujarat"

            }

            else if(audioTrack.first == "hi")
            {
                audioTrackNameTextView.text = context.resources.getString(R.string.language_hi)+" " + "Hindi"

            }

            else if(audioTrack.first == "kn")
            {
                audioTrackNameTextView.text = context.resources.getString(R.string.language_kn)+" " + "Kannada"

            }

            else if(audioTrack.first == "ml")
            {
                audioTrackNameTextView.text = context.resources.getString(R.string.language_ml)+" " + "Malayalam"

            }

            else if(audioTrack.first == "mr")
            {
                audioTrackNameTextView.text = context.resources.getString(R.string.language_mr)+" " + "Marathi"

            }

            else if(audioTrack.first == "odi")
            {
                audioTrackNameTextView.text = context.resources.getString(R.string.language_odi)+" " + "Odia "

            }

            else if(audioTrack.first == "pun")
            {
                audioTrackNameTextView.text = context.resources.getString(R.string.language_pun)+" " + "Punjabi "

            }

            else if(audioTrack.first == "ta")
            {
                audioTrackNameTextView.text = context.resources.getString(R.string.language_ta)+" " + "Tamil"

            }

            else if(audioTrack.first == "te")
            {
                audioTrackNameTextView.text = context.resources.getString(R.string.language_te)+" " + "Telugu"

            }

            // Both branches set their styles explicitly, because a recycled view may still carry
            // the colors of a row bound to it earlier.
            if (audioTrack.first == selectedLanguage) {
                audioTrackNameTextView.setTextColor(Color.BLACK)  // Change text color
                itemView.setBackgroundResource(R.drawable.shape_yello_language)  // Set background
                // Posted so the focus request runs after the view is attached; the focus listener
                // then applies the same highlight.
                itemView.post{
                    itemView.requestFocus()
            }


            } else {
                audioTrackNameTextView.setTextColor(Color.WHITE) // Set default text color
                itemView.setBackgroundResource(android.R.color.transparent) // Set default background
            }

            // Reassigned on each bind so that a recycled view reports the code of its current
            // track, not the code of an earlier one.
            itemView.setOnClickListener {
                onAudioTrackSelected(audioTrack.first)
            }
        }

    }
}

/*
 * Shows a fixed sequence of onboarding pages, each pairing an old and a new screenshot, with one
 * dot indicator per page. onCreate must build the item list before the indicators and the first
 * page render, since both read its size and contents. The next button advances currentPage and
 * refreshes the images, dots and button text. On the last page, the next button, like skip,
 * records completion in preferences, opens the login screen and finishes this activity.
 */
package com.project.onnetplayer.ui.onboarding

import android.content.Intent
import android.os.Bundle
import android.widget.ImageView
import android.widget.LinearLayout

import androidx.core.content.ContextCompat

import com.norberex.iptv.datamodule.preference.PreferenceHelper
import com.project.onnetplayer.R
import com.project.onnetplayer.databinding.ActivityOnboardingBinding
import com.project.onnetplayer.ui.login.LoginActivity
import com.project.onnetplayer.utils.base.BaseActivity

class OnboardingActivity : BaseActivity() {
    
    private lateinit var binding: ActivityOnboardingBinding
    /**
     * Zero-based index into onboardingItems; it stays between 0 and size-1 because the next button
     * only increments it while it is below the last index.
     */
    private var currentPage = 0
    private lateinit var onboardingItems: List<OnboardingItem>
    
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        
        binding = ActivityOnboardingBinding.inflate(layoutInflater)
        setContentView(binding.root)
        
        setupOnboardingItems()
        setupIndicators()
        setupClickListeners()
        updatePage()
        
        // Focus the next button
        binding.btnNext.requestFocus()
    }
    
    private fun setupOnboardingItems() {
        // All three pages share this description and an empty title; only the images differ.
        val description = getString(R.string.onboarding_desc_1)
        onboardingItems = listOf(
            OnboardingItem(
                oldUiImage = R.drawable.old_login,
                newUiImage = R.drawable.new_login,
                title = "",
                description = description
            ),
            OnboardingItem(
                oldUiImage = R.drawable.old_home,
                newUiImage = R.drawable.new_home,
                title = "",
                description = description
            ),
            OnboardingItem(
                oldUiImage = R.drawable.old_guide,
                newUiImage = R.drawable.new_guide,
                title = "",
                description = description
            )
        )
    }
    
    private fun setupIndicators() {
        // Clearing first prevents duplicate dots if this runs again.
        binding.layoutIndicators.removeAllViews()
        val indicators = arrayOfNulls<ImageView>(onboardingItems.size)
        val layoutParams = LinearLayout.LayoutParams(
            LinearLayout.LayoutParams.WRAP_CONTENT,
            LinearLayout.LayoutParams.WRAP_CONTENT
        )
        // One params object is shared by every dot, giving each an 8 px left and right margin.
        layoutParams.setMargins(8, 0, 8, 0)
        
        for (i in indicators.indices) {
            indicators[i] = ImageView(applicationContext).apply {
                setImageDrawable(
                    ContextCompat.getDrawable(applicationContext, R.drawable.indicator_inactive)
                )
                setLayoutParams(layoutParams)
            }
            binding.layoutIndicators.addView(indicators[i])
        }
    }
    
    private fun setupClickListeners() {
        binding.btnNext.setOnClickListener {
            // Example with three pages: clicks on pages 0 and 1 move to pages 1 and 2; a click on
            // page 2 completes onboarding.
            if (currentPage < onboardingItems.size - 1) {
                currentPage++
                updatePage()
            } else {
                completeOnboarding()
            }
        }

        binding.btnSkip.setOnClickListener {
            completeOnboarding()
        }
    }

    private fun updatePage() {
        val item = onboardingItems[currentPage]

        // Update images
        binding.onboardingContent.ivOldUi.setImageResource(item.oldUiImage)
        binding.onboardingContent.ivNewUi.setImageResource(item.newUiImage)

        setCurrentIndicator(currentPage)
        updateButtons(currentPage)
    }
    
    private fun setCurrentIndicator(index: Int) {
        val childCount = binding.layoutIndicators.childCount
        // Every dot is reset on each call, so only the one at index is active; an index outside
        // the child range leaves all of them inactive.
        for (i in 0 until childCount) {
            val imageView = binding.layoutIndicators.getChildAt(i) as ImageView
            if (i == index) {
                imageView.setImageDrawable(
                    ContextCompat.getDrawable(applicationContext, R.drawable.indicator_active)
                )
            } else {
                imageView.setImageDrawable(
                    ContextCompat.getDrawable(applicationContext, R.drawable.indicator_inactive)
                )
            }
        }
    }
    
    private fun updateButtons(index: Int) {
        if (index == onboardingItems.size - 1) {
            // Last page
            binding.btnNext.text = "Next"
        } else {
            binding.btnNext.text = "Next"
        }
    }
    
    private fun completeOnboarding() {
        // Mark onboarding as completed
        PreferenceHelper.Preferences.setBoolean("onboarding_completed", true)
        
        // Navigate to Login Activity
        val intent = Intent(this, LoginActivity::class.java)
        startActivity(intent)
        // finish removes onboarding from the back stack, so pressing back from login does not
        // return here.
        finish()
    }
}

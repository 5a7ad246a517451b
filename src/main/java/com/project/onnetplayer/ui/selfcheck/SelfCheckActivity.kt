/*
 * Runs the self-checks in SelfCheckManager and shows their results in a RecyclerView backed by
 * SelfCheckAdapter. Checks start in onCreate, again on every onResume and on each click of the run
 * button. All three paths go through runChecks, which keeps at most one job alive. The focus
 * listeners switch the label colors so the focused button stands out.
 */
package com.project.onnetplayer.ui.selfcheck

import android.os.Bundle
import android.view.View
import androidx.appcompat.app.AppCompatActivity
import androidx.core.content.ContextCompat
import androidx.lifecycle.lifecycleScope
import androidx.recyclerview.widget.LinearLayoutManager
import com.project.onnetplayer.R
import com.project.onnetplayer.databinding.ActivitySelfCheckBinding
import kotlinx.coroutines.Job
import kotlinx.coroutines.ensureActive
import kotlinx.coroutines.launch

class SelfCheckActivity : AppCompatActivity() {

    private lateinit var adapter: SelfCheckAdapter
    private lateinit var binding: ActivitySelfCheckBinding
    /**
     * Holds the latest run so that the next runChecks call can cancel it; it is null until the
     * first run.
     */
    private var checkJob: Job? = null
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        binding = ActivitySelfCheckBinding.inflate(layoutInflater)
        setContentView(binding.root)

        adapter = SelfCheckAdapter()
        binding.recyclerSelfCheck.layoutManager = LinearLayoutManager(this)
        binding.recyclerSelfCheck.adapter = adapter

        // Jalankan cek pertama kali
        runChecks()

        binding.llRunCheck.setOnClickListener {
            runChecks()
        }

        binding.llBack.setOnClickListener {
            finish()
        }

        binding.llRunCheck.setOnFocusChangeListener { v, hasFocus ->
            if (hasFocus) {
                binding.tvUpdate.setTextColor(ContextCompat.getColor(this,R.color.login_text))
            } else {
                binding.tvUpdate.setTextColor(ContextCompat.getColor(this,R.color.white))
            }
        }

        binding.llBack.setOnFocusChangeListener { v, hasFocus ->
            if (hasFocus) {
                binding.tvBack.setTextColor(ContextCompat.getColor(this,R.color.login_text))
            } else {
                binding.tvBack.setTextColor(ContextCompat.getColor(this,R.color.white))
            }
        }
    }

    override fun onResume() {
        super.onResume()

        // onResume also follows onCreate, so on first start this call cancels the job launched
        // there, and only this run fills the list.
        runChecks()
    }

    /**
     * Each call cancels any earlier run and launches its own coroutine in lifecycleScope, so it is
     * cancelled if the activity is destroyed. The progress bar stays visible while runAll suspends.
     */
    private fun runChecks() {
        checkJob?.cancel()
        checkJob = lifecycleScope.launch {
            binding.pbSc.visibility = View.VISIBLE
            val results = SelfCheckManager.runAll(this@SelfCheckActivity)
            // If a newer call cancelled this job after runAll returned, ensureActive throws here.
            // Stale results then never replace the list, and the progress bar is left to the newer
            // run.
            ensureActive()
            adapter.submitList(results)
            binding.pbSc.visibility = View.GONE
        }
    }
}

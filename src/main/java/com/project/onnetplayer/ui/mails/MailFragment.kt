package com.project.onnetplayer.ui.mails

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.fragment.app.Fragment
import com.project.onnetplayer.R
import com.project.onnetplayer.databinding.FragmentMailBinding

class MailFragment : Fragment(), MailCotentFragment.ItemSelected {

    private var _binding: FragmentMailBinding? = null
    /**
     * Valid only between onCreateView and onDestroyView; it throws outside that window.
     */
    private val binding get() = _binding!!
    private var notificationContentFragment: MailCotentFragment? = null


    override fun onCreateView(
        inflater: LayoutInflater, container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        _binding = FragmentMailBinding.inflate(inflater, container, false)
        val view = binding.root

        return view
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // A new list fragment is created for each view, and replace swaps out any earlier one in
        // the frame.
        notificationContentFragment = MailCotentFragment(this)
        loadFragment(notificationContentFragment!!)
        getNotifications()
    }

    /**
     * A fragment shown again via show/hide is not recreated, so notifications are reloaded when it
     * becomes visible.
     */
    override fun onHiddenChanged(hidden: Boolean) {
        super.onHiddenChanged(hidden)
        if (!hidden){
            getNotifications()
        }
    }

    private fun loadFragment(result: Fragment) {
        // Loading the list always shows the list area and hides the details area.
        binding.notificationLayout.visibility = View.VISIBLE
        binding.notificationDetailsLayout.visibility = View.GONE
        // A failing commit, such as after state is saved, is logged and leaves the frame
        // unchanged.
        try {
            childFragmentManager.beginTransaction().replace(R.id.notificationFrame, result).commit()
        } catch (e: Exception) {
            e.printStackTrace()
        }
    }

    override fun onDestroyView() {
        super.onDestroyView()
        // References are dropped so the destroyed view and child fragment are not retained.
        notificationContentFragment = null
        _binding = null
    }

    override fun onItemSelected(item: Any, position: Int) {

    }

    private fun getNotifications() {

    }

    interface ItemSelected {
        fun onItemSelected(item: Any, position: Int)
    }
}

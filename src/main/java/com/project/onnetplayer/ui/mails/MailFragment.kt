/*
 * Mail screen that hosts a MailCotentFragment list as a child fragment, fills it from the CAS view
 * model and shows a chosen mail's header and date in a details pane. The list calls back through
 * its parent's ItemSelected, which lands in onItemSelected here. The list is fetched when the view
 * is created and again whenever the fragment is shown after being hidden.
 */
package com.project.onnetplayer.ui.mails

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.fragment.app.Fragment
import androidx.fragment.app.activityViewModels
import com.norberex.iptv.datamodule.model.response.ResGetNotificationInfo
import com.norberex.iptv.datamodule.network.ApiConfig
import com.norberex.iptv.datamodule.network.viewmodel.CasViewModel
import com.norberex.iptv.datamodule.shelf.utils.OtherUtils
import com.project.onnetplayer.R
import com.project.onnetplayer.databinding.FragmentMailBinding

class MailFragment : Fragment(), MailCotentFragment.ItemSelected {

    private var _binding: FragmentMailBinding? = null
    /**
     * Valid only between onCreateView and onDestroyView; outside that window the !! throws.
     */
    private val binding get() = _binding!!
    private var notificationContentFragment: MailCotentFragment? = null
    // HomeActivity's CAS view model, through the activity's (Hilt) view model factory.
    private val casViewModel: CasViewModel by activityViewModels()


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
        // A new list fragment is made for each created view, so it is released along with the view
        // that holds its frame.
        notificationContentFragment = MailCotentFragment()
        loadFragment(notificationContentFragment!!)
        getNotifications()
    }

    /**
     * Covers show/hide transactions, where the view is kept and onViewCreated does not run again.
     */
    override fun onHiddenChanged(hidden: Boolean) {
        super.onHiddenChanged(hidden)
        if (!hidden){
            getNotifications()
        }
    }

    private fun loadFragment(result: Fragment) {
        // Each load shows the list pane and hides any previously opened mail details.
        binding.notificationLayout.visibility = View.VISIBLE
        binding.notificationDetailsLayout.visibility = View.GONE
        try {
            childFragmentManager.beginTransaction().replace(R.id.notificationFrame, result).commit()
        } catch (e: Exception) {
            e.printStackTrace()
        }
    }

    override fun onDestroyView() {
        super.onDestroyView()
        notificationContentFragment = null
        _binding = null
    }

    /** Shows the chosen mail beside the list and marks it read at the CAS, then reloads the list. */
    override fun onItemSelected(item: Any, position: Int) {
        val mail = item as ResGetNotificationInfo.Data
        binding.notificationDetailsLayout.visibility = View.VISIBLE
        binding.tvNotificationTitle.text = mail.notificationHeader
        // Keeps only the date part of the timestamp, everything before 'T'.
        binding.tvNotificationDate.text = mail.createdDate.substringBefore('T')
        if (!mail.readFlag) {
            // Each emission of the read call reloads the list, so the card's unread marker is
            // refreshed.
            casViewModel.readMail(mail.id.toString()).observe(viewLifecycleOwner) { getNotifications() }
        }
    }

    /** Loads the box's CAS mails into the list; none, or a failed call, shows the empty text. */
    private fun getNotifications() {
        // Every call registers a new observer on the returned LiveData, bound to the view
        // lifecycle so it ends with the view.
        casViewModel.getMailList(OtherUtils.getDeviceId(requireContext()), ApiConfig.API_KEY)
            .observe(viewLifecycleOwner) { info ->
                val mails = info?.data.orEmpty()
                // info?.data.orEmpty() turns a null response or null data into an empty list
                // before it reaches the child.
                notificationContentFragment?.setNotifications(mails)
                binding.tvNoNotifications.visibility = if (mails.isEmpty()) View.VISIBLE else View.GONE
            }
    }

    interface ItemSelected {
        fun onItemSelected(item: Any, position: Int)
    }
}

/*
 * Builds the vertical left-menu list of home content rows, each showing a logo and a name, and for
 * two special names a nested horizontal list. A row named "Recent Channels" hides its menu part
 * and fills the nested list from the hosting HomeActivity's lruChannels on every bind. A row named
 * "Recent Apps" fills the nested list with a fixed set of app entries only when its llHome view
 * gains focus. Holders focused this way are tracked in a shared set so hideAllRecentsRv can
 * collapse their lists before another row is handled. Row clicks go out through onContentClicked,
 * app picks launch the package or open a store page, and channel picks tune by channel number.
 */
package com.project.onnetplayer.ui.homeFragments

import android.content.ActivityNotFoundException
import android.content.Context
import android.content.Intent
import android.net.Uri
import android.util.Log
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.TextView
import android.widget.Toast
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.bumptech.glide.Glide
import com.norberex.iptv.datamodule.model.response.ResHomeContent
import com.project.onnetplayer.R
import com.project.onnetplayer.ui.home.HomeActivity

class LeftMenuAdapter(
    val mContext: Context,
    private val itemList: List<ResHomeContent.Category.Content>,
    private val onContentSelected: (ResHomeContent.Category.Content) -> Unit,
    private val onContentClicked: (ResHomeContent.Category.Content) -> Unit,
) : RecyclerView.Adapter<LeftMenuAdapter.ContentViewHolder>() {

    /**
     * Filled on each llHome focus gain and emptied only by hideAllRecentsRv, so it can still hold
     * holders that were recycled since; being a set, refocusing the same holder adds no duplicate.
     */
    private val visibleRecentsRvHolders = HashSet<ContentViewHolder>()

    inner class ContentViewHolder(itemView: View) : RecyclerView.ViewHolder(itemView) {
        val contentImageView: ImageView = itemView.findViewById(R.id.image)
        val llHome: LinearLayout = itemView.findViewById(R.id.ll_home)
        val item_left_menu: LinearLayout = itemView.findViewById(R.id.item_left_menu)
        val contentNameTextView: TextView = itemView.findViewById(R.id.tvHomeName)
        val recentsRv: RecyclerView = itemView.findViewById(R.id.rv_recent_channels)

    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): ContentViewHolder {
        val view = LayoutInflater.from(parent.context)
            .inflate(R.layout.item_home_with_rv, parent, false)

        return ContentViewHolder(view)
    }

    override fun onBindViewHolder(holder: LeftMenuAdapter.ContentViewHolder, position: Int) {
        Log.d("Recent--","onBindViewHolder")
        val content = itemList[position]
        // itemLogo is expected to be a drawable resource id written as a string, as loadRecentApps
        // builds it with toString. An empty string becomes 0, which Glide cannot load, so
        // brand_logo is shown instead.
        val itemLogo=if(content.itemLogo.isNotEmpty()) content.itemLogo.toInt() else 0
        Glide.with(holder.contentImageView.context)
            .load(itemLogo) // Load image from content.itemLogo
            .error(R.drawable.brand_logo)
            .into(holder.contentImageView) // Set image to imageView

        holder.contentNameTextView.text = content.contentName
        Log.d("Recent--","- "+content.contentName)
        // The mode is chosen by exact match on the display name. The recents row reloads its
        // channels on every bind, so requestRefresh picks up a new LRU order.
        if (content.contentName=="Recent Channels"){
            holder.item_left_menu.visibility=View.GONE
            loadRecentChannels(holder)
            holder.recentsRv.visibility=View.VISIBLE
        } else {
            holder.item_left_menu.visibility=View.VISIBLE
            holder.recentsRv.visibility=View.GONE
        }
        // The listener is replaced on each bind, so it captures this position's content rather
        // than whatever the recycled holder showed before.
        holder.llHome.setOnFocusChangeListener { _, hasFocus ->
            if(hasFocus) {
                // Collapse every tracked nested list first, so the lists opened by focus are
                // closed before this row decides whether to show its own.
                hideAllRecentsRv()
                holder.llHome.setBackgroundResource(R.drawable.rounded_rectangle_yellow)
                if (content.contentName == "Recent Apps") {
                    loadRecentApps(holder)
                    holder.recentsRv.visibility=View.VISIBLE
                }  else {
                    holder.recentsRv.visibility = View.GONE
                }
                // Added even when this row's list was just hidden, so the next hideAllRecentsRv
                // call covers every row that has had focus.
                visibleRecentsRvHolders.add(holder)
            } else {
                holder.llHome.setBackgroundColor(
                    holder.itemView.context.getColor(R.color.transparent)
                )
                // Hide rv if second one not focused
                if(!holder.recentsRv.hasFocus()) {
                    holder.recentsRv.visibility = View.GONE
                }
            }
        }
        holder.llHome.setOnClickListener {
            // Invoke the callback
            onContentClicked(content)
        }
    }

    /**
     * Sets a new horizontal layout manager and a new adapter each time the row gains focus. The
     * adapter uses a fixed list of four entries, each tagged "Providers" so the click handler
     * below accepts it.
     */
    private fun loadRecentApps(holder: LeftMenuAdapter.ContentViewHolder) {
        holder.recentsRv.layoutManager = LinearLayoutManager(
            holder.itemView.context,
            LinearLayoutManager.HORIZONTAL,
            false
        )

        val appList = ArrayList<ResHomeContent.Category.Content>()
        val netflix = ResHomeContent.Category.Content("com.netflix.mediaclient",
            "Netflix", R.drawable.netflix.toString(), "Providers")
        val hotstar = ResHomeContent.Category.Content("in.startv.hotstar",
            "Hotstar", R.drawable.hotstar.toString(), "Providers")
        val aha = ResHomeContent.Category.Content("ahaflix.tv",
            "Aha", R.drawable.aha.toString(), "Providers")
        val prime = ResHomeContent.Category.Content("com.amazon.amazonvideo.livingroom",
            "Prime Video", R.drawable.prime.toString(), "Providers")
        appList.add(netflix)
        appList.add(hotstar)
        appList.add(aha)
        appList.add(prime)
        val adapter = RecentAppsAdapter(appList) { content ->
            if(content.contentType=="Providers"){
                val packageName=content.packageName
                if(packageName!="") {
                    // A null leanback launch intent means no TV launcher entry was found for the
                    // package, so the user is sent to the store page and shown a toast.
                    val launchIntent = mContext.packageManager.
                    getLeanbackLaunchIntentForPackage(packageName)
                    if (launchIntent != null) {
                        mContext.startActivity(launchIntent)
                    } else {
                        downloadFromApp(packageName)
                        Toast.makeText(mContext,"Application not found! Please download from google playstore",Toast.LENGTH_LONG).show()
                    }
                }
            }

        }
        holder.recentsRv.adapter = adapter
    }
    /**
     * Opens the store details page for the package with ACTION_VIEW. If no activity can handle it,
     * the error is only logged.
     */
    private fun downloadFromApp(appPackageName:String){
        val fireStick_intent= Intent(Intent.ACTION_VIEW)
        fireStick_intent.data=Uri.parse("https://play.google.com/store/apps/details?id="+appPackageName)
        try {
            mContext.startActivity(fireStick_intent)
        } catch (e: ActivityNotFoundException) {
            Log.e("Recent--", "No activity to open store page", e)
        }
    }

    private fun loadRecentChannels(holder: LeftMenuAdapter.ContentViewHolder) {
                Log.d("Recent--","loadRecentChannels")
        holder.recentsRv.layoutManager = LinearLayoutManager(
            holder.itemView.context,
            LinearLayoutManager.HORIZONTAL,
            false
        )
        // Casts the view's context to HomeActivity, so binding this row under any other host
        // throws ClassCastException. It asks the LRU for 5 channels.
        val mostRecentlyUsed = (holder.itemView.context as HomeActivity)
            .lruChannels.getMostRecentlyUsed(5)
        for (channel in mostRecentlyUsed) {
            Log.d("Recent--","- "+channel.channelName)
        }
        // A tapped channel is tuned through HomeActivity by its lcn, converted to a string.
        val adapter =  RecentChannelsAdapter(mostRecentlyUsed) { content ->
            (mContext as HomeActivity).changeChannelUsingNumber(content.lcn.toString())
        }
        holder.recentsRv.adapter = adapter
    }

    override fun getItemCount(): Int {
        return itemList.size
    }

    /**
     * Rebinds every row, which also reloads the Recent Channels list from the LRU.
     */
    fun requestRefresh() {
        notifyDataSetChanged()
    }

    /**
     * Hides each tracked nested list and empties the set. It is public, so code outside the
     * adapter can collapse the lists too.
     */
    fun hideAllRecentsRv() {
        visibleRecentsRvHolders.forEach { holder ->
            holder.recentsRv.visibility = View.GONE
        }
        visibleRecentsRvHolders.clear()
    }
}

/*
 * Shows a ranked list of community users in a RecyclerView, one row per CommunityUserStat with a
 * name, the score as a percentage label and progress bar, a profile picture and a star marker.
 * setData swaps in a new list and redraws every row. onCreateViewHolder inflates the row layout
 * and keeps the parent's context, which onBindViewHolder then uses to load images and resolve
 * colours. Every bind sets each view in both branches of its conditions, so a recycled row never
 * keeps the state of the user it showed before.
 */
package org.brasabex.brasabex.ui.community

import android.content.Context
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.core.content.ContextCompat
import androidx.recyclerview.widget.RecyclerView
import org.brasabex.brasabex.R
import org.brasabex.brasabex.data.model.CommunityUserStat
import org.brasabex.brasabex.databinding.ItemEnergyConsumptionBinding
import org.brasabex.brasabex.extensions.hide
import org.brasabex.brasabex.extensions.show
import org.brasabex.brasabex.extensions.toBitmap
import org.brasabex.brasabex.utils.Constants
import org.brasabex.brasabex.utils.Utils

class EnergyConsumptionAdapter :
    RecyclerView.Adapter<EnergyConsumptionAdapter.MyViewHolder>() {
    private val TAG = "EnergyConsumptionAdapter"
    private var userStatList = ArrayList<CommunityUserStat>()
    /**
     * Taken from the parent in onCreateViewHolder. RecyclerView creates a holder before binding
     * it, so binds always find it set.
     */
    private lateinit var context: Context

    inner class MyViewHolder(itemView: View) : RecyclerView.ViewHolder(itemView) {
        val binding = ItemEnergyConsumptionBinding.bind(itemView)
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): MyViewHolder {
        context = parent.context
        return MyViewHolder(
            LayoutInflater.from(parent.context)
                .inflate(R.layout.item_energy_consumption, parent, false)
        )
    }

    override fun onBindViewHolder(holder: MyViewHolder, position: Int) {
        val record = userStatList[position]
        holder.binding.tvUsername.text = record.name

        // The score is scaled by 100 for display, with one decimal on the label and a whole number
        // on the bar: a score of 0.75 gives the label 75.0 and a progress of 75.
        holder.binding.tvProgressText.text = Utils.round((record.score * 100).toFloat(), 1).toString()
        holder.binding.pbEnergyConsume.progress = Utils.round((record.score * 100).toFloat(), 0).toInt()
        // gender picks the fallback drawable: null uses the minion avatar, true the placeholder,
        // false the jnani4 avatar. Each path decodes the stored image to a square bitmap of
        // PROFILE_IMAGE_PIXEL_SIZE, or passes null when the record has no image.
        if(record.gender==null) {
            val image = record.image?.toBitmap(Constants.PROFILE_IMAGE_PIXEL_SIZE, Constants.PROFILE_IMAGE_PIXEL_SIZE)
                Utils.loadImage(
                    context,
                    image,
                    holder.binding.circleImageView,
                    R.drawable.ic_avatar_minion,
                    R.drawable.ic_avatar_minion
                )
        }else {
             if(record.gender!!) {
                 val image = record.image?.toBitmap(Constants.PROFILE_IMAGE_PIXEL_SIZE, Constants.PROFILE_IMAGE_PIXEL_SIZE)
                 Utils.loadImage(
                     context,
                     image,
                     holder.binding.circleImageView,
                     R.drawable.avatar_placeholder,
                     R.drawable.avatar_placeholder
                 )
                } else {
                 val image = record.image?.toBitmap(Constants.PROFILE_IMAGE_PIXEL_SIZE, Constants.PROFILE_IMAGE_PIXEL_SIZE)
                 Utils.loadImage(
                     context,
                     image,
                     holder.binding.circleImageView,
                     R.drawable.ic_avatar_jnani4,
                     R.drawable.ic_avatar_jnani4
                 )
             }
        }
        // The border marks the signed-in user's own row, and the transparent branch clears any
        // border a recycled row still carries.
        if(record.logged_in_user){
            holder.binding.circleImageView.borderColor = ContextCompat.getColor(context, R.color.seaGreen)
        }else{
            holder.binding.circleImageView.borderColor = ContextCompat.getColor(context, android.R.color.transparent)
        }
        // Star visibility is set both ways for the same recycling reason.
        if(record.isStar)
            holder.binding.ivStar.show()
        else
            holder.binding.ivStar.hide()

    }

    override fun getItemCount(): Int {
        return userStatList.size
    }

    /**
     * Keeps the caller's list object and redraws all rows at once, without per-item animations.
     */
    fun setData(communityStats: ArrayList<CommunityUserStat>) {
        this.userStatList = communityStats
        notifyDataSetChanged()
    }
}

/*
 * Shows zones in a RecyclerView with two kinds of row. Zones whose user status equals
 * Constants.INVITED_INVITATION become invitation rows with accept and reject buttons, and all
 * other zones become zone rows with a public or private icon, a row tap and an add-user button.
 * getItemViewType picks the layout from that status, onCreateViewHolder inflates the matching
 * holder, and onBindViewHolder casts the holder using the same test, so all three must keep the
 * same condition. Clicks hand the Zone at the holder's current position back to the
 * ItemClickListener.
 */
package org.brasabex.brasabex.ui.all_zones

import android.content.Context
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.core.content.ContextCompat
import androidx.recyclerview.widget.RecyclerView
import org.brasabex.brasabex.R
import org.brasabex.brasabex.data.model.Zone
import org.brasabex.brasabex.databinding.ItemAllZoneBinding
import org.brasabex.brasabex.databinding.ItemInvitationBinding
import org.brasabex.brasabex.extensions.hide
import org.brasabex.brasabex.extensions.show
import org.brasabex.brasabex.utils.Constants

/**
 * These view-type ids are returned by getItemViewType and checked in onCreateViewHolder, where any
 * value other than ZONE_LIST_LAYOUT inflates an invitation row.
 */
private const val INVITATION_LAYOUT = 0

private const val ZONE_LIST_LAYOUT = 1

class AllZonesAdapter(private val context: Context, private val itemClickListener: ItemClickListener) :
    RecyclerView.Adapter<RecyclerView.ViewHolder>() {

    /**
     * Starts empty, so getItemCount is zero until setData runs.
     */
    private var zoneList: MutableList<Zone> = emptyList<Zone>().toMutableList()

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
        return if (viewType == ZONE_LIST_LAYOUT) {
            val view = LayoutInflater.from(parent.context)
                .inflate(R.layout.item_all_zone, parent, false)
            ZoneViewHolder(view)
        } else {
            val view = LayoutInflater.from(parent.context)
                .inflate(R.layout.item_invitation, parent, false)
            InvitationViewHolder(view)
        }
    }

    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        val zone = zoneList[position]
        if (zone.user_status4zone_id != Constants.INVITED_INVITATION) {
            val zoneViewHolder = holder as ZoneViewHolder
            zoneViewHolder.binding.tvZoneName.text = zone.zone_name
            // Any zone_type other than Constants.PUBLIC_ZONE gets the private icon.
            if (zone.zone_type == Constants.PUBLIC_ZONE) {
                zoneViewHolder.binding.ivZoneIcon.setImageDrawable(
                    ContextCompat.getDrawable(
                        context,
                        R.drawable.ic_public_zone
                    )
                )
            } else {
                zoneViewHolder.binding.ivZoneIcon.setImageDrawable(
                    ContextCompat.getDrawable(
                        context,
                        R.drawable.ic_private_zone
                    )
                )
            }
        } else {
            val invitationHolder = holder as InvitationViewHolder
            // The pending-invitation label shows on the first invitation row.
            if (zoneList.indexOfFirst { it.user_status4zone_id == Constants.INVITED_INVITATION } == position) {
                invitationHolder.binding.tvLabelPendingInvitation.show()
            } else {
                invitationHolder.binding.tvLabelPendingInvitation.hide()
            }
            invitationHolder.binding.tvInvitationZoneName.text = zone.zone_name
        }
    }

    override fun getItemCount(): Int {
        return zoneList.size
    }

    override fun getItemViewType(position: Int): Int {
        return if (zoneList[position].user_status4zone_id == Constants.INVITED_INVITATION) {
            INVITATION_LAYOUT
        } else {
            ZONE_LIST_LAYOUT
        }
    }

    inner class InvitationViewHolder(itemView: View) : RecyclerView.ViewHolder(itemView) {
        val binding: ItemInvitationBinding = ItemInvitationBinding.bind(itemView)

        init {
            binding.ivAcceptInvitation.setOnClickListener {
                // NO_POSITION occurs while a row is being removed or before the layout catches up
                // with a data change, and returning here avoids indexing zoneList with -1.
                if (adapterPosition == RecyclerView.NO_POSITION) return@setOnClickListener
                itemClickListener.onAcceptClick(zoneList[adapterPosition])
            }
            binding.ivRejectInvitation.setOnClickListener {
                if (adapterPosition == RecyclerView.NO_POSITION) return@setOnClickListener
                itemClickListener.onRejectClick(zoneList[adapterPosition])
            }
        }
    }

    inner class ZoneViewHolder(itemView: View) : RecyclerView.ViewHolder(itemView) {

        val binding: ItemAllZoneBinding = ItemAllZoneBinding.bind(itemView)

        init {
            itemView.setOnClickListener {
                if (adapterPosition == RecyclerView.NO_POSITION) return@setOnClickListener
                itemClickListener.onItemClick(zoneList[adapterPosition])
            }
            binding.ivAddUserToZone.setOnClickListener {
                if (adapterPosition == RecyclerView.NO_POSITION) return@setOnClickListener
                itemClickListener.addUserClick(
                    zoneList[adapterPosition]
                )
            }
        }
    }

    /**
     * The adapter keeps the caller's list reference rather than copying it, so later edits to that
     * list reach the screen only after another notify call. notifyDataSetChanged rebinds every
     * row, which also moves the pending-invitation label if the first invitation changed.
     */
    fun setData(zones: MutableList<Zone>) {
        zoneList = zones
        notifyDataSetChanged()
    }

    /**
     * Accept and reject come only from invitation rows, while addUserClick and onItemClick come
     * only from zone rows.
     */
    interface ItemClickListener {
        fun onAcceptClick(zone: Zone)
        fun onRejectClick(zone: Zone)
        fun addUserClick(zone: Zone)
        fun onItemClick(zone: Zone)
    }
}

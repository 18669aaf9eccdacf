/*
 * Shows one list that mixes pending zone invitations with ordinary zone rows, picking each row's
 * layout from its user_status4zone_id. getItemViewType maps a position to a view type, and
 * onCreateViewHolder inflates the matching holder. onBindViewHolder casts the holder back using
 * the same status test, so these three methods must agree. Clicks look up the zone at the holder's
 * current position and pass it to the owner's ItemClickListener.
 */
package org.brasabex.brasabex.ui.zones.zone_list

import android.content.Context
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.core.content.ContextCompat
import androidx.recyclerview.widget.RecyclerView
import androidx.recyclerview.widget.RecyclerView.ViewHolder
import org.brasabex.brasabex.R
import org.brasabex.brasabex.data.model.Zone
import org.brasabex.brasabex.databinding.ItemInvitationBinding
import org.brasabex.brasabex.databinding.ItemZoneListBinding
import org.brasabex.brasabex.extensions.hide
import org.brasabex.brasabex.extensions.show
import org.brasabex.brasabex.utils.Constants
import org.brasabex.brasabex.utils.Utils

/**
 * These are view type ids. getItemViewType returns one of them, and onCreateViewHolder treats any
 * value other than ZONE_LIST_LAYOUT as an invitation row.
 */
private const val ZONE_LIST_LAYOUT = 1
private const val INVITATION_LAYOUT = 0
private const val TAG = "ZoneListAdapter"

class ZoneListAdapter(
    private val context: Context,
    private val itemClickListener: ItemClickListener
) : RecyclerView.Adapter<ViewHolder>() {

    /**
     * The list starts empty, so getItemCount is 0 until setData is called; after that it is the
     * same ArrayList object the caller passed, not a copy, so the caller's later in-place changes
     * appear here once notified.
     */
    private var zoneList: MutableList<Zone> = ArrayList()

    inner class ZoneViewHolder(itemView: View) : ViewHolder(itemView) {
        val binding = ItemZoneListBinding.bind(itemView)

        init {
            itemView.setOnClickListener {
                // adapterPosition is NO_POSITION while the row is detached or its data is
                // changing; returning here keeps zoneList from being indexed with -1.
                if (adapterPosition == RecyclerView.NO_POSITION) return@setOnClickListener
                itemClickListener.onItemClick(zoneList[adapterPosition])
            }

            binding.ivDelete.setOnClickListener {
                if (adapterPosition == RecyclerView.NO_POSITION) return@setOnClickListener
                itemClickListener.onDeleteClick(zoneList[adapterPosition])
            }
        }

    }

    inner class InvitationViewHolder(itemView: View) : ViewHolder(itemView) {
        val binding = ItemInvitationBinding.bind(itemView)

        init {
            binding.ivAcceptInvitation.setOnClickListener {
                // This uses the same position guard as ZoneViewHolder; the zone read is the one
                // bound to this row now, not the one it held when the holder was created.
                if (adapterPosition == RecyclerView.NO_POSITION) return@setOnClickListener
                itemClickListener.onAcceptClick(zoneList[adapterPosition])
            }

            binding.ivRejectInvitation.setOnClickListener {
                if (adapterPosition == RecyclerView.NO_POSITION) return@setOnClickListener
                itemClickListener.onRejectClick(zoneList[adapterPosition])
            }

        }

    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): ViewHolder {
        return if (viewType == ZONE_LIST_LAYOUT) {
            val view: View = LayoutInflater.from(parent.context).inflate(R.layout.item_zone_list, parent, false)
            ZoneViewHolder(view)
        } else {
            val view: View = LayoutInflater.from(parent.context).inflate(R.layout.item_invitation, parent, false)
            InvitationViewHolder(view)
        }

    }

    override fun onBindViewHolder(holder: ViewHolder, position: Int) {
        val zone = zoneList[position]
        Utils.showLog(TAG, "onBindViewHolder: zoneName ${zone.zone_name}")

        if (zone.user_status4zone_id != Constants.INVITED_INVITATION) {
            // The cast holds because getItemViewType gave this position the zone layout under the
            // same status test.
            val mHolder = holder as ZoneViewHolder
            // a section label shows on the first row of its section
            if (zoneList.indexOfFirst { it.user_status4zone_id != Constants.INVITED_INVITATION } == position) mHolder.binding.tvLabelMemberships.show()
            else mHolder.binding.tvLabelMemberships.hide()

            mHolder.binding.tvZoneName.text = zone.zone_name

            // zone_type 1 always gets the public icon and no away mark; other types get the private
            // icon, and the away mark only when away with zone_type 2.
            if (zone.zone_type == Constants.PUBLIC_ZONE) {
                // Every branch sets the away mark's visibility explicitly because holders are
                // recycled; a mark left visible by an earlier zone would otherwise stay on this
                // row.
                mHolder.binding.ivAwaySymbol.visibility = View.INVISIBLE
                mHolder.binding.ivZoneIcon.setImageDrawable(ContextCompat.getDrawable(context, R.drawable.ic_public_zone))
            } else {
                mHolder.binding.ivZoneIcon.setImageDrawable(ContextCompat.getDrawable(context, R.drawable.ic_private_zone))
                if (zone.away) {
                    if (zone.zone_type == Constants.PRIVATE_ZONE) {
                        Utils.showLog(TAG, "onBindViewHolder: zoneName ${zone.zone_name} with zone_type ${zone.zone_type} and away status ${zone.away}")
                        mHolder.binding.ivAwaySymbol.visibility = View.VISIBLE
                    } else mHolder.binding.ivAwaySymbol.visibility = View.INVISIBLE
                } else {
                    mHolder.binding.ivAwaySymbol.visibility = View.INVISIBLE
                }
            }

        } else {
            val mHolder = holder as InvitationViewHolder
            // With a list ordered [invite, invite, zone, zone], the pending label shows at
            // position 0 and the memberships label at position 2, and every other row hides its
            // label.
            if (zoneList.indexOfFirst { it.user_status4zone_id == Constants.INVITED_INVITATION } == position) mHolder.binding.tvLabelPendingInvitation.show()
            else mHolder.binding.tvLabelPendingInvitation.hide()

            mHolder.binding.tvInvitationZoneName.text = zone.zone_name
        }

    }

    override fun getItemCount(): Int = zoneList.size

    override fun getItemViewType(position: Int): Int {
        // Only INVITED_INVITATION rows get the invitation layout; every other status, including
        // unexpected ones, is shown as a zone row.
        return if (zoneList[position].user_status4zone_id == Constants.INVITED_INVITATION)
            INVITATION_LAYOUT
        else
            ZONE_LIST_LAYOUT
    }

    fun setData(zones: ArrayList<Zone>) {
        zoneList = zones
        // notifyDataSetChanged rebinds every row, which also refreshes the section labels, since
        // their placement depends on the whole list.
        notifyDataSetChanged()
    }

    /**
     * The list's owner implements this; each callback receives the Zone at the clicked row's
     * position.
     */
    interface ItemClickListener {
        fun onItemClick(zone: Zone)
        fun onDeleteClick(zone: Zone)
        fun onAcceptClick(zone: Zone)
        fun onRejectClick(zone: Zone)
    }

}

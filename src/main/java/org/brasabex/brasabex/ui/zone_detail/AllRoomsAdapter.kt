/*
 * Shows a list of rooms, one row per room with its name and a radio button that is checked when
 * that room is the default. Each row forwards three kinds of tap to the listener given at
 * construction: the row and the add-user icon pass the Room, while the radio button passes only
 * the position. At tap time the room is looked up by adapter position in roomList, so the list
 * handed to setData must match what is drawn. setData keeps the caller's list itself rather than a
 * copy, so edits the caller makes to those rooms show after any notify call.
 */
package org.brasabex.brasabex.ui.zone_detail

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup

import androidx.recyclerview.widget.RecyclerView

import org.brasabex.brasabex.R
import org.brasabex.brasabex.data.model.Room
import org.brasabex.brasabex.databinding.ItemAllRoomsBinding

class AllRoomsAdapter(private val itemClickListener: ItemClickListener) : RecyclerView.Adapter<AllRoomsAdapter.RoomViewHolder>() {
    private val TAG = "AllRoomsAdapter"

    /**
     * Starts empty, so getItemCount is 0 and no rows appear until setData is called.
     */
    private var roomList: List<Room> = mutableListOf<Room>()

    inner class RoomViewHolder(itemView: View) : RecyclerView.ViewHolder(itemView){
        val binding: ItemAllRoomsBinding = ItemAllRoomsBinding.bind(itemView)
        init {
            itemView.setOnClickListener {
                // The position is NO_POSITION (-1) while a row is being removed or after a data
                // change before layout, and indexing roomList with it would throw, so such a tap
                // is dropped.
                if (adapterPosition == RecyclerView.NO_POSITION) return@setOnClickListener
                itemClickListener.onItemClick(roomList[adapterPosition])
            }
            binding.ivAddUserToZone.setOnClickListener {
                if (adapterPosition == RecyclerView.NO_POSITION) return@setOnClickListener
                itemClickListener.onAddUserClick(roomList[adapterPosition])
            }
            binding.rbDefaultRoom.setOnClickListener {
                if (adapterPosition == RecyclerView.NO_POSITION) return@setOnClickListener
                // Only the position is passed. The checked state comes solely from room.is_default
                // at bind time, so the listener has to update the rooms and notify for the change
                // to stay visible.
                itemClickListener.onRadioButtonSelected(adapterPosition)
            }
        }
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): AllRoomsAdapter.RoomViewHolder {
        val view = LayoutInflater.from(parent.context).inflate(R.layout.item_all_rooms, parent, false )
        return RoomViewHolder(view)
    }

    override fun onBindViewHolder(holder: RoomViewHolder, position: Int) {
        val room = roomList[position]

        holder.binding.apply {
            tvRoomName.text = room.name
            // This is set on every bind because a recycled row would otherwise keep the previous
            // room's checked state.
            rbDefaultRoom.isChecked = room.is_default
        }
    }

    override fun getItemCount(): Int = roomList.size

    fun setData(rooms: List<Room>){
        this.roomList = rooms
        // Every row is rebound because there is no diffing between the old and new lists.
        notifyDataSetChanged()
    }

    interface ItemClickListener{
        fun onItemClick(room: Room)

        fun onAddUserClick(room: Room)

        fun onRadioButtonSelected(position: Int)
    }

}

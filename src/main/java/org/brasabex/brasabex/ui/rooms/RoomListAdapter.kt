/*
 * Shows rooms as a list where each row displays the room's name, and reports taps on the row or on
 * its delete icon to an ItemClickListener along with the tapped Room. The caller supplies rooms
 * through setData, which redraws every row. Each view holder looks up its Room by the current
 * adapter position when the click happens, so clicks resolve against the latest list.
 */
package org.brasabex.brasabex.ui.rooms

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import org.brasabex.brasabex.R
import org.brasabex.brasabex.data.model.Room
import org.brasabex.brasabex.databinding.ItemRoomListBinding

class RoomListAdapter(
    private val itemClickListener: ItemClickListener,
) :
    RecyclerView.Adapter<RoomListAdapter.RoomViewHolder>() {

    /**
     * Replaced wholesale by setData; it starts empty, so getItemCount is 0 until data arrives.
     */
    private var roomList = listOf<Room>()

    inner class RoomViewHolder(itemView: View) : RecyclerView.ViewHolder(itemView) {
        val binding = ItemRoomListBinding.bind(itemView)

        init {
            itemView.setOnClickListener {
                // A holder that is being removed or not yet laid out reports NO_POSITION (-1);
                // indexing with it would throw, so the click is ignored.
                if (adapterPosition == RecyclerView.NO_POSITION) return@setOnClickListener
                itemClickListener.onItemClick(roomList[adapterPosition])
            }

            binding.ivDelete.setOnClickListener {
                if (adapterPosition == RecyclerView.NO_POSITION) return@setOnClickListener
                itemClickListener.onDeleteClick(roomList[adapterPosition])
            }
        }
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RoomViewHolder {
        val view = LayoutInflater.from(parent.context)
            .inflate(R.layout.item_room_list, parent, false)
        return RoomViewHolder(view)
    }

    override fun onBindViewHolder(holder: RoomViewHolder, position: Int) {
        val currentItem = roomList[position]
        holder.binding.tvRoomName.text = currentItem.name
    }

    override fun getItemCount() = roomList.size

    fun setData(rooms: List<Room>) {
        // Keeps the caller's list object rather than a copy, so later changes to that list appear
        // on the next redraw.
        roomList = rooms
        notifyDataSetChanged()
    }

    interface ItemClickListener {
        fun onDeleteClick(room: Room)

        fun onItemClick(room: Room)
    }
}

/*
 * Lists UserForZone entries in a RecyclerView, one row per entry showing its email and a checkbox
 * that mirrors is_active. setData replaces the whole list and redraws every row. A checkbox tap
 * does not change the data here. It only passes the row's adapter position to the
 * ItemClickListener given at construction, so a later rebind shows is_active again unless that
 * listener changes the data.
 */
package org.brasabex.brasabex.ui.room_detail

import android.annotation.SuppressLint
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup

import androidx.recyclerview.widget.RecyclerView

import java.util.ArrayList

import org.brasabex.brasabex.R
import org.brasabex.brasabex.data.model.UserForZone
import org.brasabex.brasabex.databinding.ItemUserForRoomBinding

class RoomUserAdapter(private val itemClickListener: ItemClickListener) :
    RecyclerView.Adapter<RoomUserAdapter.RoomViewHolder>() {
    /**
     * Replaced by setData with the caller's own list instance, so later changes the caller makes
     * to that list appear only after a notify call.
     */
    private var userForZoneList = ArrayList<UserForZone>()

    interface ItemClickListener {
        fun onCheckedListener(position: Int)
    }

    inner class RoomViewHolder(itemView: View) : RecyclerView.ViewHolder(itemView) {


        val binding = ItemUserForRoomBinding.bind(itemView)

        init {
            binding.checkbox.setOnClickListener {
                // adapterPosition can be RecyclerView.NO_POSITION (-1) while a row is being
                // removed or before a data change is laid out, and it is passed on unchecked.
                itemClickListener.onCheckedListener(adapterPosition)
            }
        }
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RoomViewHolder {
        return RoomViewHolder(
            LayoutInflater.from(parent.context)
                .inflate(R.layout.item_user_for_room, parent, false)
        )
    }

    override fun onBindViewHolder(holder: RoomViewHolder, position: Int) {
        val data = userForZoneList[position]
        holder.binding.apply {
            tvUserEmail.text = data.email
            checkbox.isChecked = data.is_active

        }


    }

    override fun getItemCount() = userForZoneList.size


    @SuppressLint("NotifyDataSetChanged")
    fun setData(usersForZone: ArrayList<UserForZone>) {
        this.userForZoneList = usersForZone
        notifyDataSetChanged()
    }
}

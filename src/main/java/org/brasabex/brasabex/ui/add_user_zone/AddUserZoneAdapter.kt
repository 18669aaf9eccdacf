/*
 * Displays a list of UserForZone entries in a RecyclerView, one row each, showing the email and a
 * localized invitation status. setData replaces the whole list and redraws every row. getItemCount
 * follows the size of the current list.
 */
package org.brasabex.brasabex.ui.add_user_zone

import android.content.Context
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup

import androidx.recyclerview.widget.RecyclerView

import org.brasabex.brasabex.R
import org.brasabex.brasabex.data.model.UserForZone
import org.brasabex.brasabex.databinding.ItemUserForZoneBinding
import org.brasabex.brasabex.utils.Constants

class AddUserZoneAdapter: RecyclerView.Adapter<AddUserZoneAdapter.MyViewHolder>() {
    private lateinit var context: Context
    private var userForZoneList = ArrayList<UserForZone>()

    inner class MyViewHolder (itemView: View) : RecyclerView.ViewHolder(itemView) {
        val binding = ItemUserForZoneBinding.bind(itemView)
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): MyViewHolder {

        // The context is taken from the parent when the first holder is created, before any bind,
        // because onBindViewHolder needs it to load the status strings.
        context = parent.context
        return MyViewHolder(LayoutInflater.from(parent.context).inflate(R.layout.item_user_for_zone, parent, false))
    }

    override fun onBindViewHolder(holder: MyViewHolder, position: Int) {
        val userForZone = userForZoneList[position]

        holder.binding.tvUserEmail.text = userForZone.email
        // The status is matched against four Constants values. Any other value sets no text here,
        // so the view keeps whatever it last showed.
        when (userForZone.status) {
            Constants.ACCEPTED_INVITATION -> holder.binding.tvUserStatus.text = context.getString(R.string.accepted)
            Constants.INVITED_INVITATION -> holder.binding.tvUserStatus.text = context.getString(R.string.invited)
            Constants.REFUSED_INVITATION -> holder.binding.tvUserStatus.text = context.getString(R.string.refused)
            Constants.UNKNOWN_INVITATION -> holder.binding.tvUserStatus.text = context.getString(R.string.unknown)
        }
    }

    override fun getItemCount(): Int {
        return userForZoneList.size
    }

    fun setData(usersForZone: ArrayList<UserForZone>) {
        // The adapter keeps the caller's list object itself rather than a copy.
        this.userForZoneList = usersForZone
        notifyDataSetChanged()
    }
}
